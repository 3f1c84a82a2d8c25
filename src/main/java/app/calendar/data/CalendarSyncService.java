package app.calendar.data;

/**
 * Koin singleton that the event editor's preferences look up (EditEventPrefsProvider) (app.di.ModuleDefinitions kind 8). It declares no members; nothing in the build calls one.
 */
public final class CalendarSyncService {
    public static final CalendarSyncService INSTANCE = new CalendarSyncService();

    private CalendarSyncService() {
    }
}
