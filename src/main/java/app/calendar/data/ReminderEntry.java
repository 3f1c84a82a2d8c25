package app.calendar.data;

/**
 * One reminder of an event: minutes before the start and the CalendarContract.Reminders method.
 * Equal minutes and method make equal entries. Sorting puts the larger minutes first, then the
 * smaller method.
 */
public final class ReminderEntry implements Comparable<ReminderEntry> {
    public final int minutes;
    public final int method;

    public ReminderEntry(int minutes, int method) {
        this.minutes = minutes;
        this.method = method;
    }

    @Override
    public int compareTo(ReminderEntry other) {
        if (other.minutes != this.minutes) {
            return Integer.compare(other.minutes, this.minutes);
        }
        return Integer.compare(this.method, other.method);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReminderEntry)) {
            return false;
        }
        ReminderEntry other = (ReminderEntry) obj;
        return this.minutes == other.minutes && this.method == other.method;
    }

    @Override
    public int hashCode() {
        return this.minutes * 10 + this.method;
    }

    @Override
    public String toString() {
        return "ReminderEntry min=" + this.minutes + " meth=" + this.method;
    }
}
