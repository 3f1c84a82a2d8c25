/*
 * Shows a reminder popup for one calendar occurrence, chosen by the launching intent's "id",
 * "begin" and "end" extras. onCreate builds and shows an AlertDialog whose list holds that single
 * event through an EventAdapter. Tapping the row closes the popup and opens EventDetailActivity in
 * edit state, and any dismissal of the dialog finishes the activity. The Analytics session runs
 * from onStart to onStop.
 */
package com.jalvivex.vera.calendarplus.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.android.calendar.Analytics;
import com.jalvivex.vera.adapters.EventAdapter;
import com.jalvivex.vera.calendarplus.StringResources;
import com.jalvivex.vera.domain.CalendarEvent;
import com.jalvivex.vera.domain.EventItem;
import com.jalvivex.vera.utils.EventUtils;

import java.util.ArrayList;
import java.util.List;

public class CalendarPopupAlarmActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView is never called, so the dialog is the activity's whole visible content.
        showEventDialog();
    }

    @Override
    protected void onStart() {
        super.onStart();

        Analytics.startSession(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        Analytics.endSession(this);
    }

    private void showEventDialog() {
        Intent i = getIntent();

        // Missing extras fall back to -1 for the id and 0 for both times; the id is then passed on
        // as its decimal string, so -1 becomes "-1".
        final int id = i.getIntExtra("id", -1);
        long begin = i.getLongExtra("begin", 0);
        long end = i.getLongExtra("end", 0);

        CalendarEvent event = EventUtils.getEvent(this, Integer.toString(id), begin, end);

        AlertDialog.Builder builder = new AlertDialog.Builder(
                CalendarPopupAlarmActivity.this);
        builder.setTitle(StringResources.alert_title);
        List<EventItem> events = new ArrayList<>();
        events.add(event);
        // The adapter gets a one-element list, and the click handler looks the tapped item up by
        // position through this same adapter.
        final EventAdapter adapter = new EventAdapter(
                CalendarPopupAlarmActivity.this,
                android.R.layout.simple_list_item_1,
                events, false, 0);

        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The adapter hands back an EventItem, so the row is cast back to CalendarEvent to
                // read the fields the detail screen needs.
                CalendarEvent calEvent = (CalendarEvent) adapter.getEventItem(which);
                try {
                    {
                        Intent intent = new Intent(CalendarPopupAlarmActivity.this,
                                EventDetailActivity.class);
                        // These extra keys match the ones EventAlarmBroadcastReceiver puts on its
                        // notification intent, so the detail screen gets the same input from
                        // either path.
                        intent.putExtra("id", calEvent.getId());
                        intent.putExtra("eventId", calEvent.getEventId());
                        intent.putExtra("startDate", calEvent.getBegin());
                        intent.putExtra("endDate", calEvent.getEnd());
                        intent.putExtra("state", "edit");

                        // finish() only marks the popup to close once control returns, so
                        // startActivity on the next line still launches the detail screen.
                        finish();
                        startActivity(intent);
                    }
                } catch (Exception e) {
                }
            }
        });

        AlertDialog dialog = builder.create();

        // However the dialog is closed, ending the activity here keeps a layout-less activity from
        // being left open behind it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                CalendarPopupAlarmActivity.this.finish();
            }
        });

        dialog.show();
    }
}
