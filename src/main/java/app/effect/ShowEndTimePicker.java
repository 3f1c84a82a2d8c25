/*
 * A SideEffect carrying an end hour, end minute and an int time format. equals checks them in that
 * order and stops at the first difference, and hashCode mixes all three.
 */
package app.effect;

public final class ShowEndTimePicker implements SideEffect {

    public final int endHour;
    public final int endMinute;
    public final int timeFormat;

    public ShowEndTimePicker(int endHour, int endMinute, int timeFormat) {
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.timeFormat = timeFormat;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShowEndTimePicker)) return false;

        ShowEndTimePicker other = (ShowEndTimePicker) o;
        if (endHour != other.endHour) return false;
        if (endMinute != other.endMinute) return false;
        return timeFormat == other.timeFormat;
    }

    @Override
    public final int hashCode() {
        // Folds the three ints with multiplier 31: hour 18, minute 0, format 1 gives
        // (31*18+0)*31+1 = 17299.
        int result = endHour;
        result = 31 * result + endMinute;
        result = 31 * result + timeFormat;
        return result;
    }

    @Override
    public final String toString() {
        return "ShowEndTimePicker(endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", timeFormat=" + timeFormat + ')';
    }

}
