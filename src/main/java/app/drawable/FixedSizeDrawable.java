package app.drawable;

import android.graphics.drawable.Drawable;

import n.g_2;

/**
 * Wraps a drawable and reports a fixed intrinsic size.
 */
public final class FixedSizeDrawable extends g_2 {

    public final int height;
    public final int width;

    public FixedSizeDrawable(Drawable drawable, int width, int height) {
        super(drawable);
        this.width = width;
        this.height = height;
    }

    @Override // n.g_2, android.graphics.drawable.Drawable
    public final int getIntrinsicHeight() {
        return this.height;
    }

    @Override // n.g_2, android.graphics.drawable.Drawable
    public final int getIntrinsicWidth() {
        return this.width;
    }
}
