/*
 * Immutable event value carrying an alpha, a progress and a text. It is one of the SettingsEvent
 * types, and all three fields take part in equality.
 */
package app.calendar.action;

import kotlin.jvm.internal.Intrinsics;

public final class ImageAlphaEvent implements SettingsEvent {
    public final int progress;
    public final int alpha;
    public final String text;

    /**
     * Arguments arrive in the order alpha, progress, text, which differs from the field order. The
     * Kotlin check throws when text is null, so later calls may assume text is non-null.
     */
    public ImageAlphaEvent(int alpha, int progress, String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.alpha = alpha;
        this.text = text;
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof ImageAlphaEvent))
            return false;
        if (alpha != ((ImageAlphaEvent)other).alpha)
            return false;
        if (!Intrinsics.areEqual(text, ((ImageAlphaEvent)other).text))
            return false;
        return (this.progress == ((ImageAlphaEvent)other).progress);
    }

    @Override
    public final int hashCode() {
        // Mixes the fields in the order alpha, text, progress, multiplying by 31 at each step. For
        // example, alpha 2, progress 3 and a text whose hash is h give (62 + h) * 31 + 3.
        return (alpha * 31 + this.text.hashCode()) * 31 + this.progress;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("UpdateTransparency(alpha=").append(alpha).append(", text=").append(text).append(", progress=");
        return sb.append(this.progress).append(')').toString();
    }
}
