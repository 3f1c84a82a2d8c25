/*
 * An immutable event carrying a launch intent, which may be null, and a required color scheme. Two
 * events are equal when both fields are equal.
 */
package app.widget.events;

import android.content.Intent;

import colors.ColorScheme;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityCreated implements WidgetEvent {
    public final Intent intent;
    public final ColorScheme colorProvider;

    public ActivityCreated(Intent intent, ColorScheme colorProvider) {
        // Only the scheme is checked, and a null scheme fails here. hashCode calls
        // colorProvider.hashCode() without a null check and relies on this rule, while the intent
        // may stay null.
        Intrinsics.checkNotNullParameter(colorProvider, "colorProvider");
        this.intent = intent;
        this.colorProvider = colorProvider;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActivityCreated)) {
            return false;
        }
        ActivityCreated that = (ActivityCreated) other;
        if (!Intrinsics.areEqual(this.intent, that.intent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.colorProvider, that.colorProvider)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null intent counts as 0. For example, a null intent with a scheme hashing to 7 gives
        // 0*31+7 = 7.
        int result = (intent == null ? 0 : intent.hashCode()) * 31;
        return colorProvider.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "ActivityCreated(intent=" + intent + ", colorProvider=" + colorProvider + ")";
    }
}
