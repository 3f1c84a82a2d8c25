/*
 * Handles the dialog button that turns a quick-add entry into a new event, and chooses one of two
 * paths by the hosting activity. From QuickAddActivity it opens EditEventActivity with the times,
 * title, all-day flag and rrule as extras, then finishes itself. Elsewhere it builds an
 * EventController request in the home time zone and passes it to CalendarController.createEvent.
 */
package app.calendar.dialog;

import java.util.TimeZone;
import app.calendar4.HomeTimeZone;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.android.calendar.event.EditEventActivity;
import com.android.calendar.event.LongPressAddView;
import com.jalvivex.vera.calendarplus.activities.QuickAddActivity;

import app.calendar.event.EditorPreferences;
import app.calendar.event.EventController;
import app.calendar.event.CalendarController;

import app.calendar2.EventRecord2;

import java.util.Calendar;

import java.lang.Runnable;

public final class QuickAddClickListener implements DialogInterface.OnClickListener {
    public final LongPressAddView calendarView;
    public final boolean allDay;
    public final AppCompatActivity activity;
    public final long beginTime;
    public final long endTime;
    public final EditText titleField;
    public final EventRecord2 eventModel;

    public QuickAddClickListener(LongPressAddView longPressAddView, boolean allDay, AppCompatActivity appCompatActivity, long beginTime, long endTime, EditText editText, EventRecord2 eventRecord) {
        this.calendarView = longPressAddView;
        this.allDay = allDay;
        this.activity = appCompatActivity;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.titleField = editText;
        this.eventModel = eventRecord;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The selected calendar id is used only by the createEvent path; the intent path does not
        // forward it.
        String selectedCalendarId = this.calendarView.getSelectedCalendarId();
        // 16 marks an all-day request and 0 a timed one. This value goes only to the
        // EventController, while the intent path sends allDay as a boolean extra.
        long extraLong = this.allDay ? 16L : 0L;
        if (this.activity instanceof QuickAddActivity) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setFlags(268435456);
            intent.setClass(this.activity, EditEventActivity.class);
            intent.putExtra("beginTime", this.beginTime);
            intent.putExtra("endTime", this.endTime);
            intent.putExtra("title", this.titleField.getText().toString());
            intent.putExtra("allDay", this.allDay);
            intent.putExtra("rrule", this.eventModel.rrule);
            QuickAddActivity quickAddActivity = (QuickAddActivity) this.activity;
            quickAddActivity.startActivity(intent);
            quickAddActivity.finish();
            return;
        }
        // The controller's context and updateCallback feed both home time zone lookups below.
        CalendarController controller = CalendarController.getInstance(this.activity);
        String title = this.titleField.getText().toString();
        String rrule = this.eventModel.rrule;
        Runnable updateCallback = controller.updateCallback;
        Context context = controller.context;
        EventController eventController = new EventController();
        // The request is marked with eventType 1 and id -1. beginTime and endTime are epoch
        // milliseconds, set on calendars created in the home time zone.
        eventController.eventType = 1L;
        eventController.id = -1L;
        boolean defaultFlag = EditorPreferences.defaultFlag;
        Calendar startCalendar = Calendar.getInstance(TimeZone.getTimeZone(HomeTimeZone.getHomeTimeZone(context, updateCallback)));
        eventController.startTime = startCalendar;
        startCalendar.setTimeInMillis(this.beginTime);
        // selectedTime is the same Calendar object as startTime, so a later change to one changes
        // the other.
        eventController.selectedTime = eventController.startTime;
        Calendar endCalendar = Calendar.getInstance(TimeZone.getTimeZone(HomeTimeZone.getHomeTimeZone(context, updateCallback)));
        eventController.endTime = endCalendar;
        endCalendar.setTimeInMillis(this.endTime);
        eventController.extraLong = extraLong;
        eventController.title = title;
        eventController.calendarId = selectedCalendarId;
        eventController.rrule = rrule;
        controller.createEvent(this, eventController);
    }
}
