/*
 * Immutable SetSettingAction carrying the color panel view that was clicked; two clicks are equal
 * when their views are equal under the view's own equals.
 */
package app.effect;

import afzkl.development.colorpickerview.view.ColorPanelView;
import kotlin.jvm.internal.Intrinsics;

public final class ColorPanelClick implements SetSettingAction {
    public final ColorPanelView view;

    public ColorPanelClick(ColorPanelView view) {
        // Rejects a null view at construction, which lets hashCode call view.hashCode() without a
        // null check.
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    public final ColorPanelView getView() {
        return this.view;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorPanelClick)) {
            return false;
        }
        ColorPanelClick colorPanelClick = (ColorPanelClick) obj;
        if (!Intrinsics.areEqual(this.view, colorPanelClick.view)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.view.hashCode();
    }

    public String toString() {
        return "ColorPanelClick(view=" + this.view + ")";
    }
}
