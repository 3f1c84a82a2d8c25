package app.calendar.action;

import app.support.PaletteHelper;

/**
 * The int code is stored unchecked. Equal codes give equal actions, so a set or map keyed on these
 * actions collapses duplicates.
 */
public final class SetOverlappingEventsDisplay implements SetAction {
    public final int overlappingEventsDisplay;

    public SetOverlappingEventsDisplay(int overlappingEventsDisplay) {
        this.overlappingEventsDisplay = overlappingEventsDisplay;
    }

    public int hashCode() {
        // The hash is the code itself.
        return Integer.hashCode(this.overlappingEventsDisplay);
    }

    public String toString() {
        return PaletteHelper.appendIntWithSuffix(new StringBuilder("SetOverlappingEventsDisplay(overlappingEventsDisplay="), this.overlappingEventsDisplay, ')');
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SetOverlappingEventsDisplay) && this.overlappingEventsDisplay == ((SetOverlappingEventsDisplay) obj).overlappingEventsDisplay;
    }
}
