/*
 * A SideEffect carrying an hour and a minute, read through the final fields or their getters. The
 * constructor stores both with no range check.
 */
package app.effect;

public final class ShowCustomDurationDialog implements SideEffect {

    public final int hour;
    public final int minute;

    public ShowCustomDurationDialog(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public final int getHour() {
        return hour;
    }

    public final int getMinute() {
        return minute;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShowCustomDurationDialog)) return false;

        ShowCustomDurationDialog other = (ShowCustomDurationDialog) o;
        if (hour != other.hour) return false;
        return minute == other.minute;
    }

    @Override
    public final int hashCode() {
        int result = hour;
        // The hash is 31*hour + minute: 1 hour 30 minutes gives 61, the same as 0 hours 61
        // minutes, and equals still separates the two.
        result = 31 * result + minute;
        return result;
    }

    @Override
    public final String toString() {
        return "ShowCustomDurationDialog(hour=" + hour +
                ", minute=" + minute + ')';
    }

}
