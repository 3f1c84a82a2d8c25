/*
 * Immutable setting action wrapping one boolean flag, with a getter, equality by value and a
 * readable text form.
 */
package app.effect;

public final class SetHighlightHolidays implements SetSettingAction {

  public final boolean highlightHolidays;

  public SetHighlightHolidays(final boolean highlightHolidays) {
    this.highlightHolidays = highlightHolidays;
  }

  public final boolean getHighlightHolidays() {
    return this.highlightHolidays;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof SetHighlightHolidays)) {
      return false;
    } else {
      final SetHighlightHolidays other = (SetHighlightHolidays) obj;

      // Only the flag is compared, so any two instances built with the same boolean are
      // interchangeable.
      return this.highlightHolidays == other.highlightHolidays;
    }
  }

  @Override
  public final int hashCode() {
    // 1231 for true and 1237 for false, matching Boolean.hashCode.
    return this.highlightHolidays ? 1231 : 1237;
  }

  @Override
  public final String toString() {
    return new StringBuilder("SetHighlightHolidays(highlightHolidays=").append(this.highlightHolidays)
        .append(')')
        .toString();
  }
}
