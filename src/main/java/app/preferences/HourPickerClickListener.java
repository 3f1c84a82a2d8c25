package app.preferences;

import android.view.View;
import app.effect.SetEndHourMinute;
import app.effect.SetStartHourMinute;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;

/**
 * OK on the start or end hour picker of the month-by-week (or day & week) widget settings: the picked time becomes
 * the start (or end) of the hours the widget shows. The kind tells call sites apart.
 */
public final class HourPickerClickListener implements View.OnClickListener {
    public final boolean isStartHour;
    public final MonthByWeekWidgetSettingsActivityBase activity;
    public final DayAndWeekWidgetSettingsActivityBase dayActivity;
    public final MaterialTimePicker picker;
    public final int kind;

    public HourPickerClickListener(boolean isStartHour, MonthByWeekWidgetSettingsActivityBase activity, MaterialTimePicker picker, int kind) {
        this.isStartHour = isStartHour;
        this.activity = activity;
        this.dayActivity = null;
        this.picker = picker;
        this.kind = kind;
    }

    public HourPickerClickListener(boolean isStartHour, DayAndWeekWidgetSettingsActivityBase dayActivity, MaterialTimePicker picker, int kind) {
        this.isStartHour = isStartHour;
        this.activity = null;
        this.dayActivity = dayActivity;
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (dayActivity != null && isStartHour) {
            dayActivity.dispatchEvent(new app.calendar.action.SetStartHourMinute(picker.getHour(), picker.getMinute()));
        } else if (dayActivity != null) {
            dayActivity.dispatchEvent(new app.calendar.action.SetEndHourMinute(picker.getHour(), picker.getMinute()));
        } else if (isStartHour) {
            activity.dispatchEvent(new SetStartHourMinute(picker.getHour(), picker.getMinute()));
        } else {
            activity.dispatchEvent(new SetEndHourMinute(picker.getHour(), picker.getMinute()));
        }
    }
}
