package timing;

/**
 * The time slot a new event gets when the user taps an empty spot of a widget: it starts at the
 * tapped time and lasts the widget's default event duration.
 */
public final class TimeSlot {
    private long begin;
    private long end;
    private boolean allDay;
    private String timezone;

    /**
     * Sets the slot to start at eventTimeMillis and last durationMinutes minutes in timezone.
     */
    public final void configure(int durationMinutes, long eventTimeMillis, String timezone) {
        this.begin = eventTimeMillis;
        this.end = eventTimeMillis + durationMinutes * 60000L;
        this.allDay = false;
        this.timezone = timezone;
    }

    public final long beginMillis() {
        return begin;
    }

    public final long endMillis() {
        return end;
    }

    public final boolean allDay() {
        return allDay;
    }

    public final String timezone() {
        return timezone;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimeSlot)) {
            return false;
        }
        TimeSlot other = (TimeSlot) o;
        return begin == other.begin && end == other.end && allDay == other.allDay
                && (timezone == null ? other.timezone == null : timezone.equals(other.timezone));
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(begin);
        result = result * 31 + Long.hashCode(end);
        result = result * 31 + (allDay ? 1231 : 1237);
        return result * 31 + (timezone == null ? 0 : timezone.hashCode());
    }

    @Override
    public final String toString() {
        return "TimeSlot(begin=" + begin + ", end=" + end + ", allDay=" + allDay + ", timezone=" + timezone + ")";
    }
}
