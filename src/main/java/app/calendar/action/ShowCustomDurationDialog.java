/*
 * Immutable SettingsEvent carrying an hour and minute, with the same field layout and hash formula
 * as CustomDurationAddButtonClick. Because it is a distinct type, the two never compare equal.
 */
package app.calendar.action;

public final class ShowCustomDurationDialog implements SettingsEvent {
    public final int hour;
    public final int minute;

    public ShowCustomDurationDialog(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public int hashCode() {
        // Hour 2 with minute 0 gives 2*31 + 0 = 62.
        return (this.hour * 31) + this.minute;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("ShowCustomDurationDialog(hour=");
        sb.append(this.hour);
        sb.append(", minute=");
        return sb.append(this.minute).append(')').toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowCustomDurationDialog)) {
            return false;
        }
        ShowCustomDurationDialog showCustomDurationDialog = (ShowCustomDurationDialog) obj;
        return this.hour == showCustomDurationDialog.hour && this.minute == showCustomDurationDialog.minute;
    }
}
