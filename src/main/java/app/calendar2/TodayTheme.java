/*
 * Immutable value of four ints (alpha, yOffset, scale, bubbleScale), with equals, hashCode and
 * toString all based on those four fields in declaration order.
 */
package app.calendar2;

public final class TodayTheme
{
    public final int alpha;
    
    public final int yOffset;
    
    public final int scale;
    
    public final int bubbleScale;

    public TodayTheme(final int alpha, final int yOffset, final int scale, final int bubbleScale) {
        this.alpha = alpha;
        this.yOffset = yOffset;
        this.scale = scale;
        this.bubbleScale = bubbleScale;
    }
    
    /**
     * True for the same instance, or for another TodayTheme whose four fields all match.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof TodayTheme)) {
                return false;
            }
            final TodayTheme todayTheme = (TodayTheme)o;
            if (this.alpha != todayTheme.alpha) {
                return false;
            }
            if (this.yOffset != todayTheme.yOffset) {
                return false;
            }
            if (this.scale != todayTheme.scale) {
                return false;
            }
            if (this.bubbleScale != todayTheme.bubbleScale) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Folds the fields in order with multiplier 31, so equal objects hash equally; int overflow
     * wraps without error.
     */
    @Override
    public final int hashCode() {
        return ((this.alpha * 31 + this.yOffset) * 31 + this.scale) * 31 + this.bubbleScale;
    }
    
    @Override
    public final String toString() {
        return "TodayThemeVO(alpha=" + this.alpha + ", yOffset=" + this.yOffset + ", scale=" + this.scale + ", bubbleScale=" + this.bubbleScale + ")";
    }
}
