package app.calendar.data;

/**
 * Koin singleton of the calendar settings (app.di.ModuleDefinitions kind 18). It declares no members; nothing in the build calls one.
 */
public final class CalendarSettings {
    public static final CalendarSettings INSTANCE = new CalendarSettings();

    private CalendarSettings() {
    }
}
