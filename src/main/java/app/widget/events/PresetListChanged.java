package app.widget.events;

/**
 * Sent after a preset was saved or deleted, so the settings screen reloads its preset list.
 */
public final class PresetListChanged implements WidgetEvent {
    public static final PresetListChanged INSTANCE = new PresetListChanged();

    private PresetListChanged() {
    }

    @Override
    public final String toString() {
        return "PresetListChanged";
    }
}
