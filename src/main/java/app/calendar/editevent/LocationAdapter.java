package app.calendar.editevent;

import android.content.Context;
import android.provider.CalendarContract;

/** Suggestions for the editor's location field: the locations of the events already in the calendars. */
public final class LocationAdapter extends TitleAdapter {

    public LocationAdapter(Context context) {
        super(context, CalendarContract.Events.EVENT_LOCATION);
    }
}
