/*
 * Handles an integer value paired with an update flag from the day-and-week settings screen and,
 * by its fixed kind, turns it into an overlap-threshold, alpha, event-text-size or blur event. The
 * boolean decides only whether the event is dispatched. Kind 0 also rejects zero by resetting the
 * seek bar, and the blur kind refreshes its label even when nothing is dispatched. Every call
 * returns Unit.INSTANCE.
 */
package app.widget.settings;

import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;

import app.calendar.action.SetOverlappingEventsThreshold;
import app.calendar.action.SetBlur;
import app.calendar.action.SetEventTextSize;
import app.calendar.action.SetAlpha;
import app.settings.binding.PreferencesViewsBinding;
import app.settings.binding.PreviewViews;
import app.settings.binding.TabbedPanelViews;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * One instance serves one kind; both fields are final, so the mapping cannot change after
 * construction.
 */
public final class DayAndWeekIntBoolSetting implements Function2 {
    public final int kind;
    public final DayAndWeekWidgetSettingsActivityBase activity;
    public DayAndWeekIntBoolSetting(DayAndWeekWidgetSettingsActivityBase activityArg, int kindArg) {
        kind = kindArg;
        activity = activityArg;
    }
    @Override
    public final Object invoke(Object p, Object p2) {
        int effectKind = kind;
        Unit unit = Unit.INSTANCE;
        DayAndWeekWidgetSettingsActivityBase activityLocal = activity;
        int intValue = (Integer) p;
        boolean shouldUpdate = (Boolean) p2;
        switch (effectKind) {
            case 0:
                if (intValue == 0) {
                    // A zero overlap threshold is not accepted; move the seek bar back to one.
                    TabbedPanelViews v = activityLocal.binding;
                    Intrinsics.checkNotNull(v);
                    ((PreferencesViewsBinding) v.tabTag).valueSeekBar.setProgress(1);
                } else {
                    int defaultInt = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                    // Example: a value of 3 with the flag set sends
                    // SetOverlappingEventsThreshold(3); with the flag clear, nothing happens and
                    // the value is dropped.
                    if (shouldUpdate) {
                        activityLocal.dispatchEvent(new SetOverlappingEventsThreshold(intValue));
                    }
                }
                return unit;
            case 1: {
                int progress = intValue;
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                if (shouldUpdate) {
                    // The seek bar value is passed through as the alpha with no scaling or range
                    // check here.
                    activityLocal.dispatchEvent(new SetAlpha(progress));
                }
                return unit;
            }
            case 2: {
                int maxLines = intValue;
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.FORMAT_NONE;
                if (shouldUpdate) {
                    activityLocal.dispatchEvent(new SetEventTextSize(maxLines));
                }
                return unit;
            }
            // Kind 3 and above: the label shows the blur value on every call, but the event goes out
            // only when the flag is set.
            default: {
                int height = intValue;
                TabbedPanelViews v2 = activityLocal.binding;
                Intrinsics.checkNotNull(v2);
                ((PreviewViews) v2.tabsTag).label6.setText(String.valueOf(height));
                if (shouldUpdate) {
                    activityLocal.dispatchEvent(new SetBlur(height));
                }
                return unit;
            }
        }
    }
}
