package app.calendar.data;

import app.calendar2.SyncResult;

/**
 * The colour and reminder tables of the calendars' accounts that the editor's EventModel reads
 * (SyncResult: entries = allowed reminder methods per account key, lazyEntries = colour key per
 * "account::colour index"). current is null until the calendars have been read (the editor's
 * loadListCoroutine, CalendarEventSync). The Koin singleton of app.di.ModuleDefinitions kind 12;
 * EventModel and CalendarEventSync name it CalendarIndex.
 */
public final class ColorProvider {
    public static final ColorProvider INSTANCE = new ColorProvider();

    public volatile SyncResult current;

    private ColorProvider() {
    }
}
