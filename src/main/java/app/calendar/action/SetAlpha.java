package app.calendar.action;

import app.support.PaletteHelper;

/**
 * alpha is stored without clamping, so values outside any expected range pass through.
 */
public final class SetAlpha implements SetAction {
    public final int alpha;

    public SetAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int hashCode() {
        // The hash equals alpha.
        return Integer.hashCode(this.alpha);
    }

    public String toString() {
        return PaletteHelper.appendIntWithSuffix(new StringBuilder("SetAlpha(alpha="), this.alpha, ')');
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SetAlpha) && this.alpha == ((SetAlpha) obj).alpha;
    }
}
