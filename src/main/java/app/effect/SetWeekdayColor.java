/*
 * Immutable setting action holding one int color value, with a getter and equality by value.
 */
package app.effect;

public final class SetWeekdayColor implements SetSettingAction {

  public final int weekdayColor;

  public SetWeekdayColor(final int weekdayColor) {
    this.weekdayColor = weekdayColor;
  }

  public final int getWeekdayColor() {
    return this.weekdayColor;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof SetWeekdayColor)) {
      return false;
    } else {
      final SetWeekdayColor other = (SetWeekdayColor) obj;

      return this.weekdayColor == other.weekdayColor;
    }
  }

  @Override
  public final int hashCode() {
    // Hash is the int itself, so it stays consistent with equals for any value, negatives
    // included.
    return this.weekdayColor;
  }

  @Override
  public final String toString() {
    return new StringBuilder("SetWeekdayColor(weekdayColor=").append(this.weekdayColor)
        .append(')')
        .toString();
  }
}
