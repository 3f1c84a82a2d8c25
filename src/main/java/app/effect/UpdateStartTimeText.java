/*
 * Side effect carrying one String of start time text, which may be null. equals uses
 * Intrinsics.areEqual so two nulls match, and hashCode maps null to 0 and otherwise uses
 * String.hashCode, so equal texts always hash alike.
 */
package app.effect;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateStartTimeText implements SideEffect {
    public final String startTimeText;

    public UpdateStartTimeText(String startTimeText) {
        this.startTimeText = startTimeText;
    }

    public String getStartTimeText() {
        return startTimeText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UpdateStartTimeText)) return false;

        final UpdateStartTimeText that = (UpdateStartTimeText) o;

        return Intrinsics.areEqual(this.startTimeText, that.startTimeText);
    }

    @Override
    public int hashCode() {
        return startTimeText == null ? 0 : startTimeText.hashCode();
    }

    @Override
    public String toString() {
        return "UpdateStartTimeText(" +
                "startTimeText=" + startTimeText +
                ')';
    }
}
