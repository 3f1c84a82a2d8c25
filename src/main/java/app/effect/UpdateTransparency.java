/*
 * Side effect bundling an int alpha, a non-null String text and an int progress, with value
 * equality over all three; toString prints them in field order.
 */
package app.effect;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateTransparency implements SideEffect {
    public final int alpha;
    public final String text;
    public final int progress;

    /**
     * Argument order is alpha, progress, text, which differs from field order. Because both
     * numbers are int, passing progress before alpha still compiles.
     */
    public UpdateTransparency(int alpha, int progress, String text) {
        // Throws when text is null, before any field is set, which lets hashCode call
        // text.hashCode() without a null guard.
        Intrinsics.checkNotNullParameter(text, "text");
        this.alpha = alpha;
        this.text = text;
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public String getText() {
        return text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UpdateTransparency)) return false;

        final UpdateTransparency that = (UpdateTransparency) o;

        if (this.alpha != that.alpha) return false;
        if (!Intrinsics.areEqual(this.text, that.text)) return false;
        return this.progress == that.progress;
    }

    @Override
    public int hashCode() {
        int result = alpha;
        result = 31 * result + text.hashCode();
        result = 31 * result + progress;
        return result;
    }

    @Override
    public String toString() {
        return "UpdateTransparency(" +
                "alpha=" + alpha +
                ", text=" + text +
                ", progress=" + progress +
                ')';
    }
}
