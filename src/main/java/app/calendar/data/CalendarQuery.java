package app.calendar.data;

import android.content.Context;

/**
 * Koin singleton of the calendar query over the application Context (app.di.ModuleDefinitions kind 5). It declares no other members;
 * nothing in the build calls one.
 */
public final class CalendarQuery {
    public final Context context;

    public CalendarQuery(Context context) {
        this.context = context;
    }
}
