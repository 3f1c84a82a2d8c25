/*
 * Turns a switch or checkbox change on the month-by-week settings screen into one settings event
 * sent through the activity's dispatchEvent. The index fixed at construction picks which event is
 * built, and the new checked state becomes its argument. Index 1 is the only branch that also
 * touches a view, and the default branch is the only one that converts the state to an int.
 */
package app.widget.settings;

import android.widget.CompoundButton;

import app.effect.SetAutoAdjustEventTextColor;
import app.effect.SetAutoAdvancingAtMidnight;
import app.effect.SetDimPastEvents;
import app.effect.SetDrawRoundedRectangle;
import app.effect.SetDrawTimedEventsAsAllDay;
import app.effect.SetFadeSideMonths;
import app.effect.SetFilterDuplicateEvents;
import app.effect.SetFilterHolidays;
import app.effect.SetHideDeclinedEvents;
import app.effect.SetHighlightHolidays;
import app.effect.SetHighlightMultiWeekEvents;
import app.effect.SetHighlightSaturdays;
import app.effect.SetHighlightSundays;
import app.effect.SetHighlightTodayDayOfWeek;
import app.effect.SetShowChineseLunarCalendar;
import app.effect.SetShowEventStartHour;
import app.effect.SetShowLocation;
import app.effect.SetShowSaturday;
import app.effect.SetShowSettingsIcon;
import app.effect.SetShowSunday;
import app.effect.SetShowTodayIcon;
import app.effect.SetShowVerticalLine;
import app.effect.SetShowWeekNumber;
import app.effect.SetTimeFilteringOption;
import app.effect.ShowBadgeEvent;
import app.effect.ShowRoundedEvent;
import app.effect.ShowSearchEvent;
import app.effect.ShowShadowEvent;
import app.effect.ShowStripeEvent;
import app.effect.SetUseDoubleLineHeader;
import app.settings.binding.TabbedPanelViews;
import app.settings.binding.ToggleBinding;
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;
import kotlin.jvm.internal.Intrinsics;

public final class MonthWeekCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the event: 0 to 28 each map to one event type, and every other value, negatives
     * included, falls to the default branch. Renumbering a case changes which control drives which
     * setting.
     */
    public final int index;
    /**
     * The activity is held for the listener's lifetime and receives every dispatched event.
     */
    public final MonthByWeekWidgetSettingsActivityBase activity;

    /**
     * Holds no state besides index and activity, so each index needs its own instance.
     */
    public MonthWeekCheckedListener(MonthByWeekWidgetSettingsActivityBase activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    /**
     * Runs once per state change; each branch dispatches exactly one event built from z10 and then
     * returns.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z10) {
        switch (index) {
            // Example: a listener built with index 0 and switched on dispatches
            // SetDimPastEvents(true).
            case 0: {
                activity.dispatchEvent(new SetDimPastEvents(z10));
                return;
            }
            case 1: {
                // Case 1 needs a live binding: a null one throws NullPointerException before the
                // tag or the event changes.
                final TabbedPanelViews tabbedPanelViews = activity.binding;
                // tabTag must hold a ToggleBinding, or the cast throws ClassCastException.
                Intrinsics.checkNotNull(tabbedPanelViews);
                ((ToggleBinding) tabbedPanelViews.tabTag).toggle.setTag(Boolean.valueOf(z10));
                // Dispatched after the tag is set, so code that reads the tag while handling the
                // event sees the new state.
                activity.dispatchEvent(new SetUseDoubleLineHeader(z10));
                return;
            }
            case 2: {
                activity.dispatchEvent(new SetFadeSideMonths(z10));
                return;
            }
            case 3: {
                activity.dispatchEvent(new SetShowVerticalLine(z10));
                return;
            }
            case 4: {
                activity.dispatchEvent(new SetAutoAdjustEventTextColor(z10));
                return;
            }
            case 5: {
                activity.dispatchEvent(new SetDrawRoundedRectangle(z10));
                return;
            }
            case 6: {
                activity.dispatchEvent(new SetDrawTimedEventsAsAllDay(z10));
                return;
            }
            case 7: {
                activity.dispatchEvent(new SetHighlightTodayDayOfWeek(z10));
                return;
            }
            case 8: {
                activity.dispatchEvent(new SetHighlightSaturdays(z10));
                return;
            }
            case 9: {
                activity.dispatchEvent(new SetHighlightSundays(z10));
                return;
            }
            case 10: {
                activity.dispatchEvent(new SetHighlightHolidays(z10));
                return;
            }
            case 11: {
                activity.dispatchEvent(new SetFilterDuplicateEvents(z10));
                return;
            }
            case 12: {
                activity.dispatchEvent(new SetFilterHolidays(z10));
                return;
            }
            case 13: {
                activity.dispatchEvent(new SetShowLocation(z10));
                return;
            }
            case 14: {
                activity.dispatchEvent(new SetHighlightMultiWeekEvents(z10));
                return;
            }
            // Cases 15, 16, 20, 21 and 28 build Show events rather than Set events, but they are
            // dispatched the same way.
            case 15: {
                activity.dispatchEvent(new ShowShadowEvent(z10));
                return;
            }
            case 16: {
                activity.dispatchEvent(new ShowBadgeEvent(z10));
                return;
            }
            case 17: {
                activity.dispatchEvent(new SetAutoAdvancingAtMidnight(z10));
                return;
            }
            case 18: {
                activity.dispatchEvent(new SetShowChineseLunarCalendar(z10));
                return;
            }
            case 19: {
                activity.dispatchEvent(new SetTimeFilteringOption(z10));
                return;
            }
            case 20: {
                activity.dispatchEvent(new ShowStripeEvent(z10));
                return;
            }
            case 21: {
                activity.dispatchEvent(new ShowRoundedEvent(z10));
                return;
            }
            case 22: {
                activity.dispatchEvent(new SetShowWeekNumber(z10));
                return;
            }
            case 23: {
                activity.dispatchEvent(new SetShowSaturday(z10));
                return;
            }
            case 24: {
                activity.dispatchEvent(new SetShowSunday(z10));
                return;
            }
            case 25: {
                activity.dispatchEvent(new SetShowTodayIcon(z10));
                return;
            }
            case 26: {
                activity.dispatchEvent(new SetShowSettingsIcon(z10));
                return;
            }
            case 27: {
                activity.dispatchEvent(new SetHideDeclinedEvents(z10));
                return;
            }
            case 28: {
                activity.dispatchEvent(new ShowSearchEvent(z10));
                return;
            }
            // Index 29 and any value outside 0 to 28 land here.
            default: {
                // The flag becomes an int: checked gives SetShowEventStartHour(1), unchecked gives
                // SetShowEventStartHour(0).
                activity.dispatchEvent(new SetShowEventStartHour(z10 ? 1 : 0));
            }
        }
    }
}
