/*
 * Immutable SetAction carrying an int display mode for overlapping events. The class attaches no
 * meaning to the value and compares, hashes and prints it as a plain number. It exposes the value
 * only through the public field.
 */
package app.calendar.action;

public final class SetOverlappingEventsDisplay implements SetAction {
    public final int overlappingEventsDisplay;

    public SetOverlappingEventsDisplay(int overlappingEventsDisplay) {
        this.overlappingEventsDisplay = overlappingEventsDisplay;
    }

    public int hashCode() {
        return Integer.hashCode(this.overlappingEventsDisplay);
    }

    public String toString() {
        return new StringBuilder("SetOverlappingEventsDisplay(overlappingEventsDisplay=").append(this.overlappingEventsDisplay).append(')').toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SetOverlappingEventsDisplay) && this.overlappingEventsDisplay == ((SetOverlappingEventsDisplay) obj).overlappingEventsDisplay;
    }
}
