package app.calendar.monthbyweek;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import app.preferences.BasePreferencesFragment;
import app.preferences.ComponentToggleHolder;
import app.preferences.ComponentToggleTask;

import com.android.colorpicker.ColorPickerSwatch;
import com.jalvivex.vera.calendarplus.preferences.ColorPanelPreference;

import java.util.ArrayList;

/**
 * Button and colour listener shared by several pickers; the kind says which one. The settings
 * kinds are the "default" (neutral) button of a colour picker opened from a colour row: kind 1 day
 * and week view, kind 3 colours and display, kind 4 month and custom week view. They forget the
 * colour stored under the row's key, so the screens fall back to their default colour
 * (Integer.MIN_VALUE means none stored), and the row's panel shows that.
 * Kind 2 is the OK button of the general screen's widget list (ComponentToggleTask).
 * Kind 6 is the Save button of the event editor's "this event / following / all" choice: the
 * row chosen (target, a Ref.ObjectRef the list fills; row 0 when none was touched) gives the
 * editor's edit state, and extra (EditEventActionSupplier kind 1) saves.
 * Kinds 7 and 8 belong to other screens (widget settings) and are not handled here yet.
 */
public final class ColorChangeListener
        implements DialogInterface.OnClickListener, ColorPickerSwatch.OnColorSelectedListener {
    public final Object owner;
    public final Object target;
    public final Object extra;
    public final int kind;

    public ColorChangeListener(Object owner, Object target, Object extra, int kind) {
        this.owner = owner;
        this.target = target;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1:
            case 3:
            case 4: {
                BasePreferencesFragment fragment = (BasePreferencesFragment) owner;
                ColorPanelPreference preference = (ColorPanelPreference) target;
                String key = (String) extra;
                SharedPreferences.Editor editor = fragment.getSharedPreferencesInstance().edit();
                editor.remove(key);
                editor.apply();
                preference.setPanelColor(Integer.MIN_VALUE);
                return;
            }
            case 6: {
                app.calendar.editevent.EditEventFragment fragment = (app.calendar.editevent.EditEventFragment) owner;
                Object chosen = ((kotlin.jvm.internal.Ref.ObjectRef) target).element;
                int row = chosen == null ? 0 : ((Integer) chosen).intValue();
                Integer state = (Integer) ((java.util.HashMap) fragment.editEventViewLazy.getValue()).get(row);
                fragment.editState = state == null ? 0 : state.intValue();
                ((kotlin.jvm.functions.Function0) extra).invoke();
                return;
            }
            case 2: {
                // The general screen's widget list (DispatchRunnable kind 24): OK enables the checked
                // widget providers and disables the unchecked ones.
                ComponentToggleHolder holder = new ComponentToggleHolder();
                holder.enableComponents = (ArrayList) target;
                holder.disableComponents = (ArrayList) extra;
                holder.packageManager = ((Fragment) owner).requireContext().getPackageManager();
                new ComponentToggleTask().execute(holder);
                return;
            }
            case 8: {
                // The list widget screen's colour panels (WidgetClickListener 0): OK gives the
                // panel and the list theme the picked colour.
                app.colorpicker.ColorPickerDialog picker = (app.colorpicker.ColorPickerDialog) owner;
                app.widget.settings.ListThemeCopyKt.setPanelColor(
                        (com.jalvivex.widgets.presentation.activities.ListWidgetSettingsActivityBase) extra,
                        (afzkl.development.colorpickerview.view.ColorPanelView) target, picker.colorPickerView.getColor());
                return;
            }
            default:
                throw new UnsupportedOperationException("ColorChangeListener kind " + kind + " is not handled");
        }
    }

    @Override
    public void onColorSelected(int color) {
        if (kind == 7) {
            // The day & week settings screen's colour panels (WidgetSettingsEventHandler): the
            // picked colour goes to the view model as the panel's setting; the panels follow the
            // stored colours.
            com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase activity =
                    (com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase) extra;
            app.settings.binding.PreviewViews t = activity.binding.getTheme();
            Object panel = target;
            app.calendar.action.SetAction action =
                    panel == t.panel23 ? new app.calendar.action.SetHeaderColor(color)
                    : panel == t.panel24 ? new app.calendar.action.SetHeaderTextColor(color)
                    : panel == t.panel21 ? new app.calendar.action.SetDayOfWeekTextColor(color)
                    : panel == t.panel20 ? new app.calendar.action.SetDayOfWeekBgColor(color)
                    : panel == t.panel26 ? new app.calendar.action.SetHourTextColor(color)
                    : panel == t.panel25 ? new app.calendar.action.SetHourBgColor(color)
                    : panel == t.panel28 ? new app.calendar.action.SetPrimaryBgColor(color)
                    : panel == t.panel29 ? new app.calendar.action.SetSecondaryBgColor(color)
                    : panel == t.panel27 ? new app.calendar.action.SetLineColor(color)
                    : panel == t.panel30 ? new app.calendar.action.SetTodayHighlightColor(color)
                    : panel == t.panel22 ? new app.calendar.action.SetEventTextColor(color) : null;
            if (action != null) {
                activity.dispatchEvent(action);
            }
            return;
        }
        throw new UnsupportedOperationException("ColorChangeListener kind " + kind + " takes no colour");
    }
}
