/*
 * Shows a popup dialog listing the calendar event instances of one day for a home-screen widget.
 * onCreate reads the widget id and selected time from the launching intent and creates the query
 * handler. onResume starts an asynchronous query of that day's instances, filtered by the widget's
 * stored preferences, or requeries a cursor it already holds. showEventListDialog builds and shows
 * the dialog from a list of events, using the same per-widget preferences for display. The cursor
 * and dialog fields are shared across lifecycle calls: onStop deactivates the cursor, onResume
 * reactivates it, and onDestroy closes the cursor and dismisses the dialog.
 */
package com.jalvivex.vera.calendarplus.activities;

import java.util.TimeZone;
import kotlin.jvm.internal.Intrinsics;

import listeners.CancelListener;
import listeners.DismissListener;
import listeners.EventDialogListener;

import common.ActivityHelper;
import common.EventQueryHandler;
import common.TimeFormatHelper;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.CalendarContract;
import android.text.format.DateUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import prefs.PreferenceHelper;

import dialogs.DialogButtonListener;

import time.CalendarUtils;

import com.jalvivex.calendarplus.integration.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import k.f_2;
import k.i_2;
import alert.AlertDialogBuilder;

import theme.ThemeManager;

import providers.CalendarProvider;

import query.AsyncQueryHandler;

import timezone.TimeZoneHelper;

import kotlin.Lazy;
import kotlin.LazyKt;

import filter.CalendarFilter;

import adapters.EventListAdapter;

public final class PopupEventListActivity extends AppCompatActivity {

    /**
     * Created in onCreate with this activity as owner and context; onResume issues the day query
     * through it with token 0.
     */
    public EventQueryHandler queryHandler;

    public ArrayList events;

    public i_2 dialog;

    /**
     * A null value makes onResume start a new query; otherwise it is deactivated in onStop,
     * requeried in onResume and closed in onDestroy.
     */
    public Cursor cursor;

    /**
     * Identifies whose preferences drive the filters and display options; it is -1 when the
     * launching intent carries no id.
     */
    public int appWidgetId;
    public static final int DEFAULT_QUERY_TOKEN = 0;
    /**
     * Built on first getValue; onCreate then sets its time zone and time to the selected moment.
     */
    public final Lazy calendar = LazyKt.lazy(new CalendarProvider(17));

