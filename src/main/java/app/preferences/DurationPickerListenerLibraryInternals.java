/*
 * Click listener whose kind picks the action taken on target, with extra as a second input. Kind 1
 * copies the hour and minute chosen on a MaterialTimePicker into a TimeSettingFragment's calendar
 * and has the fragment refresh. Other kinds do nothing on click.
 */
package app.preferences;

// Holds, verbatim, the kinds of DurationPickerListener whose classes are not in the build yet
// (TimeSettingFragment);
// out of the build. Move a kind back when its caller joins.

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.view.View;

import app.calendar.action.CustomDurationAddButtonClick;
import app.calendar.async.TimeSettingFragment;
import colorpicker.CalendarColorPickerDialog;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;
import com.jalvivex.widgets.presentation.activities.WidgetSizeTrackActivity;
import com.soundcloud.android.crop.CropImageView;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class DurationPickerListenerLibraryInternals implements View.OnClickListener {
    public final int kind;
    /**
     * Cast on each click to the type its kind expects, so a mismatch throws ClassCastException.
     */
    public final Object target;
    public final Object extra;

    public DurationPickerListenerLibraryInternals(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                TimeSettingFragment timeFragment = (TimeSettingFragment) this.target;
                MaterialTimePicker picker = (MaterialTimePicker) this.extra;
                // Both values are read before either is stored. updateTime runs only after both
                // fields are set, so it sees the complete new time.
                int hour = picker.getHour();
                int minute = picker.getMinute();
                timeFragment.calendar.set(11, hour);
                timeFragment.calendar.set(12, minute);
                timeFragment.updateTime();
                break;
        }
    }
}
