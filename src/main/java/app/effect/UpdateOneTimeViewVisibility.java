/*
 * Immutable side effect bundling three int visibility values, with equality, hashing and a text
 * form over all three. No getters are provided, so callers read the public final fields directly.
 */
package app.effect;

public final class UpdateOneTimeViewVisibility implements SideEffect {

  public final int upgradeButtonVisibility;

  public final int viewTypeSpinnerVisibility;

  public final int dayOfWeekFormatSpinnerVisibility;

  /**
   * All three parameters are ints, so swapped arguments still compile; callers must keep the
   * order: upgrade button, view-type spinner, day-of-week-format spinner.
   */
  public UpdateOneTimeViewVisibility(
      final int upgradeButtonVisibility, final int viewTypeSpinnerVisibility,
      final int dayOfWeekFormatSpinnerVisibility
  ) {
    this.upgradeButtonVisibility = upgradeButtonVisibility;
    this.viewTypeSpinnerVisibility = viewTypeSpinnerVisibility;
    this.dayOfWeekFormatSpinnerVisibility = dayOfWeekFormatSpinnerVisibility;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof UpdateOneTimeViewVisibility)) {
      return false;
    } else {
      final UpdateOneTimeViewVisibility other = (UpdateOneTimeViewVisibility) obj;

      // Each field is checked in turn, and the first difference returns false.
      if (this.upgradeButtonVisibility != other.upgradeButtonVisibility) {
        return false;
      } else if (this.viewTypeSpinnerVisibility != other.viewTypeSpinnerVisibility) {
        return false;
      } else if (this.dayOfWeekFormatSpinnerVisibility != other.dayOfWeekFormatSpinnerVisibility) {
        return false;
      } else {
        return true;
      }
    }
  }

  @Override
  public final int hashCode() {
    final int prime = 31;

    int result = 0;

    // Example with the values 1, 2, 3: the result is 1, then 31*1+2=33, then 31*33+3=1026; the
    // reversed values 3, 2, 1 give 2946, so the order of the fields affects the hash.
    result = prime * result + this.upgradeButtonVisibility;
    result = prime * result + this.viewTypeSpinnerVisibility;
    result = prime * result + this.dayOfWeekFormatSpinnerVisibility;

    return result;
  }

  @Override
  public final String toString() {
    return new StringBuilder("UpdateOneTimeViewVisibility(upgradeButtonVisibility=")
        .append(this.upgradeButtonVisibility)
        .append(", viewTypeSpinnerVisibility=")
        .append(this.viewTypeSpinnerVisibility)
        .append(", dayOfWeekFormatSpinnerVisibility=")
        .append(this.dayOfWeekFormatSpinnerVisibility)
        .append(')')
        .toString();
  }
}
