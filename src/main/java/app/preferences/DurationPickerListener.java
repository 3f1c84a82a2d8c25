/*
 * Click handler that picks its work by kind. Kind 0 shows a color picker dialog from a
 * MainPreferencesFragment. Kinds 2 and 3 read the hour and minute from a MaterialTimePicker and
 * dispatch them as an event to a widget settings activity. Kind 4 stores a widget's crop size,
 * broadcasts a widget update to the provider that owns the widget, and closes the activity. Target
 * and extra are cast per kind, so each kind needs its matching pair of objects.
 */
package app.preferences;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.view.View;
import app.calendar.action.CustomDurationAddButtonClick;
import app.calendar.async.WidgetInfo;
import app.calendar.async.WidgetSource;
import app.widget2.WidgetProviderList;
import com.google.android.material.timepicker.MaterialTimePicker;
import app.effect.TimePicked;
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;
import com.jalvivex.widgets.presentation.activities.WidgetSizeTrackActivity;
import com.soundcloud.android.crop.CropImageView;
import java.util.ArrayList;
import java.util.Arrays;
import kotlin.Lazy;

import colorpicker.CalendarColorPickerDialog;
import androidx.fragment.app.FragmentManager;



import kotlin.jvm.internal.Intrinsics;

public final class DurationPickerListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public DurationPickerListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainPreferencesFragment fragment = (MainPreferencesFragment) this.target;
                CalendarColorPickerDialog colorPickerDialog = (CalendarColorPickerDialog) this.extra;
                FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                // Running pending transactions first lets isAdded see a show committed moments
                // ago, so a quick second tap does not add the dialog twice.
                fragmentManager.executePendingTransactions();
                if (!colorPickerDialog.isAdded()) {
                    colorPickerDialog.show(fragmentManager, "ColorPickerDialog");
                }
                break;
            case 2:
                DayAndWeekWidgetSettingsActivityBase dayAndWeekSettings = (DayAndWeekWidgetSettingsActivityBase) this.target;
                MaterialTimePicker dayPicker = (MaterialTimePicker) this.extra;
                int formatNone = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                // Hour is 0 to 23 and minute 0 to 59 as the picker holds them, so 1:30 gives
                // CustomDurationAddButtonClick(1, 30).
                dayAndWeekSettings.dispatchEvent(new CustomDurationAddButtonClick(dayPicker.getHour(), dayPicker.getMinute()));
                break;
            case 3:
                MonthByWeekWidgetSettingsActivityBase monthByWeekSettings = (MonthByWeekWidgetSettingsActivityBase) this.target;
                MaterialTimePicker monthPicker = (MaterialTimePicker) this.extra;
                int noFlags = MonthByWeekWidgetSettingsActivityBase.NO_FLAGS;
                // Reads the picker the same way as kind 2, but wraps the values in a TimePicked
                // event.
                monthByWeekSettings.dispatchEvent(new TimePicked(monthPicker.getHour(), monthPicker.getMinute()));
                break;
            case 4:
                CropImageView cropImageView = (CropImageView) this.target;
                WidgetSizeTrackActivity activity = (WidgetSizeTrackActivity) this.extra;
                int i = WidgetSizeTrackActivity.defaultIndex;
                RectF actualCropRect = cropImageView.getActualCropRect();
                // With no crop rectangle, nothing is saved and the activity stays open.
                if (actualCropRect != null) {
                    // Float sizes are truncated toward zero, so 320.7 becomes 320.
                    int width = (int) actualCropRect.width();
                    int height = (int) actualCropRect.height();
                    // Keys embed the getTrackedSize value, which this code also uses as the widget
                    // id; for 42 the keys are appwidget42_explicit_width and
                    // appwidget42_explicit_height.
                    String str = String.format("appwidget%d_explicit_width", Arrays.copyOf(new Object[]{Integer.valueOf(activity.getTrackedSize())}, 1));
                    String strFormat = String.format("appwidget%d_explicit_height", Arrays.copyOf(new Object[]{Integer.valueOf(activity.getTrackedSize())}, 1));
                    SharedPreferences sharedPreferences = (SharedPreferences) ((Lazy) activity.secondLazy).getValue();
                    SharedPreferences.Editor editorEdit = sharedPreferences.edit();
                    editorEdit.putInt(str, width);
                    editorEdit.putInt(strFormat, height);
                    // apply writes asynchronously, so the values are in memory before the
                    // broadcast but may reach disk later.
                    editorEdit.apply();
                    WidgetSource providerSource = (WidgetSource) ((Lazy) activity.firstLazy).getValue();
                    int widgetId = activity.getTrackedSize();
                    WidgetProviderList repository = (WidgetProviderList) providerSource;
                    repository.getClass();
                    ArrayList arrayList = repository.getWidgetProviders(activity);
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(activity);
                    int size = arrayList.size();
                    int index = 0;
                    ComponentName componentName2;
                    // Find the provider that owns the tracked widget id.
                    providers:
                    while (true) {
                        // Running past the last provider without a match leaves componentName2
                        // null.
                        if (index >= size) {
                            componentName2 = null;
                            break;
                        }
                        Object next = arrayList.get(index);
                        index++;
                        ComponentName componentName = ((WidgetInfo) next).componentName;
                        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
                        // A null id array from AppWidgetManager fails here instead of being
                        // skipped.
                        Intrinsics.checkNotNull(appWidgetIds);
                        for (int i2 : appWidgetIds) {
                            if (i2 == widgetId) {
                                // The first provider whose ids contain widgetId wins, and the
                                // labeled break leaves both loops at once.
                                componentName2 = componentName.clone();
                                break providers;
                            }
                        }
                    }
                    Intent intent = new Intent();
                    // With no owning provider, or if setting the component throws, the intent has
                    // no component and goes out as an implicit broadcast.
                    if (componentName2 != null) {
                        try {
                            Intrinsics.checkNotNull(intent.setComponent(componentName2));
                        } catch (Exception unused) {
                        }
                    }
                    intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
                    // The tracked value goes out as the single appWidgetId extra.
                    intent.putExtra("appWidgetId", activity.getTrackedSize());
                    activity.sendBroadcast(intent);
                    // The activity finishes only after the broadcast has been sent.
                    activity.finish();
                }
                break;
            // Any kind other than 0, 2, 3 or 4 throws UnsupportedOperationException naming the
            // kind.
            default:
                // Kinds 1 and 3 reach classes not in the build (their callers are out of it too):
                // kept verbatim in DurationPickerListenerLibraryInternals.
                throw new UnsupportedOperationException("DurationPickerListener kind " + this.kind);
        }
    }
}
