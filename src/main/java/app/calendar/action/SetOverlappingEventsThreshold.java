package app.calendar.action;

import app.support.PaletteHelper;

/**
 * threshold is stored as given, with no range check, so zero or negative values pass through.
 */
public final class SetOverlappingEventsThreshold implements SetAction {
    public final int threshold;

    public SetOverlappingEventsThreshold(int threshold) {
        this.threshold = threshold;
    }

    public int hashCode() {
        // The hash is threshold itself.
        return Integer.hashCode(this.threshold);
    }

    public String toString() {
        return PaletteHelper.appendIntWithSuffix(new StringBuilder("SetOverlappingEventsThreshold(threshold="), this.threshold, ')');
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SetOverlappingEventsThreshold) && this.threshold == ((SetOverlappingEventsThreshold) obj).threshold;
    }
}
