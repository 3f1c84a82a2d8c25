package weekview;

/**
 * Splits a row of the given width, after startOffset pixels (the week-number column), into
 * columnCount equal day columns. Column indexes follow day order; in right-to-left rows column 0 is
 * the rightmost.
 */
public final class WeekLayout {
    /** Number of day columns the layout was built for. */
    public final int size;
    public int width;
    public int columnCount;
    public int startOffset;
    public boolean isRtl;

    public WeekLayout(int width, int columnCount, boolean isRtl) {
        this.width = width;
        this.size = columnCount;
        this.columnCount = columnCount;
        this.isRtl = isRtl;
    }

    public int getWidth() {
        return width;
    }

    private int columnEdge(int position) {
        int count = columnCount < 1 ? 1 : columnCount;
        if (isRtl) {
            return (width - startOffset) * position / count;
        }
        return startOffset + (width - startOffset) * position / count;
    }

    public int getColumnLeft(int column) {
        return isRtl ? columnEdge(columnCount - 1 - column) : columnEdge(column);
    }

    public int getColumnRight(int column) {
        return isRtl ? columnEdge(columnCount - column) : columnEdge(column + 1);
    }
}
