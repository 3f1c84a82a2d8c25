package app.widget.events;

/**
 * Marker type for the events a widget settings screen sends to its view model.
 */
public interface WidgetEvent {
}
