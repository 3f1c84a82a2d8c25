/*
 * Reads the event's id, start, end and notification id from the launching intent into fields, then
 * opens a time picker preset from the stored default snooze length. When a time is picked,
 * onTimeSet turns hours and minutes into a minute count, sends it with the saved fields to
 * SnoozeAlarmsService and ends the activity. onDestroy takes down a picker still on screen.
 */
package com.jalvivex.vera.calendarplus.activities;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;

import app.calendar.event.EditorPreferences;
import app.calendar.ui2.SnoozeDelayCancelListener;
import com.android.calendar.alerts.SnoozeAlarmsService;

/**
 * Asks how long to snooze one reminder (hours and minutes, starting at the default snooze) and
 * hands the answer to SnoozeAlarmsService as "snooze_minutes". Cancelling the picker closes it.
 * Started from a reminder's Snooze action when "preferences_snooze_per_event" is on.
 */
public class SnoozeDelayActivity extends Activity implements TimePickerDialog.OnTimeSetListener {
    /** Id of the picker dialog. */
    public static final int companionValue = 1;

    public long eventId;
    public long eventStart;
    public long eventEnd;
    public int notificationId;
    public TimePickerDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing event id reads as -1; the other extras fall back to 0.
        eventId = intent.getLongExtra("eventid", -1L);
        eventStart = intent.getLongExtra("eventstart", 0L);
        eventEnd = intent.getLongExtra("eventend", 0L);
        notificationId = intent.getIntExtra("notificationid", 0);
        int minutes = EditorPreferences.getPreferences(this).getInt("preferences_default_snooze", 5);
        // The default snooze in minutes is split for the picker: 90 gives 1 h 30 min, and the
        // fallback 5 gives 0 h 5 min; true shows the picker in 24-hour form.
        dialog = new TimePickerDialog(this, this, minutes / 60, minutes % 60, true);
        dialog.setOnCancelListener(new SnoozeDelayCancelListener(this));
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed first.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onTimeSet(android.widget.TimePicker view, int hourOfDay, int minute) {
        Intent intent = new Intent();
        intent.setClass(this, SnoozeAlarmsService.class);
        intent.putExtra("eventid", eventId);
        intent.putExtra("eventstart", eventStart);
        intent.putExtra("eventend", eventEnd);
        // Back to minutes: 1 h 30 min gives 90, and the largest pick, 23:59, gives 1439.
        intent.putExtra("snooze_minutes", hourOfDay * 60 + minute);
        intent.putExtra("notificationid", notificationId);
        // The data URI is the events URI followed by the event id and then the start time, so
        // intents for different event instances differ.
        android.net.Uri.Builder builder = CalendarContract.Events.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, eventId);
        ContentUris.appendId(builder, eventStart);
        intent.setData(builder.build());
        startService(intent);
        // The activity only hosts the picker, so it ends once the request is sent.
        finish();
    }
}
