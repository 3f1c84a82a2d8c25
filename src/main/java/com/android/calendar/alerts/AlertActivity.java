/*
 * Lists the reminder notifications this app is showing, picking out those whose extras carry the
 * AlertReceiver event id, and rebuilds the list on every resume. The alerts list and the adapter's
 * text rows are filled and cleared together, so row position N always matches alerts entry N.
 * Tapping a row cancels that notification and opens its event instance. Dismiss all cancels every
 * listed notification and closes the screen.
 */
package com.android.calendar.alerts;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.service.notification.StatusBarNotification;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalvivex.calendarplus.integration.R;

import java.util.ArrayList;

/**
 * The alert screen: the reminders now showing (one row per event instance, "title — time").
 * Tapping a row opens that event; "Dismiss all" removes every reminder notification.
 */
public class AlertActivity extends Activity {
    /**
     * Kept index-aligned with adapter's rows; the click listener looks up the tapped notification
     * by row position.
     */
    public final ArrayList<StatusBarNotification> alerts = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        // The position is valid in alerts only because loadAlerts adds each notification and its
        // row in the same step.
        list.setOnItemClickListener((parent, view, position, id) -> openEvent(alerts.get(position)));
        // Zero height with weight 1 lets the list take all the room left above the Dismiss all
        // button.
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button dismissAll = new Button(this);
        dismissAll.setId(android.R.id.button1);
        dismissAll.setText(R.string.dismiss_all_label);
        dismissAll.setOnClickListener(v -> {
            dismissAllAlerts();
            finish();
        });
        root.addView(dismissAll);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up notifications snoozed, dismissed or posted while the screen was
        // away, including the one cancelled by openEvent.
        loadAlerts();
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Reads the reminder notifications now showing. */
    public void loadAlerts() {
        // Both lists are emptied first; otherwise each resume would append the same reminders
        // again.
        alerts.clear();
        adapter.clear();
        for (StatusBarNotification shown : notificationManager().getActiveNotifications()) {
            Bundle extras = shown.getNotification().extras;
            // Only reminder notifications carry the event id extra, so other notifications of the
            // app stay off the list.
            if (extras.containsKey(AlertReceiver.EXTRA_EVENT_ID)) {
                alerts.add(shown);
                adapter.add(extras.getCharSequence(Notification.EXTRA_TITLE) + " — " + extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
    }

    private void openEvent(StatusBarNotification alert) {
        Bundle extras = alert.getNotification().extras;
        Intent intent = new Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI,
                extras.getLong(AlertReceiver.EXTRA_EVENT_ID)));
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, extras.getLong(AlertReceiver.EXTRA_EVENT_START));
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, extras.getLong(AlertReceiver.EXTRA_EVENT_END));
        // Keeps the view intent inside this app, so another calendar app cannot take it.
        intent.setPackage(getPackageName());
        // Cancelled before the event opens; the list itself is refreshed by onResume on return.
        notificationManager().cancel(alert.getId());
        startActivity(intent);
    }

    /** Removes every reminder notification. */
    public void dismissAllAlerts() {
        for (StatusBarNotification alert : alerts) {
            notificationManager().cancel(alert.getId());
        }
        alerts.clear();
        adapter.clear();
    }
}
