/*
 * Immutable setting action holding one boolean flag, with a getter, equality by value, a hash and
 * a text form that all follow that one flag.
 */
package app.effect;

public final class SetHighlightTodayDayOfWeek implements SetSettingAction {

  public final boolean highlightTodayDayOfWeek;

  public SetHighlightTodayDayOfWeek(final boolean highlightTodayDayOfWeek) {
    this.highlightTodayDayOfWeek = highlightTodayDayOfWeek;
  }

  public final boolean getHighlightTodayDayOfWeek() {
    return this.highlightTodayDayOfWeek;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof SetHighlightTodayDayOfWeek)) {
      return false;
    } else {
      final SetHighlightTodayDayOfWeek other = (SetHighlightTodayDayOfWeek) obj;

      // Only the flag decides equality, so instances created separately with the same value are
      // equal.
      return this.highlightTodayDayOfWeek == other.highlightTodayDayOfWeek;
    }
  }

  @Override
  public final int hashCode() {
    // 1231 and 1237 are the hashes Boolean gives true and false, keeping equal instances in the
    // same hash bucket.
    return this.highlightTodayDayOfWeek ? 1231 : 1237;
  }

  @Override
  public final String toString() {
    return new StringBuilder("SetHighlightTodayDayOfWeek(highlightTodayDayOfWeek=").append(
        this.highlightTodayDayOfWeek)
        .append(')')
        .toString();
  }
}
