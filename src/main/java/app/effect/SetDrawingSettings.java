/*
 * Carries a whole settings object as a SetSettingAction. The constructor takes a
 * CalendarViewSettings and stores it in a ThemeSettings field, which the getter returns as that
 * type.
 */
package app.effect;

import app.calendar2.CalendarViewSettings;
import app.calendar2.ThemeSettings;
import kotlin.jvm.internal.Intrinsics;

public final class SetDrawingSettings implements SetSettingAction {

    public final ThemeSettings drawingSettings;

    public SetDrawingSettings(CalendarViewSettings drawingSettings) {
        // Rejects null with an exception before the field is set, so hashCode can call
        // drawingSettings.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(drawingSettings, "drawingSettings");
        this.drawingSettings = drawingSettings;
    }

    public final ThemeSettings getDrawingSettings() {
        return drawingSettings;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetDrawingSettings)) return false;

        SetDrawingSettings other = (SetDrawingSettings) o;
        // Equality and the hash both delegate to the settings object's own equals and hashCode.
        if (!Intrinsics.areEqual(drawingSettings, other.drawingSettings)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = drawingSettings.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "SetDrawingSettings(drawingSettings=" + drawingSettings + ')';
    }

}
