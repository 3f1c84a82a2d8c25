package app.widgets;

/** Koin key of the widget day popup's list settings (not bound yet; the popup reads the per-widget preferences). */
public interface PopupListSettings {
}
