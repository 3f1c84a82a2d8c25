package app.preferences;

// Holds, verbatim, the kinds of DurationPickerListener whose classes are not in the build yet
// (TimeSettingFragment, DayAndWeekWidgetSettingsActivityBase, the month widget TimePicked event,
// WidgetSizeTrackActivity); out of the build. Move a kind back when its caller joins.

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.view.View;

import app.calendar.action.CustomDurationAddButtonClick;
import app.calendar.async.TimeSettingFragment;
import colorpicker.CalendarColorPickerDialog;
import app.effect.TimePicked;
import app.calendar.async.WidgetProviderSource;
import app.widget2.WidgetProviderRepository;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;
import com.jalvivex.widgets.presentation.activities.WidgetSizeTrackActivity;
import com.soundcloud.android.crop.CropImageView;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class DurationPickerListenerLibraryInternals implements View.OnClickListener {
    public final int kind;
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
                int hour = picker.getHour();
                int minute = picker.getMinute();
                // Both fields are set before updateTime, so it sees the new hour and minute
                // together.
                timeFragment.calendar.set(11, hour);
                timeFragment.calendar.set(12, minute);
                timeFragment.updateTime();
                break;
            case 2:
                DayAndWeekWidgetSettingsActivityBase dayAndWeekSettings = (DayAndWeekWidgetSettingsActivityBase) this.target;
                MaterialTimePicker dayPicker = (MaterialTimePicker) this.extra;
                int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                dayAndWeekSettings.dispatchEvent(new CustomDurationAddButtonClick(dayPicker.A0(), dayPicker.M0.h));
                break;
            case 3:
                MonthByWeekWidgetSettingsActivityBase monthByWeekSettings = (MonthByWeekWidgetSettingsActivityBase) this.target;
                MaterialTimePicker monthPicker = (MaterialTimePicker) this.extra;
                int noFlags = MonthByWeekWidgetSettingsActivityBase.NO_FLAGS;
                monthByWeekSettings.dispatchEvent(new TimePicked(monthPicker.A0(), monthPicker.M0.h));
                break;
            default:
                CropImageView cropImageView = (CropImageView) this.target;
                WidgetSizeTrackActivity activity = (WidgetSizeTrackActivity) this.extra;
                int i = WidgetSizeTrackActivity.defaultIndex;
                // With no crop rect, the click does nothing and the activity stays open.
                RectF actualCropRect = cropImageView.getActualCropRect();
                if (actualCropRect != null) {
                    // The size is truncated toward zero, so 120.9 px is stored as 120.
                    int width = (int) actualCropRect.width();
                    int height = (int) actualCropRect.height();
                    // Keys are per widget id: id 42 gives "appwidget42_explicit_width" and
                    // "appwidget42_explicit_height".
                    String str = String.format("appwidget%d_explicit_width", Arrays.copyOf(new Object[]{Integer.valueOf(activity.getTrackedSize())}, 1));
                    String strFormat = String.format("appwidget%d_explicit_height", Arrays.copyOf(new Object[]{Integer.valueOf(activity.getTrackedSize())}, 1));
                    SharedPreferences sharedPreferences = (SharedPreferences) ((Lazy) activity.secondLazy).getValue();
                    SharedPreferences.Editor editorEdit = sharedPreferences.edit();
                    editorEdit.putInt(str, width);
                    editorEdit.putInt(strFormat, height);
                    // apply() updates the in-memory preferences at once, so the broadcast below
                    // already sees the new size; the disk write happens later.
                    editorEdit.apply();
                    WidgetProviderSource providerSource = (WidgetProviderSource) ((Lazy) activity.firstLazy).getValue();
                    int widgetId = activity.getTrackedSize();
                    WidgetProviderRepository repository = (WidgetProviderRepository) providerSource;
                    repository.getClass();
                    ArrayList arrayList = repository.getWidgetProviders(activity);
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(activity);
                    int size = arrayList.size();
                    int index = 0;
                    ComponentName componentName2;
                    // Find the provider that owns the tracked widget id.
                    providers:
                    while (true) {
                        if (index >= size) {
                            // No provider holds the id, so the broadcast goes out without an
                            // explicit component.
                            componentName2 = null;
                            break;
                        }
                        Object next = arrayList.get(index);
                        index++;
                        ComponentName componentName = (ComponentName) next;
                        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
                        Intrinsics.checkNotNull(appWidgetIds);
                        for (int i2 : appWidgetIds) {
                            if (i2 == widgetId) {
                                componentName2 = componentName.clone();
                                // Leaves both loops at the first provider that holds the id.
                                break providers;
                            }
                        }
                    }
                    Intent intent = new Intent();
                    if (componentName2 != null) {
                        // A failure to set the component is ignored, so the update is still
                        // broadcast.
                        try {
                            Intrinsics.checkNotNull(intent.setComponent(componentName2));
                        } catch (Exception unused) {
                        }
                    }
                    intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
                    // The tracked id is sent as the widget id, matching the keys written above.
                    intent.putExtra("appWidgetId", activity.getTrackedSize());
                    activity.sendBroadcast(intent);
                    // The activity finishes only after the broadcast has been sent.
                    activity.finish();
                }
                break;
        }
    }
}
