/*
 * Pixel sizes computed once, when the class initializes, by passing each listed integer to
 * DpConverter.toPixels. SMALL_PADDING and SMALL_GAP share the input 2, MEDIUM_GAP and LARGE_GAP
 * share 4, and TINY_PADDING and TINY_GAP share 1.
 */
package app.dimens;

import app.calendar4.DpConverter;

public abstract class SizeConstants {
    public static final int SMALL_PADDING;
    public static final int SMALL_GAP;
    public static final int MEDIUM_PADDING;
    public static final int MEDIUM_GAP;
    public static final int LARGE_GAP;
    public static final int LARGE_PADDING;
    public static final int XLARGE_PADDING;
    public static final int TINY_PADDING;
    public static final int TINY_GAP;
    static {
        SMALL_PADDING = DpConverter.toPixels(2);
        SMALL_GAP = DpConverter.toPixels(2);
        MEDIUM_PADDING = DpConverter.toPixels(3);
        MEDIUM_GAP = DpConverter.toPixels(4);
        LARGE_GAP = DpConverter.toPixels(4);
        LARGE_PADDING = DpConverter.toPixels(6);
        XLARGE_PADDING = DpConverter.toPixels(7);
        TINY_PADDING = DpConverter.toPixels(1);
        TINY_GAP = DpConverter.toPixels(1);
    }
}
