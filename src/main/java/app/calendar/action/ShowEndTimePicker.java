/*
 * Immutable SettingsEvent carrying an end hour, an end minute and a time format int. Equality
 * compares the fields one by one in that order, and the hash folds all three with multiplier 31.
 */
package app.calendar.action;

public final class ShowEndTimePicker implements SettingsEvent {
    public final int endHour;
    public final int endMinute;
    public final int timeFormat;

    public ShowEndTimePicker(int endHour, int endMinute, int timeFormat) {
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.timeFormat = timeFormat;
    }

    public final int hashCode() {
        // For 18, 30 and format 1: 18*31 + 30 = 588, then 588*31 + 1 = 18229.
        return (((this.endHour * 31) + this.endMinute) * 31) + this.timeFormat;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("ShowEndTimePicker(endHour=");
        sb.append(this.endHour);
        sb.append(", endMinute=");
        sb.append(this.endMinute);
        sb.append(", timeFormat=");
        return sb.append(this.timeFormat).append(')').toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowEndTimePicker)) {
            return false;
        }
        ShowEndTimePicker showEndTimePicker = (ShowEndTimePicker) obj;
        return this.endHour == showEndTimePicker.endHour && this.endMinute == showEndTimePicker.endMinute && this.timeFormat == showEndTimePicker.timeFormat;
    }
}
