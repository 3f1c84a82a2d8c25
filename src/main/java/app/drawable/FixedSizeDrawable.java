/*
 * Wraps another drawable and delegates drawing to it through DrawableWrapperCompat, but reports
 * the width and height fixed at construction as its intrinsic size, whatever the wrapped
 * drawable's own size is.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;

/**
 * Wraps a drawable and reports a fixed intrinsic size.
 */
public final class FixedSizeDrawable extends DrawableWrapperCompat {

    public final int height;
    public final int width;

    /**
     * Sizes are stored exactly as given, with no checks, and layouts that measure this drawable
     * see only these values.
     */
    public FixedSizeDrawable(Drawable drawable, int width, int height) {
        super(drawable);
        this.width = width;
        this.height = height;
    }

    @Override // DrawableWrapperCompat, android.graphics.drawable.Drawable
    public final int getIntrinsicHeight() {
        return this.height;
    }

    @Override // DrawableWrapperCompat, android.graphics.drawable.Drawable
    public final int getIntrinsicWidth() {
        return this.width;
    }
}
