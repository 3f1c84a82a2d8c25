/*
 * Keeps a cell rectangle and a copy of it shrunk for drawing. setBounds copies the given rectangle
 * and, when useInset is set, narrows it by horizontalInset on each side. getAdjustedBounds then
 * rebuilds adjustedBounds from bounds on each call, using the first, last and direction flags.
 */
package app.calendar;

import android.graphics.Rect;

public final class InsetBounds {

    public boolean useInset;
    public float horizontalInset;

    public boolean usePadding;

    public int horizontalPadding;
    public boolean isFirst;

    public boolean isLast;

    public boolean isRtl;

    public final Rect bounds = new Rect();

    /**
     * getAdjustedBounds returns this same object, so a caller's reference changes on the next call
     * to either method.
     */
    public final Rect adjustedBounds = new Rect();

    public int edgeSize = 1;

    /**
     * Shifts the rectangle's left edge in place by i pixels; a negative i widens it.
     */
    public static void offsetLeft(int i, Rect rect) {
        rect.left += i;
    }

    /**
     * Middle cells lose twice the padding on both sides, in either direction; first and last
     * cells lose edgeSize on their outer side. Example: bounds 0..100 with edgeSize 1, first cell
     * in LTR gives 1..100.
     */
    public final Rect getAdjustedBounds() {
        Rect rect = this.bounds;
        Rect rect2 = this.adjustedBounds;
        rect2.set(rect);
        if (!this.isLast && !this.isFirst) {
            if (this.usePadding) {
                rect2.left += this.horizontalPadding * 2;
                rect2.right -= this.horizontalPadding * 2;
            }
        } else {
            int i = this.edgeSize;
            boolean first = this.isFirst;
            if (first && this.isLast) {
                rect2.left += i;
                rect2.right -= i;
            } else if (first) {
                if (this.isRtl) {
                    rect2.right -= i;
                } else {
                    rect2.left += i;
                }
            } else if (this.isLast) {
                if (this.isRtl) {
                    rect2.left += i;
                } else {
                    rect2.right -= i;
                }
            }
        }
        return rect2;
    }

    public final void setBounds(Rect rect) {
        Rect rect2 = this.bounds;
        rect2.set(rect);
        if (this.useInset) {
            float left = rect2.left;
            float inset = this.horizontalInset;
            // Float-to-int casts truncate: left 10, right 110 and inset 2.5 give 12 and 107.
            rect2.left = (int) (left + inset);
            rect2.right = (int) (rect2.right - inset);
        }
        this.adjustedBounds.set(rect2);
    }
}
