/*
 * Immutable SettingsEvent holding an int spinner selection position, compared and hashed by that
 * int. The int is stored without bounds checks, so out-of-range positions pass through unchanged.
 */
package app.calendar.action;

public final class UpdateDurationSpinnerSelection implements SettingsEvent {
    public final int selection;

    public UpdateDurationSpinnerSelection(int selection) {
        this.selection = selection;
    }

    public int hashCode() {
        return Integer.hashCode(this.selection);
    }

    public String toString() {
        return new StringBuilder("UpdateDurationSpinnerSelection(selection=").append(this.selection).append(')').toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof UpdateDurationSpinnerSelection) && this.selection == ((UpdateDurationSpinnerSelection) obj).selection;
    }
}
