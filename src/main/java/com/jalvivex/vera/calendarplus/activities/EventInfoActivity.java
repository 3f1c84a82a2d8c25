package com.jalvivex.vera.calendarplus.activities;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.calendar.event.EditEventActivity;
import com.jalvivex.vera.calendarplus.R;

import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.calendar.data.Projections;
import app.calendar.editevent.EditEventFragment;
import app.calendar.event.EventEditor;
import app.calendar2.EventRecord;

/**
 * The detail screen of one event: ACTION_VIEW on Events/&lt;id&gt; (or the "id" extra), with the
 * instance's beginTime/endTime extras. Shows title, time, repeat rule, calendar, location and
 * description, re-read whenever the screen comes back (after an edit); its menu edits the event in
 * EditEventActivity or deletes it through EventEditor's dialogs, which close this screen.
 */
public class EventInfoActivity extends AppCompatActivity {
    /** Index of this screen in the app's activity bindings (SwitchFactory kind 9). */
    public static int defaultIndex;

    private final ExecutorService reader = Executors.newSingleThreadExecutor();
    public long eventId = -1;
    public long begin = -1;
    public long end = -1;
    /** The event as last read; null before the read or when it is gone. */
    public EventRecord event;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor_event_info);
        Intent intent = getIntent();
        Uri data = intent.getData();
        eventId = intent.getLongExtra("id", -1);
        if (data != null && CalendarContract.AUTHORITY.equals(data.getAuthority()) && data.getPathSegments().size() >= 2) {
            try {
                eventId = ContentUris.parseId(data);
            } catch (RuntimeException e) {
                // keeps the extra's id
            }
        }
        begin = intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, -1);
        end = intent.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        final Context context = getApplicationContext();
        final long id = eventId;
        reader.execute(() -> {
            EventRecord record = readEvent(context, id);
            String calendarName = record == null ? null : readCalendarName(context, record.calendarId);
            runOnUiThread(() -> show(record, calendarName));
        });
    }

    @Override
    protected void onDestroy() {
        reader.shutdown();
        super.onDestroy();
    }

    private static EventRecord readEvent(Context context, long id) {
        if (id < 0) {
            return null;
        }
        Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id);
        try (Cursor cursor = context.getContentResolver().query(uri, Projections.EVENT, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? Projections.readEventRecord(cursor) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String readCalendarName(Context context, int calendarId) {
        Uri uri = ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, calendarId);
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"calendar_displayName"}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void show(EventRecord record, String calendarName) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        event = record;
        TextView title = findViewById(R.id.info_title);
        if (record == null) {
            title.setText(R.string.editor_event_gone);
            setText(R.id.info_when, null);
            setText(R.id.info_repeat, null);
            setText(R.id.info_calendar, null);
            setText(R.id.info_location, null);
            setText(R.id.info_description, null);
            invalidateOptionsMenu();
            return;
        }
        title.setText(TextUtils.isEmpty(record.title) ? getString(R.string.editor_no_title) : record.title);
        // The instance that was tapped; for a single event (or no times given) the event's own.
        long first = begin > 0 && !TextUtils.isEmpty(record.rrule) ? begin : record.start;
        long last = begin > 0 && end >= begin && !TextUtils.isEmpty(record.rrule) ? end
                : EditEventFragment.endOf(record);
        setText(R.id.info_when, formatWhen(this, first, last, record.allDay));
        String repeat = null;
        int position = EditEventFragment.repeatPositionOf(record.rrule);
        if (!TextUtils.isEmpty(record.rrule)) {
            repeat = position > 0 ? getResources().getStringArray(R.array.editor_repeat_labels)[position] : record.rrule;
        }
        setText(R.id.info_repeat, repeat);
        setText(R.id.info_calendar, calendarName);
        setText(R.id.info_location, record.location);
        setText(R.id.info_description, record.description);
        invalidateOptionsMenu();
    }

    private void setText(int id, CharSequence text) {
        TextView view = findViewById(id);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * The event's time as shown: "Friday, May 10, 2024, 9:00 – 10:00 AM" style in the device
     * zone; all-day events (stored at UTC midnights, end exclusive) as their dates in UTC.
     */
    public static String formatWhen(Context context, long start, long end, boolean allDay) {
        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR;
        String zone = null;
        if (allDay) {
            flags |= DateUtils.FORMAT_UTC;
            zone = "UTC";
            // DateUtils treats the end as inclusive for all-day ranges once it is before midnight.
            end = Math.max(start, end - 1);
        } else {
            flags |= DateUtils.FORMAT_SHOW_TIME;
        }
        Formatter formatter = new Formatter(new StringBuilder(50), Locale.getDefault());
        return DateUtils.formatDateRange(context, formatter, start, end, flags, zone).toString();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.editor_event_info, menu);
        boolean editable = event != null && event.calendarAccessLevel >= 500;
        menu.findItem(R.id.info_action_edit).setVisible(editable);
        menu.findItem(R.id.info_action_delete).setVisible(editable);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.info_action_edit && event != null) {
            Intent intent = new Intent(Intent.ACTION_EDIT, ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId));
            intent.setClass(this, EditEventActivity.class);
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin);
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end);
            intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, event.allDay);
            intent.putExtra("editMode", true);
            startActivity(intent);
            return true;
        }
        if (item.getItemId() == R.id.info_action_delete && event != null) {
            new EventEditor(this, this, true).load(begin, begin > 0 && end >= begin ? end : -1, eventId);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
