/*
 * Immutable SettingsEvent carrying a start hour, a start minute and a time format int. All three
 * take part in equality and in the hash, so events that differ only in format are unequal.
 */
package app.calendar.action;

public final class ShowStartTimePicker implements SettingsEvent {
    public final int startHour;
    public final int startMinute;
    public final int timeFormat;

    public ShowStartTimePicker(int startHour, int startMinute, int timeFormat) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.timeFormat = timeFormat;
    }

    public final int hashCode() {
        // Folds the fields left to right with multiplier 31, so 9, 0 and format 0 give (9*31 +
        // 0)*31 + 0 = 8649. Order matters: swapping hour and minute changes the result.
        return (((this.startHour * 31) + this.startMinute) * 31) + this.timeFormat;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("ShowStartTimePicker(startHour=");
        sb.append(this.startHour);
        sb.append(", startMinute=");
        sb.append(this.startMinute);
        sb.append(", timeFormat=");
        return sb.append(this.timeFormat).append(')').toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowStartTimePicker)) {
            return false;
        }
        ShowStartTimePicker showStartTimePicker = (ShowStartTimePicker) obj;
        // Stops at the first field that differs.
        return this.startHour == showStartTimePicker.startHour && this.startMinute == showStartTimePicker.startMinute && this.timeFormat == showStartTimePicker.timeFormat;
    }
}
