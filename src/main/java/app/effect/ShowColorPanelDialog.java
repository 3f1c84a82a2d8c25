/*
 * A SideEffect holding a ColorPanelView and a default label string, both required to be non-null.
 * Equality and the hash combine the view's and the label's own equals and hashCode.
 */
package app.effect;

import afzkl.development.colorpickerview.view.ColorPanelView;
import kotlin.jvm.internal.Intrinsics;

public final class ShowColorPanelDialog implements SideEffect {

    public final ColorPanelView colorPanel;
    public final String defaultLabel;

    public ShowColorPanelDialog(ColorPanelView colorPanel, String defaultLabel) {
        // Both checks throw before any field is set, so hashCode can dereference both fields
        // without null tests.
        Intrinsics.checkNotNullParameter(colorPanel, "colorPanel");
        Intrinsics.checkNotNullParameter(defaultLabel, "defaultLabel");
        this.colorPanel = colorPanel;
        this.defaultLabel = defaultLabel;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShowColorPanelDialog)) return false;

        ShowColorPanelDialog other = (ShowColorPanelDialog) o;
        if (!Intrinsics.areEqual(colorPanel, other.colorPanel)) return false;
        if (!Intrinsics.areEqual(defaultLabel, other.defaultLabel)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = colorPanel.hashCode();
        // Combines the two hashes as 31 times the view hash plus the label hash.
        result = 31 * result + defaultLabel.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "ShowColorPanelDialog(colorPanel=" + colorPanel +
                ", defaultLabel=" + defaultLabel + ')';
    }

}
