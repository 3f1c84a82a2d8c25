/*
 * Immutable SettingsEvent pairing an int progress with a display text. Two events are equal only
 * when both values match.
 */
package app.calendar.action;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateEventTextViews implements SettingsEvent {
    public final int progress;
    public final String text;

    /**
     * Takes text first and progress second. A null text throws NullPointerException before either
     * field is set.
     */
    public UpdateEventTextViews(String text, int progress) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.progress = progress;
        this.text = text;
    }

    public final int hashCode() {
        // Progress 50 with text "a" gives 50*31 + 97 = 1647.
        return this.text.hashCode() + (this.progress * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("UpdateEventTextViews(progress=");
        sb.append(this.progress);
        sb.append(", text=");
        return sb.append(this.text).append(')').toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateEventTextViews)) {
            return false;
        }
        UpdateEventTextViews updateEventTextViews = (UpdateEventTextViews) obj;
        // The int comparison runs first, so the text is compared only when progress matches.
        if (this.progress != updateEventTextViews.progress) {
            return false;
        }
        return Intrinsics.areEqual(this.text, updateEventTextViews.text);
    }
}
