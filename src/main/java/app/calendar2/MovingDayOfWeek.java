/*
 * Mutable day-of-week counter that wraps from 7 back to 1 when advanced.
 */
package app.calendar2;

public final class MovingDayOfWeek {
    public int value;
    public MovingDayOfWeek(int value) {
        this.value = value;
    }
    /**
     * Moves value forward by one and turns 7 into 1; any other value just grows, so 0 becomes 1
     * and 9 becomes 10.
     */
    public void advance() {
        int calendarDay = value;
        int newDay;
        if(calendarDay == 7) {
            newDay = 1;
        } else {
            newDay = calendarDay + 1;
        }
        value = newDay;
    }
    @Override
    public boolean equals(Object other) {
        if(this == other) return true;
        if(!(other instanceof MovingDayOfWeek)) return false;
        MovingDayOfWeek c = (MovingDayOfWeek)other;
        return value == c.value;
    }
    @Override
    public int hashCode() {
        return value;
    }
    @Override
    public String toString() {
        return "MovingDayOfWeek(value=" + value + ")";
    }
}
