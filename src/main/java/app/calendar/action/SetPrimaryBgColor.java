package app.calendar.action;

import app.support.PaletteHelper;

/**
 * Equality is by the int color value alone; two actions carrying the same color compare equal.
 */
public final class SetPrimaryBgColor implements SetAction {
    public final int primaryBgColor;

    public SetPrimaryBgColor(int primaryBgColor) {
        this.primaryBgColor = primaryBgColor;
    }

    public int hashCode() {
        // The hash equals primaryBgColor.
        return Integer.hashCode(this.primaryBgColor);
    }

    public String toString() {
        return PaletteHelper.appendIntWithSuffix(new StringBuilder("SetPrimaryBgColor(primaryBgColor="), this.primaryBgColor, ')');
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SetPrimaryBgColor) && this.primaryBgColor == ((SetPrimaryBgColor) obj).primaryBgColor;
    }
}
