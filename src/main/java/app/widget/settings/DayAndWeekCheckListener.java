/*
 * Turns a compound button's checked change into one day-and-week widget setting action, chosen by
 * the kind fixed when the listener is built. Most kinds send their action through the activity's
 * dispatchEvent, while kinds 0, 1 and 11 hand it straight to the view model's handleAction. Every
 * branch forwards the new checked state unchanged and returns at once, so one change yields at
 * most one action.
 */
package app.widget.settings;

import android.widget.CompoundButton;

import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;

import app.calendar.action.SetAutoAdvancingAtMidnight;
import app.calendar.action.SetHighlightTodayDayOfWeek;
import app.calendar.action.SetUseDoubleLineHeader;
import app.calendar.action.SetTimeFilteringOption;
import app.calendar.action.SetFilterDuplicateEvents;
import app.calendar.action.SetHideDeclinedEvents;
import app.calendar.action.SetUseCustomBackground;
import app.calendar.action.SetDrawBgOverSkin;
import app.calendar.action.SetDimPastEvents;
import app.calendar.action.SetIndentByOriginalTime;
import app.calendar.action.SetShowDates;
import app.calendar.action.SetShowSettingsIcon;
import app.calendar.action.SetShowTodayIcon;
import app.calendar.action.SetShowWeekNumber;
import app.calendar.action.SetUse24Hour;
import app.calendar.action.SetAutoAdjustEventTextColor;
import app.settings.binding.PreferencesViewsBinding;
import app.settings.binding.TabbedPanelViews;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind selects which toggle a checked change reports (the kinds follow the switch wiring in
 * DayAndWeekWidgetSettingsActivityBase.setupListeners), and every kind outside 0 to 14 falls to
 * the dim-past-events toggle.
 */
public final class DayAndWeekCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed for the listener's life and read on every change to pick the branch.
     */
    public final int kind;
    /**
     * Its view model, binding and dispatchEvent receive every change; the field keeps the activity
     * reachable while a button still holds this listener.
     */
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
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                // Kind 0 reaches the view model directly rather than through dispatchEvent, as do
                // kinds 1 and 11; moving a kind between the two paths changes which entry point
                // sees its action.
                activityLocal.getViewModel().handleAction(new SetAutoAdvancingAtMidnight(isChecked));
                return;
            }
            case 1: {
                // Kind 1 first stores the new state as a Boolean tag on the preferences toggle
                // switch and only then sends the action; if the binding is null, checkNotNull
                // throws NullPointerException and neither step happens.
                TabbedPanelViews locked = activityLocal.binding;
                Intrinsics.checkNotNull(locked);
                ((PreferencesViewsBinding) locked.tabTag).toggleSwitch.setTag(Boolean.valueOf(isChecked));
                activityLocal.getViewModel().handleAction(new SetUseDoubleLineHeader(isChecked));
                return;
            }
            case 2: {
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                // From kind 2 on, the state goes through dispatchEvent; for example, unchecking a
                // kind-2 toggle sends SetShowTodayIcon(false).
                activityLocal.dispatchEvent(new SetShowTodayIcon(isChecked));
                return;
            }
            case 3: {
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activityLocal.dispatchEvent(new SetShowSettingsIcon(isChecked));
                return;
            }
            case 4: {
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activityLocal.dispatchEvent(new SetIndentByOriginalTime(isChecked));
                return;
            }
            case 5: {
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activityLocal.dispatchEvent(new SetFilterDuplicateEvents(isChecked));
                return;
            }
            case 6: {
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activityLocal.dispatchEvent(new SetHideDeclinedEvents(isChecked));
                return;
            }
            case 7: {
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activityLocal.dispatchEvent(new SetShowDates(isChecked));
                return;
            }
            case 8: {
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activityLocal.dispatchEvent(new SetUse24Hour(isChecked));
                return;
            }
            case 9: {
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activityLocal.dispatchEvent(new SetShowWeekNumber(isChecked));
                return;
            }
            case 10: {
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activityLocal.dispatchEvent(new SetTimeFilteringOption(isChecked));
                return;
            }
            case 11: {
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                // Like kind 0, kind 11 skips dispatchEvent and gives the action to the view model.
                activityLocal.getViewModel().handleAction(new SetAutoAdjustEventTextColor(isChecked));
                return;
            }
            case 12: {
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activityLocal.dispatchEvent(new SetHighlightTodayDayOfWeek(isChecked));
                return;
            }
            case 13: {
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activityLocal.dispatchEvent(new SetDrawBgOverSkin(isChecked));
                return;
            }
            case 14: {
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activityLocal.dispatchEvent(new SetUseCustomBackground(isChecked));
                return;
            }
            // A new toggle needs its own case above this one; without it, the new kind would send
            // SetDimPastEvents.
            default: {
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                activityLocal.dispatchEvent(new SetDimPastEvents(isChecked));
                return;
            }
        }
    }
}
