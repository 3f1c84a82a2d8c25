package model;

import androidx.appcompat.widget.Toolbar;

/**
 * A group of up to three views (or values) of one screen part: primary, secondary, tertiary.
 * Made from a toolbar it holds the toolbar and, as tertiary, the toolbar's own navigation
 * content description.
 */
public final class ViewBindings {
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    public ViewBindings(Object primary, Object secondary, Object tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    public ViewBindings(Toolbar toolbar) {
        this(toolbar, toolbar.getNavigationIcon(), toolbar.getNavigationContentDescription());
    }
}
