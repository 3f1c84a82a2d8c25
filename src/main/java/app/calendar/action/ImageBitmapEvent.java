/*
 * Settings event carrying an optional bitmap plus transition settings: a flag, a float start value
 * and a long duration. All four fields take part in equality and the hash.
 */
package app.calendar.action;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class ImageBitmapEvent implements SettingsEvent {
    public final Bitmap blurBitmap;
    public final boolean useTransition;
    public final float transitionStartValue;
    public final long transitionDuration;

    public ImageBitmapEvent(Bitmap blurBitmap,
                            boolean useTransition,
                            float transitionStartValue,
                            long transitionDuration) {
        // blurBitmap is stored without a null check; equals and hashCode below both accept a null
        // bitmap.
        this.blurBitmap = blurBitmap;
        this.useTransition = useTransition;
        this.transitionStartValue = transitionStartValue;
        this.transitionDuration = transitionDuration;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ImageBitmapEvent)) return false;

        ImageBitmapEvent that = (ImageBitmapEvent) other;

        if (!Intrinsics.areEqual(this.blurBitmap, that.blurBitmap)) return false;
        if (this.useTransition != that.useTransition) return false;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f,
        // which matches the floatToIntBits term in hashCode.
        if (Float.compare(this.transitionStartValue, that.transitionStartValue) != 0) return false;
        if (this.transitionDuration != that.transitionDuration) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        result = 31 * result + (this.blurBitmap == null ? 0 : this.blurBitmap.hashCode());
        result = 31 * result + (this.useTransition ? 1231 : 1237);
        result = 31 * result + Float.floatToIntBits(this.transitionStartValue);
        // The long is folded into an int by XORing its high and low halves; a duration of 300 has
        // zero high bits and contributes 300.
        result = 31 * result + (int) (this.transitionDuration ^ this.transitionDuration >>> 32);

        return result;
    }

    @Override
    public String toString() {
        return "SetBlurBitmapImage(" +
                "blurBitmap=" + blurBitmap + ", " +
                "useTransition=" + useTransition + ", " +
                "transitionStartValue=" + transitionStartValue + ", " +
                "transitionDuration=" + transitionDuration + ')';
    }
}
