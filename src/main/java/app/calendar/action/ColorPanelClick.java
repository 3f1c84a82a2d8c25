/*
 * Set-action wrapping the colour panel view that was clicked; two clicks are equal only when
 * Intrinsics.areEqual finds their views equal.
 */
package app.calendar.action;

import afzkl.development.colorpickerview.view.ColorPanelView;
import kotlin.jvm.internal.Intrinsics;

public final class ColorPanelClick implements SetAction {
    public final ColorPanelView view;

    public ColorPanelClick(ColorPanelView view) {
        // A null view is rejected here by throwing, so hashCode below can call view.hashCode()
        // without a null test.
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    public final ColorPanelView getView() {
        return this.view;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ColorPanelClick)) return false;

        ColorPanelClick that = (ColorPanelClick) other;

        if (!Intrinsics.areEqual(this.view, that.view)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        // With a single field the hash is just view.hashCode(), since 31*0 adds nothing.
        result = 31 * result + this.view.hashCode();

        return result;
    }

    @Override
    public String toString() {
        return "ColorPanelClick(" +
                "view=" + view + ')';
    }
}
