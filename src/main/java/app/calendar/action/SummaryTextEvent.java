/*
 * Immutable event carrying one title string, with value equality on that string.
 */
package app.calendar.action;

import kotlin.jvm.internal.Intrinsics;

public final class SummaryTextEvent implements SettingsEvent {
    public final String title;

    public SummaryTextEvent(String title) {
        this.title = title;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SummaryTextEvent))
            return false;
        return Intrinsics.areEqual(this.title, ((SummaryTextEvent)other).title);
    }

    @Override
    public final int hashCode() {
        // Dereferences title, so a null title makes hashCode throw. The constructor does not check
        // for null, and equals tolerates it.
        return this.title.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("UpdateTitle(title=").append(this.title).append(')').toString();
    }
}
