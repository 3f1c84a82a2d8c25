/*
 * Immutable SetAction holding an int threshold for overlapping events, stored without range
 * checks. It is compared by value, so two actions with the same threshold are interchangeable as
 * map keys.
 */
package app.calendar.action;

public final class SetOverlappingEventsThreshold implements SetAction {
    public final int threshold;

    public SetOverlappingEventsThreshold(int threshold) {
        this.threshold = threshold;
    }

    public int hashCode() {
        return Integer.hashCode(this.threshold);
    }

    public String toString() {
        return new StringBuilder("SetOverlappingEventsThreshold(threshold=").append(this.threshold).append(')').toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SetOverlappingEventsThreshold) && this.threshold == ((SetOverlappingEventsThreshold) obj).threshold;
    }
}
