/*
 * Immutable SettingsEvent carrying preformatted end time text, compared with the null-safe
 * areEqual.
 */
package app.calendar.action;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateEndTimeText implements SettingsEvent {
    public final String endTimeText;

    public UpdateEndTimeText(String endTimeText) {
        this.endTimeText = endTimeText;
    }

    public int hashCode() {
        // The constructor does not reject null, but this line dereferences the text, so hashing
        // requires a non-null value.
        return this.endTimeText.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("UpdateEndTimeText(endTimeText=");
        return sb.append(this.endTimeText).append(')').toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof UpdateEndTimeText) && Intrinsics.areEqual(this.endTimeText, ((UpdateEndTimeText) obj).endTimeText);
    }
}
