package app.calendar.async;

import app.calendar2.CalendarSettingsView;

/**
 * Implemented by the ApplicationSettings holder: hands out the current drawing settings of the
 * month, custom-week and year views, read fresh on every call.
 */
public interface ViewProvider {
    CalendarSettingsView getSettings();
}
