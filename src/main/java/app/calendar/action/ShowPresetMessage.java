/*
 * Immutable SettingsEvent carrying a message and an optional action bar title. Equality compares
 * both with the null-safe areEqual, and the hash treats a missing title as zero.
 */
package app.calendar.action;

import kotlin.jvm.internal.Intrinsics;

public final class ShowPresetMessage implements SettingsEvent {
    public final String actionBarTitle;
    public final String message;

    /**
     * Parameters come message then title, the reverse of the field declaration order. Neither is
     * checked for null.
     */
    public ShowPresetMessage(String message, String actionBarTitle) {
        this.message = message;
        this.actionBarTitle = actionBarTitle;
    }

    public final int hashCode() {
        // The message must be non-null here, while the title may be null. Message "a" with no
        // title gives 97*31 + 0 = 3007.
        int hashCode = this.message.hashCode() * 31;
        String title = this.actionBarTitle;
        return hashCode + (title == null ? 0 : title.hashCode());
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("ShowPresetMessage(message=");
        sb.append(this.message);
        sb.append(", actionBarTitle=");
        return sb.append(this.actionBarTitle).append(')').toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowPresetMessage)) {
            return false;
        }
        ShowPresetMessage showPresetMessage = (ShowPresetMessage) obj;
        if (Intrinsics.areEqual(this.message, showPresetMessage.message) && Intrinsics.areEqual(this.actionBarTitle, showPresetMessage.actionBarTitle)) {
            return true;
        }
        return false;
    }
}
