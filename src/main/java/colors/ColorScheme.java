package colors;

/**
 * The colour source a widget settings screen hands to its view model with ActivityCreated and
 * WidgetPreferencesLoaded; the view model keeps it as the widget state's colour provider.
 */
public interface ColorScheme {
}
