/*
 * Immutable SetAction carrying a maximum line count for all-day events as a plain int. No lower or
 * upper bound is enforced, so zero or negative counts are stored unchanged.
 */
package app.calendar.action;

public final class SetMaximumAllDayEventDisplayLine implements SetAction {
    public final int maxLines;

    public SetMaximumAllDayEventDisplayLine(int maxLines) {
        this.maxLines = maxLines;
    }

    public int hashCode() {
        return Integer.hashCode(this.maxLines);
    }

    public String toString() {
        return new StringBuilder("SetMaximumAllDayEventDisplayLine(maxLines=").append(this.maxLines).append(')').toString();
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
