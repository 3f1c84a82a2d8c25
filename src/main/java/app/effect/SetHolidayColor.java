/*
 * Immutable setting action carrying one int color value, exposed through the field and a getter,
 * with equality by value.
 */
package app.effect;

public final class SetHolidayColor implements SetSettingAction {

  public final int holidayColor;

  public SetHolidayColor(final int holidayColor) {
    this.holidayColor = holidayColor;
  }

  public final int getHolidayColor() {
    return this.holidayColor;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof SetHolidayColor)) {
      return false;
    } else {
      SetHolidayColor other = (SetHolidayColor) obj;

      return this.holidayColor == other.holidayColor;
    }
  }

  @Override
  public final int hashCode() {
    // The int is returned unchanged as the hash, so equal colors always hash alike and negative
    // ints stay negative.
    return this.holidayColor;
  }

  @Override
  public final String toString() {
    return new StringBuilder("SetHolidayColor(holidayColor=").append(this.holidayColor)
        .append(')')
        .toString();
  }
}
