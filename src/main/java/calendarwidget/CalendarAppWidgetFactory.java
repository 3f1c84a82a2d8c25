/*
 * Serves one list widget's rows to the widget host from a list shared by the loader and the row
 * getters. onCreate enters the factory in the service's activeWidgets map under its widget id, and
 * onDestroy removes it and empties the rows, so the service's refresh can reach it only between
 * the two. onDataSetChanged and refresh both go through loadEvents, and getCount, getViewAt and
 * getItemId read what it last stored.
 */
package calendarwidget;

import android.appwidget.AppWidgetManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.format.DateUtils;
import android.widget.RemoteViews;

import com.jalvivex.calendar.common.widget.service.CalendarAppWidgetServiceBase;
import com.jalvivex.widgets.presentation.R;

import java.util.ArrayList;

import widget.WidgetDataFactory;

/**
 * Row factory of the legacy list widget: the visible events of the next seven days, in start
 * order, one row each with the calendar colour, title, time and location. A tap on a row fills in
 * the event's view intent (the widget's template intent supplies the action).
 */
public class CalendarAppWidgetFactory implements WidgetDataFactory {
    /**
     * Seven days of 86,400,000 ms each, so 604,800,000 ms is added to now for the query's end
     * bound.
     */
    private static final long LOOK_AHEAD_MILLIS = 7 * DateUtils.DAY_IN_MILLIS;
    /**
     * loadEvents reads the cursor by index 0 to 6 in this order, so reordering this array would
     * put, for example, BEGIN into allDay.
     */
    private static final String[] PROJECTION = {
            CalendarContract.Instances.ALL_DAY,
            CalendarContract.Instances.BEGIN,
            CalendarContract.Instances.END,
            CalendarContract.Instances.TITLE,
            CalendarContract.Instances.EVENT_LOCATION,
            CalendarContract.Instances.EVENT_ID,
            CalendarContract.Instances.DISPLAY_COLOR
    };

    private final Context context;
    private final int appWidgetId;
    /**
     * Shared by the loader and the row getters; every access locks on the list itself.
     */
    private final ArrayList<Row> rows = new ArrayList<>();

    private static final class Row {
        boolean allDay;
        long begin;
        long end;
        String title;
        String location;
        long eventId;
        int color;
    }

    public CalendarAppWidgetFactory(Context context, int appWidgetId) {
        this.context = context;
        this.appWidgetId = appWidgetId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        // Registered so the service's refresh intent for this widget id reaches this factory.
        CalendarAppWidgetServiceBase.activeWidgets.put(appWidgetId, this);
    }

    @Override
    public void onDataSetChanged() {
        // The host calls this on its own; it only reloads, while refresh also sends the changed
        // notice.
        loadEvents();
    }

    @Override
    public void onDestroy() {
        CalendarAppWidgetServiceBase.activeWidgets.remove(appWidgetId);
        synchronized (rows) {
            rows.clear();
        }
    }

    /**
     * Reloads the events and tells the widget host that the list changed.
     */
    @Override
    public void refresh() {
        loadEvents();
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.events_list);
    }

    private void loadEvents() {
        long now = System.currentTimeMillis();
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        // The Instances URI takes begin and end millis as path segments, so the range runs from
        // now to now plus seven days, and an instance still running at now is included.
        ContentUris.appendId(builder, now);
        ContentUris.appendId(builder, now + LOOK_AHEAD_MILLIS);
        ArrayList<Row> loaded = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Only instances of visible calendars, earliest start first and, for equal starts, the
            // one that ends later first.
            cursor = context.getContentResolver().query(builder.build(), PROJECTION,
                    CalendarContract.Instances.VISIBLE + "=1", null,
                    CalendarContract.Instances.BEGIN + " ASC, " + CalendarContract.Instances.END + " DESC");
            // When query returns null the loop is skipped and rows end up empty.
            while (cursor != null && cursor.moveToNext()) {
                Row row = new Row();
                row.allDay = cursor.getInt(0) != 0;
                row.begin = cursor.getLong(1);
                row.end = cursor.getLong(2);
                row.title = cursor.getString(3);
                row.location = cursor.getString(4);
                row.eventId = cursor.getLong(5);
                row.color = cursor.getInt(6);
                loaded.add(row);
            }
        } catch (SecurityException noCalendarPermission) {
            // Without the calendar permission the list stays empty.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The new list replaces the old one in one locked step, so a reader sees either the old
        // rows or the new ones, never a partly filled list.
        synchronized (rows) {
            rows.clear();
            rows.addAll(loaded);
        }
    }

    @Override
    public int getCount() {
        synchronized (rows) {
            return rows.size();
        }
    }

    @Override
    public RemoteViews getViewAt(int position) {
        Row row;
        synchronized (rows) {
            // A position left over from before a reload that shrank the list gets the loading view
            // instead of an exception.
            if (position < 0 || position >= rows.size()) {
                return getLoadingView();
            }
            // The row is taken under the lock and the views are built outside it; a Row is not
            // changed after loading.
            row = rows.get(position);
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.list_widget_item);
        views.setInt(R.id.agenda_item_color, "setBackgroundColor", row.color);
        views.setTextViewText(R.id.title, row.title == null || row.title.isEmpty()
                ? context.getString(R.string.no_title_label) : row.title);
        // All-day instances are stored at UTC midnights, so they are formatted in UTC to keep
        // their date, without times.
        int flags = row.allDay
                ? DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_UTC
                : DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME;
        views.setTextViewText(R.id.time, DateUtils.formatDateRange(context, row.begin, row.end, flags));
        views.setTextViewText(R.id.where, row.location == null ? "" : row.location);
        Intent fillIn = new Intent();
        fillIn.setData(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, row.eventId));
        // The begin and end extras carry this instance's times, so a repeating event opens at the
        // tapped occurrence.
        fillIn.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, row.begin);
        fillIn.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, row.end);
        fillIn.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, row.allDay);
        views.setOnClickFillInIntent(R.id.widget_row, fillIn);
        return views;
    }

    @Override
    public RemoteViews getLoadingView() {
        return new RemoteViews(context.getPackageName(), R.layout.list_widget_loading);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        synchronized (rows) {
            if (position < 0 || position >= rows.size()) {
                // Out of range, the position itself serves as the id.
                return position;
            }
            Row row = rows.get(position);
            // Combining event id and start gives each occurrence of a repeating event its own id;
            // for example event 5 starting at 1000 gives 5 * 31 + 1000 = 1155.
            return row.eventId * 31 + row.begin;
        }
    }

    @Override
    public boolean hasStableIds() {
        // For rows in range, the ids come from the event and its start, not from the position.
        return true;
    }
}
