/*
 * Immutable event wrapping one start-time text. The constructor stores the string as given,
 * without a null check.
 */
package app.calendar.action;

import kotlin.jvm.internal.Intrinsics;

public final class TitleTextEvent implements SettingsEvent {
    public final String startTimeText;

    public TitleTextEvent(String startTime) {
        this.startTimeText = startTime;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof TitleTextEvent))
            return false;
        return Intrinsics.areEqual(this.startTimeText, ((TitleTextEvent)other).startTimeText);
    }

    @Override
    public final int hashCode() {
        // Calls startTimeText.hashCode(), so this throws when the text is null. equals uses a
        // null-tolerant comparison and does not throw.
        return this.startTimeText.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("UpdateStartTimeText(startTimeText=").append(this.startTimeText).append(')').toString();
    }
}
