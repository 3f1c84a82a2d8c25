package app.preferences;

// Holds, verbatim, the indexes of TimePickerClickListener2 whose classes are not in the build yet
// (2 DayAndWeekWidgetSettingsActivityBase, the month widget default); out of the
// build. Move one back when its caller joins.

import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.View;

import androidx.preference.Preference;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;

import java.util.Calendar;

import app.calendar.action.SetEndHourMinute;
import app.calendar.action.SetStartHourMinute;
import app.calendar.event.PreferenceDefaults;
import monthwidget.SetEndTimeAction;
import monthwidget.SetStartTimeAction;

public final class TimePickerClickListener2LibraryInternals implements View.OnClickListener {
    public final int index;
    public final boolean isStart;
    public final Object target;
    public final MaterialTimePicker picker;

    public TimePickerClickListener2LibraryInternals(boolean z, Object obj, MaterialTimePicker timePicker, int i) {
        this.index = i;
        this.isStart = z;
        this.target = obj;
        this.picker = timePicker;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        MaterialTimePicker timePicker = this.picker;
        Object obj = this.target;
        boolean z = this.isStart;
        switch (index) {
            case 2:
                DayAndWeekWidgetSettingsActivityBase dayAndWeekWidgetSettingsActivityBase = (DayAndWeekWidgetSettingsActivityBase) obj;
                int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                if (z) {
                    // Widget screens only dispatch the picked hour and minute. No start/end
                    // ordering is applied here.
                    dayAndWeekWidgetSettingsActivityBase.dispatchEvent(new SetStartHourMinute(timePicker.getHour(), timePicker.getMinute()));
                    return;
                } else {
                    dayAndWeekWidgetSettingsActivityBase.dispatchEvent(new SetEndHourMinute(timePicker.getHour(), timePicker.getMinute()));
                    return;
                }
            default:
                MonthByWeekWidgetSettingsActivityBase monthByWeekWidgetSettingsActivityBase = (MonthByWeekWidgetSettingsActivityBase) obj;
                int noFlags = MonthByWeekWidgetSettingsActivityBase.NO_FLAGS;
                if (z) {
                    monthByWeekWidgetSettingsActivityBase.dispatchEvent(new SetStartTimeAction(timePicker.getHour(), timePicker.getMinute()));
                    return;
                } else {
                    monthByWeekWidgetSettingsActivityBase.dispatchEvent(new SetEndTimeAction(timePicker.getHour(), timePicker.getMinute()));
                    return;
                }
        }
    }
}
