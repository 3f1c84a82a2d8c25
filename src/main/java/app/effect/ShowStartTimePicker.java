/*
 * Immutable SideEffect carrying a start hour, start minute and time format as ints; instances are
 * equal only when all three match.
 */
package app.effect;

public final class ShowStartTimePicker implements SideEffect {
    public final int startHour;
    public final int startMinute;
    public final int timeFormat;

    /**
     * Values are stored as given, with no check on clock ranges or allowed formats.
     */
    public ShowStartTimePicker(int startHour, int startMinute, int timeFormat) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.timeFormat = timeFormat;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowStartTimePicker)) {
            return false;
        }
        ShowStartTimePicker showStartTimePicker = (ShowStartTimePicker) obj;
        if (this.startHour != showStartTimePicker.startHour) {
            return false;
        }
        if (this.startMinute != showStartTimePicker.startMinute) {
            return false;
        }
        if (this.timeFormat != showStartTimePicker.timeFormat) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Nested 31-multiplier combination: hour 9, minute 15 and format 1 give (9 * 31 + 15) * 31
        // + 1 = 9115.
        return (((Integer.hashCode(this.startHour) * 31) + Integer.hashCode(this.startMinute)) * 31) + Integer.hashCode(this.timeFormat);
    }

    public String toString() {
        return "ShowStartTimePicker(startHour=" + this.startHour + ", startMinute=" + this.startMinute + ", timeFormat=" + this.timeFormat + ')';
    }
}
