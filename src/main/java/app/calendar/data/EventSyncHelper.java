package app.calendar.data;

/**
 * Koin singleton of the event sync helper (app.di.ModuleDefinitions kind 9). It declares no members; nothing in the build calls one.
 */
public final class EventSyncHelper {
    public static final EventSyncHelper INSTANCE = new EventSyncHelper();

    private EventSyncHelper() {
    }
}
