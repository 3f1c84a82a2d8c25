package app.widget.settings;

import android.widget.CompoundButton;

import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;

import app.effect.dayweek.AutoUpdateToggled;
import app.effect.dayweek.BoldTextToggled;
import app.effect.dayweek.LockToggled;
import app.effect.dayweek.ShowAllDayToggled;
import app.effect.dayweek.ShowDeclinedToggled;
import app.effect.dayweek.ShowEndTimeToggled;
import app.effect.dayweek.ShowGridToggled;
import app.effect.dayweek.ShowHeaderToggled;
import app.effect.dayweek.ShowHolidaysToggled;
import app.effect.dayweek.ShowLocationToggled;
import app.effect.dayweek.ShowTasksToggled;
import app.effect.dayweek.ShowTimeToggled;
import app.effect.dayweek.ShowTitleToggled;
import app.effect.dayweek.ShowTodayToggled;
import app.effect.dayweek.ShowWeekNumberToggled;
import app.effect.dayweek.UseSystemThemeToggled;
import app.settings.binding.PreferencesViewsBinding;
import app.settings.binding.TabbedPanelViews;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind selects which toggle a checked change reports, and every kind outside 0 to 14 falls to the
 * holidays toggle.
 */
public final class DayAndWeekCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final DayAndWeekWidgetSettingsActivityBase activity;
    public DayAndWeekCheckListener(DayAndWeekWidgetSettingsActivityBase activityArg, int kindArg) {
        kind = kindArg;
        activity = activityArg;
    }
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        DayAndWeekWidgetSettingsActivityBase activityLocal = activity;
        switch (kind) {
            case 0: {
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.DEFAULT_INT;
                activityLocal.getViewModel().onEvent(new AutoUpdateToggled(isChecked));
                return;
            }
            case 1: {
                // The lock state is stored on the switch tag before the event is sent, so anything
                // reading the tag while the event is handled sees the new value.
                TabbedPanelViews locked = activityLocal.binding;
                // The binding must exist here; unlike the spinner cases there is no null check
                // that skips the work.
                Intrinsics.checkNotNull(locked);
                ((PreferencesViewsBinding) locked.firstTab).toggleSwitch.setTag(Boolean.valueOf(isChecked));
                activityLocal.getViewModel().onEvent(new LockToggled(isChecked));
                return;
            }
            case 2: {
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.DEFAULT_INT;
                activityLocal.dispatch(new ShowTitleToggled(isChecked));
                return;
            }
            case 3: {
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.DEFAULT_INT;
                activityLocal.dispatch(new ShowTimeToggled(isChecked));
                return;
            }
            case 4: {
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.DEFAULT_INT;
                activityLocal.dispatch(new ShowLocationToggled(isChecked));
                return;
            }
            case 5: {
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.DEFAULT_INT;
                activityLocal.dispatch(new ShowDeclinedToggled(isChecked));
                return;
            }
            case 6: {
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.DEFAULT_INT;
                activityLocal.dispatch(new ShowEndTimeToggled(isChecked));
                return;
            }
            case 7: {
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.DEFAULT_INT;
                activityLocal.dispatch(new ShowTasksToggled(isChecked));
                return;
            }
            case 8: {
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.DEFAULT_INT;
                activityLocal.dispatch(new ShowWeekNumberToggled(isChecked));
                return;
            }
            case 9: {
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.DEFAULT_INT;
                activityLocal.dispatch(new ShowTodayToggled(isChecked));
                return;
            }
            case 10: {
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.DEFAULT_INT;
                activityLocal.dispatch(new ShowAllDayToggled(isChecked));
                return;
            }
            case 11: {
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.DEFAULT_INT;
                activityLocal.getViewModel().onEvent(new UseSystemThemeToggled(isChecked));
                return;
            }
            case 12: {
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.DEFAULT_INT;
                activityLocal.dispatch(new BoldTextToggled(isChecked));
                return;
            }
            case 13: {
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.DEFAULT_INT;
                activityLocal.dispatch(new ShowHeaderToggled(isChecked));
                return;
            }
            case 14: {
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.DEFAULT_INT;
                activityLocal.dispatch(new ShowGridToggled(isChecked));
                return;
            }
            // Catches kind 15 and any other value not listed above.
            default: {
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.DEFAULT_INT;
                activityLocal.dispatch(new ShowHolidaysToggled(isChecked));
                return;
            }
        }
    }
}
