package app.calendar.async;

/**
 * Koin key of the source that lists the app's widget providers. It declares no members; callers
 * cast the bound object to its implementation.
 */
public interface WidgetProviderSource {
}
