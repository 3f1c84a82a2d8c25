package app.widget.settings;

import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;

import app.effect.dayweek.CountChanged;
import app.effect.dayweek.LabelHeightChanged;
import app.effect.dayweek.MaxLinesChanged;
import app.effect.dayweek.ProgressChanged;
import app.settings.binding.PreferencesViewsBinding;
import app.settings.binding.PreviewViews;
import app.settings.binding.TabbedPanelViews;
import i6.p_2;
import v6.e_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Takes an integer plus a flag; the flag decides whether the value is dispatched, which lets a
 * value be shown without being applied.
 */
public final class DayAndWeekIntBoolSetting implements e_2 {
    public final int kind;
    public final DayAndWeekWidgetSettingsActivityBase activity;
    public DayAndWeekIntBoolSetting(DayAndWeekWidgetSettingsActivityBase activityArg, int kindArg) {
        kind = kindArg;
        activity = activityArg;
    }
    @Override
    public final Object j(Object p, Object p2) {
        int effectKind = kind;
        p_2 unit = p_2.a;
        DayAndWeekWidgetSettingsActivityBase activityLocal = activity;
        // Both arguments are unboxed, so a null for either one throws before the switch runs.
        int intValue = (Integer) p;
        boolean shouldUpdate = (Boolean) p2;
        switch (effectKind) {
            case 0:
                // Setting the progress to 1 comes back through this listener as a value of one,
                // which is then handled normally.
                if (intValue == 0) {
                    // Zero is not accepted; move the seek bar back to one.
                    TabbedPanelViews v = activityLocal.binding;
                    Intrinsics.checkNotNull(v);
                    ((PreferencesViewsBinding) v.firstTab).valueSeekBar.setProgress(1);
                } else {
                    int defaultInt = DayAndWeekWidgetSettingsActivityBase.DEFAULT_INT;
                    if (shouldUpdate) {
                        activityLocal.dispatch(new CountChanged(intValue));
                    }
                }
                return unit;
            case 1: {
                int progress = intValue;
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.DEFAULT_INT;
                if (shouldUpdate) {
                    activityLocal.dispatch(new ProgressChanged(progress));
                }
                return unit;
            }
            case 2: {
                int maxLines = intValue;
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.DEFAULT_INT;
                if (shouldUpdate) {
                    activityLocal.dispatch(new MaxLinesChanged(maxLines));
                }
                return unit;
            }
            // Kind 3 and above: the label shows the height on every call, but the event goes out
            // only when the flag is set.
            default: {
                int height = intValue;
                TabbedPanelViews v2 = activityLocal.binding;
                Intrinsics.checkNotNull(v2);
                ((PreviewViews) v2.secondTab).label6.setText(String.valueOf(height));
                if (shouldUpdate) {
                    activityLocal.dispatch(new LabelHeightChanged(height));
                }
                return unit;
            }
        }
    }
}
