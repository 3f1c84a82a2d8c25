/*
 * Immutable record of an event's horizontal start and end positions, its first and last day, and
 * valid and outOfScope flags. Its one constructor reads a bit mask to decide which positions
 * become -1 and how both flags are set, and equals and hashCode cover all six fields.
 */
package app.calendar2;

public final class EventDayPosition {
    public final int startX;
    public final int endX;
    public final int startDay;
    public final int endDay;
    public final boolean valid;
    public final boolean outOfScope;

    /**
     * Example: defaults 19 (16 + 2 + 1) gives startX = -1, endX = -1, the given startDay and
     * endDay, valid true and outOfScope true; defaults 0 keeps all four positions and gives valid
     * false, outOfScope true.
     */
    public EventDayPosition(int startX, int endX, int startDay, int endDay, int defaults) {
        // bits 0-3 reset a position to -1, bit 4 sets valid, bit 5 clears outOfScope
        this.startX = (defaults & 1) != 0 ? -1 : startX;
        this.endX = (defaults & 2) != 0 ? -1 : endX;
        this.startDay = (defaults & 4) != 0 ? -1 : startDay;
        this.endDay = (defaults & 8) != 0 ? -1 : endDay;
        this.valid = (defaults & 16) != 0;
        this.outOfScope = (defaults & 32) == 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EventDayPosition)) return false;

        EventDayPosition pos = (EventDayPosition) other;

        if (startX != pos.startX) return false;
        if (endX != pos.endX) return false;
        if (startDay != pos.startDay) return false;
        if (endDay != pos.endDay) return false;
        if (valid != pos.valid) return false;
        if (outOfScope != pos.outOfScope) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Each int field is added directly after multiplying the running result by 31; the two
        // flags use Boolean.hashCode's 1231 and 1237.
        int result = startX;
        result = result * 31 + endX;
        result = result * 31 + startDay;
        result = result * 31 + endDay;
        result = result * 31 + (valid ? 1231 : 1237);
        result = result * 31 + (outOfScope ? 1231 : 1237);
        return result;
    }


    @Override
    public String toString() {
        final StringBuilder result = new StringBuilder("EventDayAndPosition(");
        result.append("startX=").append(startX).append(", ");
        result.append("endX=").append(endX).append(", ");
        result.append("startDay=").append(startDay).append(", ");
        result.append("endDay=").append(endDay).append(", ");
        result.append("isValid=").append(valid).append(", ");
        result.append("outOfScope=").append(outOfScope).append(')');

        return result.toString();
    }
}
