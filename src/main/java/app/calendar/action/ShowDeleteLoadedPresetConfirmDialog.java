/*
 * Immutable SettingsEvent carrying a message string, compared with the null-safe areEqual and
 * hashed from the string.
 */
package app.calendar.action;

import kotlin.jvm.internal.Intrinsics;

public final class ShowDeleteLoadedPresetConfirmDialog implements SettingsEvent {
    public final String message;

    public ShowDeleteLoadedPresetConfirmDialog(String message) {
        this.message = message;
    }

    public final int hashCode() {
        // Requires a non-null message. The constructor does not check for null, but this line
        // dereferences the field, so a null message throws NullPointerException here even though
        // equals would accept it.
        return this.message.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("ShowDeleteLoadedPresetConfirmDialog(message=");
        return sb.append(this.message).append(')').toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowDeleteLoadedPresetConfirmDialog)) {
            return false;
        }
        return Intrinsics.areEqual(this.message, ((ShowDeleteLoadedPresetConfirmDialog) obj).message);
    }
}
