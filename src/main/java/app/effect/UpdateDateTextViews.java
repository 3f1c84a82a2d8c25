/*
 * Immutable SideEffect carrying a text string and an int progress, with value equality over both.
 */
package app.effect;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateDateTextViews implements SideEffect {
    public final int progress;
    public final String text;

    /**
     * Text comes first in the arguments while progress comes first in toString; a null text is
     * rejected here, letting hashCode call text.hashCode() directly.
     */
    public UpdateDateTextViews(String text, int progress) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.progress = progress;
        this.text = text;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateDateTextViews)) {
            return false;
        }
        UpdateDateTextViews updateDateTextViews = (UpdateDateTextViews) obj;
        if (this.progress != updateDateTextViews.progress) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, updateDateTextViews.text)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: text "A" (hash 65) and progress 3 give 65 + 3 * 31 = 158.
        return this.text.hashCode() + (this.progress * 31);
    }

    public String toString() {
        return "UpdateDateTextViews(progress=" + this.progress + ", text=" + this.text + ')';
    }
}
