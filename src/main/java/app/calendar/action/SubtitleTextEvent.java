/*
 * Immutable event carrying one string. Its toString labels it UpdateThresholdText.
 */
package app.calendar.action;

import kotlin.jvm.internal.Intrinsics;

public final class SubtitleTextEvent implements SettingsEvent {
    public final String text;

    public SubtitleTextEvent(String text) {
        this.text = text;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SubtitleTextEvent))
            return false;
        return Intrinsics.areEqual(this.text, ((SubtitleTextEvent)other).text);
    }

    @Override
    public final int hashCode() {
        // Calls text.hashCode() directly, so it throws NullPointerException when the event was
        // built with null. equals, by contrast, accepts null on both sides.
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("UpdateThresholdText(text=").append(this.text).append(')').toString();
    }
}
