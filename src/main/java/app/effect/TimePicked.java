package app.effect;

/**
 * Setting action carrying the hour and minute picked for the event duration on the month-by-week
 * settings screen. No range check is made on either.
 */
public final class TimePicked implements SetSettingAction {
    public final int hour;
    public final int minute;

    public TimePicked(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimePicked)) {
            return false;
        }
        TimePicked other = (TimePicked) obj;
        return this.hour == other.hour && this.minute == other.minute;
    }

    public int hashCode() {
        return (Integer.hashCode(this.hour) * 31) + Integer.hashCode(this.minute);
    }

    public String toString() {
        return "TimePicked(hour=" + this.hour + ", minute=" + this.minute + ')';
    }
}
