package Z1;

/**
 * View binding of the main calendar screen (layout calendar_plus_activity). drawerLayout is the
 * DrawerLayout, toolbarHolder a WidgetState whose toolbar is the Toolbar, primary a
 * model.ViewBindings of the app bar (primary) and the floating action button (secondary),
 * secondary the main pane that hosts the view fragment, and tertiary the NavigationView.
 */
public final class WidgetState {
    public final Object drawerLayout;
    public final Object toolbarHolder;
    public final Object toolbar;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    public WidgetState(Object drawerLayout, Object toolbarHolder, Object toolbar, Object primary, Object secondary, Object tertiary) {
        this.drawerLayout = drawerLayout;
        this.toolbarHolder = toolbarHolder;
        this.toolbar = toolbar;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
