package app.calendar.async;

import app.calendar2.ApplicationSettings;
import app.calendar2.CalendarSettingsView;

/**
 * The ApplicationSettings the Koin modules bind: hands the month, custom-week and year views their
 * drawing settings, read fresh from the app's preferences on every call by
 * app.calendar.dialog.CalendarSettings.getMonthViewSettings.
 */
public final class MonthViewSettingsHolder implements ApplicationSettings, ViewProvider {
    @Override
    public CalendarSettingsView getSettings() {
        return app.calendar.dialog.CalendarSettings.INSTANCE.getMonthViewSettings();
    }
}
