package app.calendar.action;

import app.support.PaletteHelper;

/**
 * Equality and hash depend only on lineColor, so two actions carrying the same color are
 * interchangeable.
 */
public final class SetLineColor implements SetAction {
    public final int lineColor;

    public SetLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int hashCode() {
        // Integer.hashCode returns the value itself, e.g. lineColor 5 hashes to 5.
        return Integer.hashCode(this.lineColor);
    }

    public String toString() {
        return PaletteHelper.appendIntWithSuffix(new StringBuilder("SetLineColor(lineColor="), this.lineColor, ')');
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SetLineColor) && this.lineColor == ((SetLineColor) obj).lineColor;
    }

    public final int getLineColor() {
        return this.lineColor;
    }
}
