/*
 * Immutable settings action with one flag for drawing timed events as all-day. Its toString label
 * is SetDrawTimedEventsAsAllDay.
 */
package settings.action;

public final class AllDayEventAction implements SettingsAction {
    public final boolean drawTimedEventsAsAllDay;

    public AllDayEventAction(boolean drawTimedEventsAsAllDay) {
        this.drawTimedEventsAsAllDay = drawTimedEventsAsAllDay;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof AllDayEventAction))
            return false;
        return (drawTimedEventsAsAllDay == ((AllDayEventAction)other).drawTimedEventsAsAllDay);
    }

    @Override
    public final int hashCode() {
        boolean value = drawTimedEventsAsAllDay;
        // Returns 1231 for true and 1237 for false, matching Boolean.hashCode, so the hash stays
        // consistent with equals.
        return (value ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return new StringBuilder("SetDrawTimedEventsAsAllDay(drawTimedEventsAsAllDay=").append(drawTimedEventsAsAllDay).append(')').toString();
    }
}
