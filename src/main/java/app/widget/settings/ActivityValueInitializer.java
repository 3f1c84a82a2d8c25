package app.widget.settings;

import android.appwidget.AppWidgetManager;

import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;

import java.util.Calendar;
import java.util.TimeZone;

import i4.CalendarUtils;
import kotlin.jvm.functions.Function0;

/**
 * Lazy values of the day & week settings screen, by kind: 1 the time zone id, 2, 3, 6 and 9
 * calendars (week number, scratch, shown range, spare), 4 the widget id from the intent, 5 the
 * locale's first day of the week, 7 the focus time and 8 the current time in milliseconds.
 */
public final class ActivityValueInitializer implements Function0<Object> {
    public final DayAndWeekWidgetSettingsActivityBase activity;
    public final int kind;

    public ActivityValueInitializer(DayAndWeekWidgetSettingsActivityBase activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1:
                return TimeZone.getDefault().getID();
            case 4:
                return activity.getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            case 5:
                return CalendarUtils.getFirstDayOfWeek(Calendar.getInstance());
            case 7:
            case 8:
                return System.currentTimeMillis();
            default:
                return Calendar.getInstance();
        }
    }
}
