package weekview;

/**
 * The days of an event left after threshold trimming. Mask bits 1 and 2 mark start and end as
 * absent: such a range (mask 3) is hidden; mask 4 is a visible range of startDay..endDay.
 */
public final class DayRange {
    public final int startDay;
    public final int endDay;
    public final boolean isVisible;

    public DayRange(int startDay, int endDay, int mask) {
        this.startDay = startDay;
        this.endDay = endDay;
        this.isVisible = (mask & 3) == 0;
    }

    @Override
    public String toString() {
        return "DayRange(startDay=" + startDay + ", endDay=" + endDay + ", isVisible=" + isVisible + ")";
    }
}
