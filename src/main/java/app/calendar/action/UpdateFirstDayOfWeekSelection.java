/*
 * Immutable SettingsEvent holding an int selection for the first-day-of-week control. Equality and
 * hash use that int alone, which serves as its own hash, and no range is enforced.
 */
package app.calendar.action;

public final class UpdateFirstDayOfWeekSelection implements SettingsEvent {
    public final int selection;

    public UpdateFirstDayOfWeekSelection(int selection) {
        this.selection = selection;
    }

    public int hashCode() {
        return Integer.hashCode(this.selection);
    }

    public String toString() {
        return new StringBuilder("UpdateFirstDayOfWeekSelection(selection=").append(this.selection).append(')').toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof UpdateFirstDayOfWeekSelection) && this.selection == ((UpdateFirstDayOfWeekSelection) obj).selection;
    }
}
