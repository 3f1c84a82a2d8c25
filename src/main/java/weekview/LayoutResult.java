package weekview;

/**
 * Pixel edges and clamped Julian-day range of one event bar in a week row. Mask bit 16 set means
 * the bar is drawn (48); 15 (outside the week) and 47 (hidden) are not drawn.
 */
public final class LayoutResult {
    public final int left;
    public final int right;
    public final int startDay;
    public final int endDay;
    public final boolean isVisible;

    public LayoutResult(int left, int right, int startDay, int endDay, int mask) {
        this.left = left;
        this.right = right;
        this.startDay = startDay;
        this.endDay = endDay;
        this.isVisible = (mask & 16) != 0;
    }

    @Override
    public String toString() {
        return "LayoutResult(left=" + left + ", right=" + right + ", startDay=" + startDay + ", endDay=" + endDay + ", isVisible=" + isVisible + ")";
    }
}