    /**
     * The julian day of the given calendar tells the adapter which day it renders.
     */
    public static final void showEventListDialog(PopupEventListActivity popupEventListActivity, Calendar calendar, ArrayList arrayList) {
        popupEventListActivity.getClass();
        int days = CalendarUtils.getJulianDay(calendar);
        long timeInMillis = calendar.getTimeInMillis();
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(popupEventListActivity);
        ((f_2) alertDialogBuilder.params).e = DateUtils.formatDateRange(popupEventListActivity, timeInMillis, timeInMillis, 294934);
        EventListAdapter eventListAdapter = new EventListAdapter(popupEventListActivity, R.layout.common_event_layout, arrayList, days);
        eventListAdapter.use24Hour = false;
        eventListAdapter.darkTheme = popupEventListActivity.getResources().getBoolean(R.bool.dark);
        boolean enabled = ActivityHelper.enabled;
        SharedPreferences sharedPreferences = popupEventListActivity.getSharedPreferences("com.sampleauthor.vera.calendarplus.preferences", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        // Per-widget keys are built by formatting the widget id into a pattern, so appWidgetId 5
        // reads "appwidget5_event_duration". Absent keys fall back to 60 here, to the system
        // 24-hour setting on the next lookup and to 1 for the highlight option.
        eventListAdapter.eventDuration = sharedPreferences.getInt(String.format("appwidget%d_event_duration", Arrays.copyOf(new Object[]{Integer.valueOf(popupEventListActivity.appWidgetId)}, 1)), 60);
        SharedPreferences sharedPreferences2 = popupEventListActivity.getSharedPreferences("com.sampleauthor.vera.calendarplus.preferences", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "getSharedPreferences(...)");
        boolean use24Hour = sharedPreferences2.getBoolean(String.format("appwidget%d_use_24hour", Arrays.copyOf(new Object[]{Integer.valueOf(popupEventListActivity.appWidgetId)}, 1)), TimeFormatHelper.is24HourFormat(popupEventListActivity));
        int highlightOption = PreferenceHelper.getFormattedInt(new Object[]{Integer.valueOf(popupEventListActivity.appWidgetId)}, 1, "appwidget%d_event_color_highlight_option", sharedPreferences2, 1);
        eventListAdapter.use24Hour = use24Hour;
        eventListAdapter.highlightOption = highlightOption;
        alertDialogBuilder.setAdapter(eventListAdapter, new EventDialogListener(eventListAdapter, popupEventListActivity, 1));
        alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogButtonListener(15));
        i_2 alertDialog = alertDialogBuilder.create();
        // Stored in both the activity and the adapter so that both refer to the same dialog
        // instance.
        popupEventListActivity.dialog = alertDialog;
        eventListAdapter.dialog = alertDialog;
        alertDialog.setOnCancelListener(new CancelListener(1));
        Dialog dialog = popupEventListActivity.dialog;
        Intrinsics.checkNotNull(dialog);
        dialog.setOnDismissListener(new DismissListener(2, popupEventListActivity));
        Dialog dialog2 = popupEventListActivity.dialog;
        Intrinsics.checkNotNull(dialog2);
        dialog2.setCanceledOnTouchOutside(true);
        // From API 28 on, the window type is overwritten after copying the existing attributes, so
        // every other window attribute is kept.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Dialog dialog3 = popupEventListActivity.dialog;
            Intrinsics.checkNotNull(dialog3);
            Window window = dialog3.getWindow();
            Intrinsics.checkNotNull(window);
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.type = 1003;
            window.setAttributes(layoutParams);
        }
        // Showing is skipped when the activity is already finishing, though the built dialog is
        // still kept in the field.
        if (popupEventListActivity.isFinishing()) {
            return;
        }
        Dialog dialog4 = popupEventListActivity.dialog;
        Intrinsics.checkNotNull(dialog4);
        dialog4.show();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ThemeManager.applyTheme(this);
        this.appWidgetId = getIntent().getIntExtra("appWidgetId", -1);
        ActivityHelper.initialize(this);
        ActivityHelper.setUpActionBar(this, B());
        this.queryHandler = new EventQueryHandler((Object) this, (Context) this, 6);
        // A missing extra gives 0, the epoch.
        long longExtra = getIntent().getLongExtra("selectedTime", 0L);
        // The zone comes from TimeZoneHelper rather than the device default; onResume repeats the
        // same lookup, so both compute the day in the same zone.
        String timeZoneId = TimeZoneHelper.getTimeZone(this, null);
        Intrinsics.checkNotNullExpressionValue(timeZoneId, "getTimeZone(...)");
        Object value = this.calendar.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        ((Calendar) value).setTimeZone(TimeZone.getTimeZone(timeZoneId));
        Object value2 = this.calendar.getValue();
        Intrinsics.checkNotNullExpressionValue(value2, "getValue(...)");
        ((Calendar) value2).setTimeInMillis(longExtra);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Cursor cursor = this.cursor;
        if (cursor != null) {
            cursor.close();
        }
        i_2 currentDialog = this.dialog;
        // The dismiss listener is cleared first so dismissing during teardown does not run the
        // DismissListener attached in showEventListDialog.
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.setOnDismissListener(null);
            currentDialog.dismiss();
            this.dialog = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Cursor cursor = this.cursor;
        // With no cursor held, a fresh query for the selected day is built and started.
        if (cursor == null) {
            Uri.Builder builder = Uri.parse(CalendarContract.CONTENT_URI + "/instances/whenbyday").buildUpon();
            Intrinsics.checkNotNullExpressionValue(builder, "buildUpon(...)");
            boolean enabled = ActivityHelper.enabled;
            String timeZoneId = TimeZoneHelper.getTimeZone(this, null);
            Intrinsics.checkNotNullExpressionValue(timeZoneId, "getTimeZone(...)");
            long longExtra = getIntent().getLongExtra("selectedTime", 0L);
            int intExtra = getIntent().getIntExtra("appWidgetId", -1);
            Calendar selectedDay = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
            Intrinsics.checkNotNullExpressionValue(selectedDay, "getInstance(...)");
            selectedDay.setTimeInMillis(longExtra);
            long julianDay = CalendarUtils.getJulianDay(selectedDay);
            // The julian day is appended twice as start and end of the range. For example, day
            // 2460000 gives .../whenbyday/2460000/2460000, which limits results to instances on
            // that single day.
            ContentUris.appendId(builder, julianDay);
            ContentUris.appendId(builder, julianDay);
            SharedPreferences sharedPreferences = getSharedPreferences("com.sampleauthor.vera.calendarplus.preferences", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
            // The hide-declined flag and the calendars-to-display string feed the selection; a
            // missing calendars key passes null to CalendarFilter.
            boolean hideDeclined = PreferenceHelper.getFormattedBoolean(new Object[]{Integer.valueOf(intExtra)}, 1, "appwidget%d_hide_declined_events", sharedPreferences, false);
            String calendarsToDisplay = sharedPreferences.getString(String.format("appwidget%d_calendars_to_display", Arrays.copyOf(new Object[]{Integer.valueOf(intExtra)}, 1)), null);
            String selection = CalendarFilter.buildSelection(calendarsToDisplay, hideDeclined);
            AsyncQueryHandler handler = this.queryHandler;
            if (handler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mQueryHandler");
                throw null;
            }
            // Sorted by start time, then longer events first among equal starts (end descending),
            // then by title.
            handler.startQuery(0, builder.build(), (String[]) CalendarFilter.projection.getValue(), selection, null, "begin ASC, end DESC, title ASC");
            return;
        }
        // requery reactivates a cursor deactivated in onStop. If it fails, the cursor is closed
        // and cleared so the next onResume starts a new query.
        if (cursor.requery()) {
            return;
        }
        cursor.close();
        this.cursor = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle, PersistableBundle persistableBundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        Intrinsics.checkNotNullParameter(persistableBundle, "outPersistentState");
        // Only checks that both bundles are non-null and delegates; nothing extra is saved.
        super.onSaveInstanceState(bundle, persistableBundle);
    }

    @Override
    public final void onStop() {
        super.onStop();
        Cursor cursor = this.cursor;
        if (cursor != null) {
            // Deactivated rather than closed so that onResume can requery the same cursor.
            cursor.deactivate();
        }
        boolean enabled = ActivityHelper.enabled;
    }
}
