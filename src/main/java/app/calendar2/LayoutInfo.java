/*
 * Immutable layout result for a laid-out item: single-line flag, bottom, line count and bottom
 * clipping. It has a partial copy, value equality and a readable form.
 */
package app.calendar2;

public final class LayoutInfo {
    public final boolean singleLine;
    public final int bottom;
    public final int lineCount;
    public final boolean clipBottom;

    public LayoutInfo() {
        // Defaults are bottom 0, one line, not single line and no clipping.
        this(0, 1, false, false);
    }

    /**
     * Parameters come in the order bottom, lineCount, singleLine, clipBottom, which differs from
     * the field order.
     */
    public LayoutInfo(int bottom, int lineCount, boolean singleLine, boolean clipBottom) {
        this.singleLine = singleLine;
        this.bottom = bottom;
        this.lineCount = lineCount;
        this.clipBottom = clipBottom;
    }

    /**
     * Mask bits 1, 2 and 4 keep the source's singleLine, bottom and lineCount instead of the
     * arguments. There is no clipBottom argument: bit 8 keeps the source's value, and without it
     * clipBottom becomes true. So mask 15 gives an exact copy, and mask 7 gives the same fields
     * with clipBottom forced to true.
     */
    public static LayoutInfo copy(LayoutInfo info, boolean singleLine, int bottom, int lineCount, int mask) {
        boolean newSingleLine = (mask & 1) != 0 ? info.singleLine : singleLine;
        int newBottom = (mask & 2) != 0 ? info.bottom : bottom;
        int newLineCount = (mask & 4) != 0 ? info.lineCount : lineCount;
        boolean newClipBottom = (mask & 8) != 0 ? info.clipBottom : true;

        return new LayoutInfo(newBottom, newLineCount, newSingleLine, newClipBottom);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof LayoutInfo)) {
            return false;
        } else {
            LayoutInfo other = (LayoutInfo) o;
            if (this.singleLine != other.singleLine) {
                return false;
            } else if (this.bottom != other.bottom) {
                return false;
            } else if (this.lineCount != other.lineCount) {
                return false;
            } else {
                return this.clipBottom == other.clipBottom;
            }
        }
    }

    @Override
    public final int hashCode() {
        return ((((this.singleLine ? 1231 : 1237) * 31 + this.bottom) * 31 + this.lineCount) * 31
                + (this.clipBottom ? 1231 : 1237));
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LayoutInfo(singleLine=").append(this.singleLine);
        builder.append(", bottom=");
        builder.append(this.bottom);
        builder.append(", lineCount=");
        builder.append(this.lineCount);
        builder.append(", clipBottom=");
        builder.append(this.clipBottom);
        builder.append(')');
        return builder.toString();
    }
}
