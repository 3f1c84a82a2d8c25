package app.calendar.editevent;

import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.widget.ArrayAdapter;

import java.util.LinkedHashSet;

/**
 * Suggestions for the editor's title field: the titles of the events already in the calendars,
 * most recent first, each once. TitleAdapter and LocationAdapter differ only in the column read.
 */
public class TitleAdapter extends ArrayAdapter<String> {

    public TitleAdapter(Context context) {
        this(context, CalendarContract.Events.TITLE);
    }

    TitleAdapter(Context context, String column) {
        super(context, android.R.layout.simple_dropdown_item_1line);
        LinkedHashSet<String> values = new LinkedHashSet<>();
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{column}, column + " IS NOT NULL AND " + column + " != ''", null,
                CalendarContract.Events.DTSTART + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        } catch (RuntimeException e) {
            // No provider or no calendar permission: no suggestions.
        }
        addAll(values);
    }
}
