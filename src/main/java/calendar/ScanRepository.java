package calendar;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.jalvivex.vera.calendarplus.activities.SearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The event search's Instances query (app.reminder.ReminderScanCoroutine runs it for SearchActivity);
 * also the Koin key KoinServiceFactory kind 16 looks up (nothing creates that kind).
 */
public final class ScanRepository {
    private static final String[] PROJECTION = {
            CalendarContract.Instances.EVENT_ID, CalendarContract.Instances.TITLE,
            CalendarContract.Instances.BEGIN, CalendarContract.Instances.END,
            CalendarContract.Instances.ALL_DAY};
    private static final String SELECTION = CalendarContract.Instances.TITLE + " LIKE ? OR "
            + CalendarContract.Instances.DESCRIPTION + " LIKE ? OR "
            + CalendarContract.Instances.EVENT_LOCATION + " LIKE ?";

    private final Context context;

    public ScanRepository(Context context) {
        this.context = context;
    }

    /**
     * The instances between start and end whose title, description or location contains the text,
     * earliest first. includeAll is the request's (the search screen always asks for all calendars);
     * nothing in the tree says what a narrower search keeps, so the query has no calendar filter.
     */
    public final List<SearchActivity.Result> scan(long start, long end, boolean includeAll, String searchText) {
        final List<SearchActivity.Result> found = new ArrayList<>();
        final String like = "%" + searchText + "%";
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, start);
        ContentUris.appendId(builder, end);
        try (Cursor cursor = context.getContentResolver().query(builder.build(), PROJECTION, SELECTION,
                new String[]{like, like, like}, CalendarContract.Instances.BEGIN + " ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                found.add(new SearchActivity.Result(cursor.getLong(0), cursor.getString(1), cursor.getLong(2),
                        cursor.getLong(3), cursor.getInt(4) != 0));
            }
        } catch (RuntimeException e) {
            // No calendar access: nothing is found.
        }
        return found;
    }
}
