package app.calendar.data;

/**
 * Koin singleton of the calendar sync manager (app.di.ModuleDefinitions kind 10). It declares no members; nothing in the build calls one.
 */
public final class CalendarSyncManager {
    public static final CalendarSyncManager INSTANCE = new CalendarSyncManager();

    private CalendarSyncManager() {
    }
}
