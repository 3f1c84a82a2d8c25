/*
 * Supplies one of nine values to the day-and-week settings activity, chosen by the index fixed at
 * construction: an event dispatch, a palette, calendars in the activity's time zone, a
 * today-in-range flag, the widget id, the stored start time, a start-of-day timestamp, or an error
 * message. Each case reads from the shared activity, mostly through its lazy fields, so those must
 * be ready before invoke runs. The value -1 marks "no focus time" in cases 3 and 8, and case 7
 * returns -1 when no start time is stored.
 */
package app.widget.settings;

import android.content.Intent;
import android.content.SharedPreferences;

import app.calendar2.WeekSettings;
import app.support.PaletteHelper;
import dates.CalendarUtils;
import app.widget.events.DefaultSelection;

import com.jalvivex.widgets.presentation.R;
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;

import java.util.TimeZone;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AdLoadCallback implements Function0<Object> {
    /**
     * index selects the branch in invoke; any value above 8 or below 0 falls to the error-message
     * branch.
     */
    public final int index;
    public final DayAndWeekWidgetSettingsActivityBase activity;

    public AdLoadCallback(DayAndWeekWidgetSettingsActivityBase dayAndWeekWidgetSettingsActivityBase, int index) {
        this.index = index;
        this.activity = dayAndWeekWidgetSettingsActivityBase;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        int result = 0;
        DayAndWeekWidgetSettingsActivityBase activity = this.activity;
        switch (index) {
            case 0: {
                int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                // Case 0 only dispatches DefaultSelection and returns Unit, so the caller gets no
                // useful value back.
                activity.dispatchWidgetEvent(DefaultSelection.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1:
                // The lazy value is cast to WeekSettings; any other type there throws
                // ClassCastException.
                return PaletteHelper.fromSettings((WeekSettings) activity.eventFormatterLazy.getValue());
            case 2: {
                int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                // Cases 2 and 5 do the same thing: each call builds a new Calendar at the current
                // instant in the activity's time zone.
                return Calendar.getInstance(TimeZone.getTimeZone(activity.currentTimeZone()));
            }
            case 3: {
                int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                // true when today falls inside the shown range, or no start time is stored
                if (activity.getFocusTime() != -1L) {
                    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(activity.currentTimeZone()));
                    calendar.setTimeInMillis(activity.getFocusTime());
                    CalendarUtils.clearTime(calendar);
                    int firstDay = CalendarUtils.getJulianDay(calendar);
                    // The range covers daysPerPage days starting at the focus day. For example,
                    // firstDay 100 with 7 days per page gives lastDay 106, so today 103 yields
                    // true and today 107 yields false.
                    int lastDay = activity.getDayAndWeekTheme().daysPerPage + firstDay - 1;
                    Calendar todayCalendar = activity.todayCalendar;
                    if (todayCalendar == null) {
                        // throwUninitializedPropertyAccessException always throws, so the throw
                        // null after it is never reached; todayCalendar must be set before case 3
                        // runs.
                        Intrinsics.throwUninitializedPropertyAccessException("todayCalendar");
                        throw null;
                    }
                    int today = CalendarUtils.getJulianDay(todayCalendar);
                    if (firstDay <= today && today <= lastDay) {
                        result = 1;
                    }
                } else {
                    result = 1;
                }
                return result != 0;
            }
            case 4: {
                int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                Intent intent = activity.getIntent();
                // With no intent, the boxed Integer 0 is returned, because result is still 0 here;
                // a missing extra also gives 0.
                return intent != null ? intent.getIntExtra("appWidgetId", 0) : result;
            }
            case 5: {
                int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                return Calendar.getInstance(TimeZone.getTimeZone(activity.currentTimeZone()));
            }
            case 6: {
                int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(activity.currentTimeZone()));
                // Unlike case 2, the instant comes from nowMillisLazy, so repeated calls reuse
                // that one cached time.
                calendar.setTimeInMillis(((Number) activity.nowMillisLazy.getValue()).longValue());
                return calendar;
            }
            case 7:
                return ((SharedPreferences) activity.helperLazy.getValue())
                        .getLong(((Number) activity.widgetIdLazy.getValue()).intValue() + ".startTime", -1L);
            case 8: {
                int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                // The focus time is used only when it is set and tempCalendarLazy yields false;
                // otherwise the current wall-clock time is used.
                long millis = activity.getFocusTime() != -1L && !((Boolean) activity.tempCalendarLazy.getValue()).booleanValue() ? activity.getFocusTime()
                        : System.currentTimeMillis();
                Object value = activity.firstDayLazy.getValue();
                Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
                Calendar calendar = (Calendar) value;
                // This changes the Calendar held by firstDayLazy itself, so any other holder of
                // that instance sees the new time.
                calendar.setTimeInMillis(millis);
                CalendarUtils.clearTime(calendar);
                // Returns the epoch millis of that day after CalendarUtils.clearTime has run on
                // the calendar.
                return calendar.getTimeInMillis();
            }
            default: {
                int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                // Any index outside 0–8 returns the premium-only error text.
                String message = activity.getResources().getString(R.string.premium_version_only_error);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                return message;
            }
        }
    }
}
