/*
 * Immutable side effect holding one int selection, compared by value.
 */
package app.effect;

public final class UpdateDurationSpinnerSelection implements SideEffect {

  public final int selection;

  public UpdateDurationSpinnerSelection(final int selection) {
    this.selection = selection;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof UpdateDurationSpinnerSelection)) {
      return false;
    } else {
      final UpdateDurationSpinnerSelection other = (UpdateDurationSpinnerSelection) obj;

      // Only the selection is compared, so effects with the same int are equal.
      return this.selection == other.selection;
    }
  }

  @Override
  public final int hashCode() {
    // The selection is its own hash; the value is stored without a range check, so negative ints
    // pass through unchanged.
    return this.selection;
  }

  @Override
  public final String toString() {
    return new StringBuilder("UpdateDurationSpinnerSelection(selection=").append(this.selection)
        .append(')')
        .toString();
  }
}
