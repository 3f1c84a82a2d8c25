/*
 * Carries a blur bitmap plus the settings for fading it in, as a SideEffect value whose four
 * fields are final and set only by the constructor. equals and hashCode both use all four fields,
 * so two instances built from the same bitmap and settings match.
 */
package app.effect;

import android.graphics.Bitmap;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapTransition implements SideEffect {

    /**
     * May be null: equals compares it with the null-safe Intrinsics.areEqual, and hashCode maps
     * null to 0.
     */
    public final Bitmap blurBitmap;
    public final boolean useTransition;
    public final float transitionStartValue;
    public final long transitionDuration;

    public BitmapTransition(Bitmap blurBitmap, boolean useTransition, float transitionStartValue,
            long transitionDuration) {
        this.blurBitmap = blurBitmap;
        this.useTransition = useTransition;
        this.transitionStartValue = transitionStartValue;
        this.transitionDuration = transitionDuration;
    }

    public final boolean getUseTransition() {
        return useTransition;
    }

    public final float getTransitionStartValue() {
        return transitionStartValue;
    }

    public final long getTransitionDuration() {
        return transitionDuration;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BitmapTransition)) return false;

        BitmapTransition other = (BitmapTransition) o;
        // Float.compare rather than == keeps equals consistent with the floatToIntBits hash: two
        // NaN start values count as equal, while 0.0f and -0.0f do not.
        return Intrinsics.areEqual(blurBitmap, other.blurBitmap) &&
                useTransition == other.useTransition &&
                Float.compare(transitionStartValue, other.transitionStartValue) == 0 &&
                transitionDuration == other.transitionDuration;
    }

    @Override
    public final int hashCode() {
        int result = (blurBitmap==null ? 0 : blurBitmap.hashCode());
        // Same values as Boolean.hashCode: true adds 1231, false adds 1237.
        result = 31 * result + (useTransition ? 1231 : 1237);
        result = 31 * result + Float.floatToIntBits(transitionStartValue);
        // Folds the 64-bit duration into an int the way Long.hashCode does; for 300 the high word
        // is 0, so 300 is added unchanged.
        result = 31 * result + (int) (transitionDuration ^ (transitionDuration >>> 32));
        return result;
    }

    @Override
    public final String toString() {
        return "SetBlurBitmapImage(blurBitmap=" + blurBitmap + ", useTransition=" + useTransition +
                ", transitionStartValue=" + transitionStartValue + ", transitionDuration=" +
                transitionDuration + ')';
    }

}
