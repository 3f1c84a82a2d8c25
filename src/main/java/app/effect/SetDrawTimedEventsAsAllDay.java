/*
 * Holds one boolean, whether timed events are drawn as all-day, as a SetSettingAction. It has no
 * getter, so callers read the public final field.
 */
package app.effect;

public final class SetDrawTimedEventsAsAllDay implements SetSettingAction {

    public final boolean drawTimedEventsAsAllDay;

    public SetDrawTimedEventsAsAllDay(boolean drawTimedEventsAsAllDay) {
        this.drawTimedEventsAsAllDay = drawTimedEventsAsAllDay;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetDrawTimedEventsAsAllDay)) return false;

        SetDrawTimedEventsAsAllDay other = (SetDrawTimedEventsAsAllDay) o;
        return drawTimedEventsAsAllDay == other.drawTimedEventsAsAllDay;
    }

    @Override
    public final int hashCode() {
        // Two fixed primes stand for true (1231) and false (1237), as in Boolean.hashCode.
        return (drawTimedEventsAsAllDay ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "SetDrawTimedEventsAsAllDay(drawTimedEventsAsAllDay=" + drawTimedEventsAsAllDay + ')';
    }

}
