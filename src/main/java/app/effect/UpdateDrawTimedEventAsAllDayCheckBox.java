/*
 * Immutable side effect carrying one boolean flag, with equality, hash and text form derived from
 * that flag only.
 */
package app.effect;

public final class UpdateDrawTimedEventAsAllDayCheckBox implements SideEffect {

  public final boolean drawTimedEventsAsAllDay;

  public UpdateDrawTimedEventAsAllDayCheckBox(final boolean drawTimedEventsAsAllDay) {
    this.drawTimedEventsAsAllDay = drawTimedEventsAsAllDay;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof UpdateDrawTimedEventAsAllDayCheckBox)) {
      return false;
    } else {
      final UpdateDrawTimedEventAsAllDayCheckBox other = (UpdateDrawTimedEventAsAllDayCheckBox) obj;

      // Two effects are equal exactly when their flags match, so a repeated effect with the same
      // flag compares equal to the earlier one.
      return this.drawTimedEventsAsAllDay == other.drawTimedEventsAsAllDay;
    }
  }

  @Override
  public final int hashCode() {
    // Uses the Boolean.hashCode pair: 1231 when true, 1237 when false.
    return this.drawTimedEventsAsAllDay ? 1231 : 1237;
  }

  @Override
  public final String toString() {
    return new StringBuilder("UpdateDrawTimedEventAsAllDayCheckBox(drawTimedEventsAsAllDay=").append(
        this.drawTimedEventsAsAllDay)
        .append(')')
        .toString();
  }
}
