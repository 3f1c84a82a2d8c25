package ui;

import android.graphics.Paint;
import android.graphics.Rect;

/** Text measuring helpers: the bounds of a whole string drawn with a paint. */
public final class TextMetrics {
    private TextMetrics() {
    }

    /** Fills bounds with the text's bounds (relative to its origin at 0,0) and returns it. */
    public static Rect getBounds(Paint paint, String text, Rect bounds) {
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }

    /** Same as getBounds. */
    public static Rect measure(Paint paint, String text, Rect bounds) {
        return getBounds(paint, text, bounds);
    }
}
