package app.effect;

/**
 * Side effect asking the settings screen to redraw the widget preview with the widget state's
 * current theme and events. It carries no state, so use INSTANCE.
 */
public final class DrawPreview implements SideEffect {
    public static final DrawPreview INSTANCE = new DrawPreview();

    private DrawPreview() {
    }

    @Override
    public String toString() {
        return "DrawPreview";
    }
}
