/*
 * A SideEffect carrying one message string, compared with Intrinsics.areEqual and hashed by the
 * string's own hashCode.
 */
package app.effect;

import kotlin.jvm.internal.Intrinsics;

public final class ShowDeleteLoadedPresetConfirmDialog implements SideEffect {

    public final String message;

    public ShowDeleteLoadedPresetConfirmDialog(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShowDeleteLoadedPresetConfirmDialog)) return false;

        ShowDeleteLoadedPresetConfirmDialog other = (ShowDeleteLoadedPresetConfirmDialog) o;
        if (!Intrinsics.areEqual(message, other.message)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls message.hashCode() directly, so hashing relies on a non-null message; the
        // constructor does not check for one.
        int result = message.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "ShowDeleteLoadedPresetConfirmDialog(message=" + message + ')';
    }

}
