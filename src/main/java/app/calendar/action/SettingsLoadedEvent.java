/*
 * Settings event wrapping one WidgetSettings value, with equality checked through
 * Intrinsics.areEqual.
 */
package app.calendar.action;

import app.calendar2.WidgetSettings;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsLoadedEvent implements SettingsEvent {
    public final WidgetSettings themeVO;

    public SettingsLoadedEvent(WidgetSettings themeVO) {
        // Callers must pass a non-null themeVO: equals accepts null, but hashCode dereferences it
        // and would throw NullPointerException.
        this.themeVO = themeVO;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SettingsLoadedEvent)) return false;

        SettingsLoadedEvent that = (SettingsLoadedEvent) other;

        if (!Intrinsics.areEqual(this.themeVO, that.themeVO)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        result = 31 * result + this.themeVO.hashCode();

        return result;
    }

    @Override
    public String toString() {
        // The text form is labelled BindDrawingSettingsToPreview.
        return "BindDrawingSettingsToPreview(" +
                "themeVO=" + themeVO + ')';
    }
}
