/*
 * A value event pairing a widget id with the color scheme loaded for it. Two events are equal only
 * when both the id and the scheme are equal.
 */
package app.widget.events;

import colors.ColorScheme;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetPreferencesLoaded implements WidgetEvent {
    public final int appWidgetId;
    public final ColorScheme colorProvider;

    public WidgetPreferencesLoaded(int appWidgetId, ColorScheme colorProvider) {
        // A null scheme fails here. This matters because hashCode calls colorProvider.hashCode()
        // directly and toString prints it.
        Intrinsics.checkNotNullParameter(colorProvider, "colorProvider");
        this.appWidgetId = appWidgetId;
        this.colorProvider = colorProvider;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WidgetPreferencesLoaded)) {
            return false;
        }
        WidgetPreferencesLoaded that = (WidgetPreferencesLoaded) other;
        if (this.appWidgetId != that.appWidgetId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.colorProvider, that.colorProvider)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, id 3 with a scheme hashing to 10 gives 3*31+10 = 103.
        int result = appWidgetId * 31;
        return colorProvider.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "WidgetPreferencesLoaded(appWidgetId=" + appWidgetId + ", colorProvider=" + colorProvider + ")";
    }
}
