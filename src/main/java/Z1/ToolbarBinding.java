package Z1;

/** The toolbar row of a settings screen's app bar: the toolbar and the action (done) button. */
public final class ToolbarBinding {
    public final Object toolbar;
    public final Object actionButton;

    public ToolbarBinding(Object toolbar, Object actionButton) {
        this.toolbar = toolbar;
        this.actionButton = actionButton;
    }
}
