package app.calendar.action;

import app.support.PaletteHelper;

/**
 * maxLines is stored as passed, with no bound check; zero or negative values are not rejected
 * here.
 */
public final class SetMaximumAllDayEventDisplayLine implements SetAction {
    public final int maxLines;

    public SetMaximumAllDayEventDisplayLine(int maxLines) {
        this.maxLines = maxLines;
    }

    public int hashCode() {
        // The hash is maxLines itself.
        return Integer.hashCode(this.maxLines);
    }

    public String toString() {
        return PaletteHelper.appendIntWithSuffix(new StringBuilder("SetMaximumAllDayEventDisplayLine(maxLines="), this.maxLines, ')');
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SetMaximumAllDayEventDisplayLine) && this.maxLines == ((SetMaximumAllDayEventDisplayLine) obj).maxLines;
    }

    public final int getMaxLines() {
        return this.maxLines;
    }
}
