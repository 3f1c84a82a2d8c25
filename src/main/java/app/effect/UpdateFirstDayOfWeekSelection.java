/*
 * Immutable side effect carrying one int selection, with equality, hash and text form based only
 * on that int.
 */
package app.effect;

public final class UpdateFirstDayOfWeekSelection implements SideEffect {

  public final int selection;

  public UpdateFirstDayOfWeekSelection(final int selection) {
    this.selection = selection;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof UpdateFirstDayOfWeekSelection)) {
      return false;
    } else {
      final UpdateFirstDayOfWeekSelection other = (UpdateFirstDayOfWeekSelection) obj;

      // Effects built with the same selection compare equal.
      return this.selection == other.selection;
    }
  }

  @Override
  public final int hashCode() {
    // The raw int is the hash; no range is enforced, so any value, including a negative one, is
    // stored as given.
    return this.selection;
  }

  @Override
  public final String toString() {
    return new StringBuilder("UpdateFirstDayOfWeekSelection(selection=").append(this.selection)
        .append(')')
        .toString();
  }
}
