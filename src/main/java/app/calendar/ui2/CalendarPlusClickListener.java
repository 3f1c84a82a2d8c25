/*
 * Turns a view click into one of three actions on the activity, chosen by the type given at
 * construction. Type 0 calls handlePrimaryClick. Type 1 starts a new event at the start of the
 * controller's selected day, in the activity's time zone. Any other type calls
 * handleSecondaryClick. All actions go through the activity or its controller, and the listener
 * keeps no state besides the type and the activity.
 */
package app.calendar.ui2;

import java.util.TimeZone;
import android.view.View;

import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity;

import app.calendar.event.EditorPreferences;

import app.calendar.editevent.RecurrenceBuilder;

import i4.CalendarUtils;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarPlusClickListener implements View.OnClickListener {
    public final int type;
    public final CalendarPlusActivity activity;

    public CalendarPlusClickListener(CalendarPlusActivity calendarPlusActivity, int i) {
        this.type = i;
        this.activity = calendarPlusActivity;
    }

    @Override
    public final void onClick(View view) {
        CalendarPlusActivity calendarPlusActivity = activity;
        switch (this.type) {
            case 0: {
                boolean flag = CalendarPlusActivity.companionFlag;
                calendarPlusActivity.handlePrimaryClick();
                return;
            }
            case 1: {
                long j;
                CalendarPlusActivity calendarPlusActivity2 = activity;
                String str = calendarPlusActivity2.timezone;
                if (str != null) {
                    // The selected instant is copied into a fresh Calendar in the activity's zone,
                    // so resetTime works on that zone's day rather than the device default.
                    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(str));
                    calendar.setTimeInMillis(calendarPlusActivity2.getController().selectedTime.getTimeInMillis());
                    CalendarUtils.resetTime(calendar);
                    RecurrenceBuilder recurrenceBuilder = new RecurrenceBuilder();
                    long timeInMillis = calendar.getTimeInMillis();
                    String str2 = calendarPlusActivity2.timezone;
                    if (str2 != null) {
                        // The builder takes the day start in millis plus the zone name, and the
                        // start and end sent below are read back from it, not computed here.
                        recurrenceBuilder.setStart(timeInMillis, str2);
                        long start = recurrenceBuilder.getStart();
                        long end = recurrenceBuilder.getEnd();
                        // The flags argument is 16 when the builder reports an all-day event and 0
                        // otherwise.
                        if (recurrenceBuilder.isAllDay()) {
                            j = 16;
                        } else {
                            j = 0;
                        }
                        calendarPlusActivity2.getController().sendEventRelatedEvent(calendarPlusActivity2, 1, -1, start, end, j, -1);
                        boolean enabled = EditorPreferences.enabled;
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("timezone");
                    throw null;
                } else {
                    // timezone is a late-initialised property: while it is unset, the click throws
                    // UninitializedPropertyAccessException instead of creating an event.
                    Intrinsics.throwUninitializedPropertyAccessException("timezone");
                    throw null;
                }
            }
            default: {
                boolean flag = CalendarPlusActivity.companionFlag;
                calendarPlusActivity.handleSecondaryClick();
                return;
            }
        }
    }
}
