/*
 * Immutable action wrapping one settings object. Equality, hashing and text output all delegate to
 * that object.
 */
package app.calendar.action;

import app.calendar2.ThemeSettings;
import app.calendar2.WidgetSettings;
import kotlin.jvm.internal.Intrinsics;

public final class SetDrawingSettings implements SetAction {
    public final ThemeSettings drawingSettings;

    /**
     * Takes a WidgetSettings but stores it as a ThemeSettings, which compiles only because
     * WidgetSettings is assignable to ThemeSettings. A null argument throws at the Kotlin check.
     */
    public SetDrawingSettings(WidgetSettings drawingSettings) {
        Intrinsics.checkNotNullParameter(drawingSettings, "drawingSettings");
        this.drawingSettings = drawingSettings;
    }

    public final ThemeSettings getDrawingSettings() {
        return drawingSettings;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SetDrawingSettings))
            return false;
        // Relies on the settings object's own equals. Two actions are therefore equal whenever
        // their settings compare equal, even when they are separate instances.
        return Intrinsics.areEqual(drawingSettings, ((SetDrawingSettings)other).drawingSettings);
    }

    @Override
    public final int hashCode() {
        return drawingSettings.hashCode();
    }

    @Override
    public final String toString() {
        return "SetDrawingSettings(drawingSettings=" + drawingSettings + ')';
    }
}
