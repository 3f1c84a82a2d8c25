/*
 * Immutable SideEffect carrying a message and an optional action bar title; equality covers both
 * strings and tolerates null in either.
 */
package app.effect;

import kotlin.jvm.internal.Intrinsics;

public final class ShowPresetMessage implements SideEffect {
    public final String actionBarTitle;
    public final String message;

    /**
     * The message comes first in the arguments even though actionBarTitle is declared first;
     * neither argument is checked for null here.
     */
    public ShowPresetMessage(String message, String actionBarTitle) {
        this.message = message;
        this.actionBarTitle = actionBarTitle;
    }

    public final String getActionBarTitle() {
        return this.actionBarTitle;
    }

    public final String getMessage() {
        return this.message;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowPresetMessage)) {
            return false;
        }
        ShowPresetMessage showPresetMessage = (ShowPresetMessage) obj;
        // Intrinsics.areEqual treats two nulls as equal and null versus non-null as unequal.
        if (!Intrinsics.areEqual(this.message, showPresetMessage.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionBarTitle, showPresetMessage.actionBarTitle)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A null title contributes 0, so message hash h with no title gives h * 31.
        int hashCode = this.message.hashCode() * 31;
        String str = this.actionBarTitle;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    public String toString() {
        return "ShowPresetMessage(message=" + this.message + ", actionBarTitle=" + this.actionBarTitle + ')';
    }
}
