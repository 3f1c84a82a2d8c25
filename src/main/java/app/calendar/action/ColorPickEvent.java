/*
 * Settings event pairing a colour panel with a default label string; both are required non-null
 * and together define equality and the hash.
 */
package app.calendar.action;

import afzkl.development.colorpickerview.view.ColorPanelView;
import kotlin.jvm.internal.Intrinsics;

public final class ColorPickEvent implements SettingsEvent {
    public final ColorPanelView colorPanel;
    public final String defaultLabel;

    public ColorPickEvent(ColorPanelView colorPanel, String defaultLabel) {
        // Both checks run before any assignment, so no event is built when either argument is
        // null.
        Intrinsics.checkNotNullParameter(colorPanel, "colorPanel");
        Intrinsics.checkNotNullParameter(defaultLabel, "defaultLabel");
        this.colorPanel = colorPanel;
        this.defaultLabel = defaultLabel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ColorPickEvent)) return false;

        ColorPickEvent that = (ColorPickEvent) other;

        if (!Intrinsics.areEqual(this.colorPanel, that.colorPanel)) return false;
        if (!Intrinsics.areEqual(this.defaultLabel, that.defaultLabel)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        result = 31 * result + this.colorPanel.hashCode();
        // The hash is 31*colorPanel.hashCode() + defaultLabel.hashCode(); int overflow wraps
        // silently.
        result = 31 * result + this.defaultLabel.hashCode();

        return result;
    }

    @Override
    public String toString() {
        // The text form is labelled ShowColorPanelDialog, so logs show that name rather than the
        // class name.
        return "ShowColorPanelDialog(" +
                "colorPanel=" + colorPanel + ", " +
                "defaultLabel=" + defaultLabel + ')';
    }
}
