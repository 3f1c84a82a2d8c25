/*
 * Picking a colour updates the panel and then sends a setting to the activity. onColorSelected
 * paints the panel, then asks the static actionFor which setting that panel edits. actionFor
 * compares the panel with the theme panels of the activity's binding and wraps the colour in the
 * matching action. onColorSelected dispatches that action when there is one.
 */
package app.calendar.monthbyweek;

import afzkl.development.colorpickerview.view.ColorPanelView;
import androidx.fragment.app.DialogFragment;
import app.effect.SetAllDayEventTextColor;
import app.effect.SetDayOfWeekBgColor;
import app.effect.SetDayOfWeekTextColor;
import app.effect.SetDefaultBackgroundColor;
import app.effect.SetDefaultDateColor;
import app.effect.SetDefaultLabelColor;
import app.effect.SetHeaderColor;
import app.effect.SetHeaderTextColor;
import app.effect.SetHolidayColor;
import app.effect.SetLineColor;
import app.effect.SetPrimaryBgColor;
import app.effect.SetSaturdayColor;
import app.effect.SetSecondaryBgColor;
import app.effect.SetSettingAction;
import app.effect.SetSundayColor;
import app.effect.SetTimedEventTextColor;
import app.effect.SetTodayHighlightColor;
import app.effect.SetWeekNumberBgColor;
import app.effect.SetWeekNumberTextColor;
import app.effect.SetWeekdayColor;
import C5.MonthByWeekWidgetSettingsActivityBinding;
import app.settings.binding.ColorPanelViews;
import com.android.colorpicker.ColorPickerSwatch;
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;

/**
 * Colour chosen in the widget settings colour picker: the panel shows it and the setting the panel
 * stands for is sent to the view model. The kind only tells the call sites apart.
 */
public final class ColorSelectedCallback implements ColorPickerSwatch.OnColorSelectedListener {
    public final DialogFragment dialog;
    public final ColorPanelView panel;
    public final MonthByWeekWidgetSettingsActivityBase activity;
    public final int kind;

    public ColorSelectedCallback(DialogFragment dialog, ColorPanelView panel, MonthByWeekWidgetSettingsActivityBase activity, int kind) {
        this.dialog = dialog;
        this.panel = panel;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onColorSelected(int color) {
        // The panel is painted before the lookup, so it shows the new colour even when actionFor
        // finds no setting for it.
        panel.setColor(color);
        // The binding is fetched again on every pick, so the panel is compared with the views of
        // whichever binding the activity holds at that moment.
        SetSettingAction action = actionFor(activity.getBinding(), panel, color);
        // A null action means the panel is none of the listed ones, and the view model receives
        // nothing.
        if (action != null) {
            activity.dispatchEvent(action);
        }
    }

    /** The setting a colour panel of the month-by-week settings screen edits, or null for others. */
    public static SetSettingAction actionFor(MonthByWeekWidgetSettingsActivityBinding binding, ColorPanelView panel, int color) {
        // Panels are matched by reference (==), and the first match in this order wins. A panel
        // from another binding or inflation matches nothing and gives null, even if it sits in the
        // same place on screen.
        ColorPanelViews t = binding.theme;
        if (panel == t.getDefaultBackgroundColorPanel()) return new SetDefaultBackgroundColor(color);
        if (panel == t.getDefaultLabelColorPanel()) return new SetDefaultLabelColor(color);
        if (panel == t.getDefaultDateColorPanel()) return new SetDefaultDateColor(color);
        if (panel == t.getHeaderColorPanel()) return new SetHeaderColor(color);
        if (panel == t.getHeaderTextColorPanel()) return new SetHeaderTextColor(color);
        if (panel == t.getDayOfWeekTextColorPanel()) return new SetDayOfWeekTextColor(color);
        if (panel == t.getDayOfWeekBgColorPanel()) return new SetDayOfWeekBgColor(color);
        if (panel == t.getWeekNumberTextColorPanel()) return new SetWeekNumberTextColor(color);
        if (panel == t.getWeekNumberBgColorPanel()) return new SetWeekNumberBgColor(color);
        // The primary and secondary month panels map to the general primary and secondary
        // background actions. No month-specific action is used for them.
        if (panel == t.getPrimaryMonthColorPanel()) return new SetPrimaryBgColor(color);
        if (panel == t.getSecondaryMonthColorPanel()) return new SetSecondaryBgColor(color);
        if (panel == t.getWeekdayColorPanel()) return new SetWeekdayColor(color);
        if (panel == t.getSundayColorPanel()) return new SetSundayColor(color);
        if (panel == t.getSaturdayColorPanel()) return new SetSaturdayColor(color);
        if (panel == t.getHolidayColorPanel()) return new SetHolidayColor(color);
        if (panel == t.getTodayColorPanel()) return new SetTodayHighlightColor(color);
        if (panel == t.getLineColorPanel()) return new SetLineColor(color);
        // The all-day and timed event panels both set text colour actions, so these panels control
        // event text colour rather than a background.
        if (panel == t.getAlldayEventColorPanel()) return new SetAllDayEventTextColor(color);
        if (panel == t.getTimedEventColorPanel()) return new SetTimedEventTextColor(color);
        return null;
    }
}
