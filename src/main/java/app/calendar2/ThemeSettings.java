package app.calendar2;

/**
 * Common type of the drawing settings of one widget or view (ListThemeVO, WidgetSettings). It has
 * no members of its own; users cast to the concrete settings class they expect.
 */
public interface ThemeSettings {
}
