package com.jalvivex.vera.calendarplus.activities;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvivex.vera.calendarplus.R;

import app.calendar.monthbyweek.SaveCallback;
import app.calendar.monthbyweek.ToolbarHandler;
import app.calendar4.HomeTimeZone;

import java.util.Formatter;
import java.util.Locale;


/**
 * The detail screen of one event: ACTION_VIEW on Events/&lt;id&gt; (or the "id" extra), with the
 * instance's beginTime/endTime extras. Shows title, time, repeat rule, calendar, location and
 * description, re-read whenever the screen comes back (after an edit), and the owner's reply to an
 * invitation; its menu edits the event in EditEventActivity or deletes it through EventEditor's
 * dialogs, which close this screen, or e-mails its guests a quick response (QuickResponseActivity). The detail is the fragment SaveCallback; ToolbarHandler routes
 * the menu to it.
 */
public class EventInfoActivity extends AppCompatActivity {
    /** Index of this screen in the app's activity bindings (SwitchFactory kind 9). */
    public static int defaultIndex;

    /** The detail itself. */
    public SaveCallback fragment;
    /** Routes the menu to the fragment. */
    public ToolbarHandler toolbarHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri data = intent.getData();
        long eventId = intent.getLongExtra("id", -1);
        if (data != null && CalendarContract.AUTHORITY.equals(data.getAuthority()) && data.getPathSegments().size() >= 2) {
            try {
                eventId = ContentUris.parseId(data);
            } catch (RuntimeException e) {
                // keeps the extra's id
            }
        }
        fragment = new SaveCallback();
        fragment.eventId = eventId;
        fragment.begin = intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, -1);
        fragment.end = intent.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, -1);
        toolbarHandler = new ToolbarHandler(fragment);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
    }

    /**
     * The event's time as shown: "Friday, May 10, 2024, 9:00 – 10:00 AM" style in the home
     * zone; all-day events (stored at UTC midnights, end exclusive) as their dates in UTC.
     */
    public static String formatWhen(Context context, long start, long end, boolean allDay) {
        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR;
        String zone = HomeTimeZone.getHomeTimeZone(context, null);
        if (allDay) {
            flags |= DateUtils.FORMAT_UTC;
            zone = "UTC";
            // DateUtils treats the end as inclusive for all-day ranges once it is before midnight.
            end = Math.max(start, end - 1);
        } else {
            // In 24 hours when General > Use 24-hour format says so (the device clock when unset).
            flags |= DateUtils.FORMAT_SHOW_TIME | (app.calendar.event.EditorPreferences.getPreferences(context)
                    .getBoolean("use24HourFormat", android.text.format.DateFormat.is24HourFormat(context)) ? DateUtils.FORMAT_24HOUR : DateUtils.FORMAT_12HOUR);
        }
        Formatter formatter = new Formatter(new StringBuilder(50), Locale.getDefault());
        return DateUtils.formatDateRange(context, formatter, start, end, flags, zone).toString();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.editor_event_info, menu);
        boolean editable = fragment.event != null && fragment.event.getCalendarAccessLevel() >= 500;
        menu.findItem(R.id.info_action_edit).setVisible(editable);
        menu.findItem(R.id.info_action_delete).setVisible(editable);
        // The quick responses go to the event's guests (the owner's own row is not among them).
        menu.findItem(R.id.info_action_email).setVisible(fragment.event != null && !fragment.event.getAttendeesList().isEmpty());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.info_action_edit || item.getItemId() == R.id.info_action_delete || item.getItemId() == R.id.info_action_email) {
            return toolbarHandler.onMenuItemClick(item);
        }
        return super.onOptionsItemSelected(item);
    }
}
