package app.widget.settings;

import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;

import app.effect.dayweek.DayChanged;
import app.effect.dayweek.DensityChanged;
import app.effect.dayweek.DurationChanged;
import app.effect.dayweek.HeightChanged;
import app.effect.dayweek.HorizontalPositionChanged;
import app.effect.dayweek.IdSelected;
import app.effect.dayweek.IntervalChanged;
import app.effect.dayweek.LimitChanged;
import app.effect.dayweek.ModeChanged;
import app.effect.dayweek.ValueChanged;
import app.effect.dayweek.VerticalPositionChanged;
import app.effect.dayweek.ViewModeChanged;
import app.effect.dayweek.YOffsetSelected;
import app.settings.binding.PreviewViews;
import app.settings.binding.TabbedPanelViews;
import v6.c_2;
import kotlin.jvm.internal.Intrinsics;
import i6.p_2;

/**
 * Kind picks which setting an integer change updates; kinds 11 and above are the two spinners that
 * skip repeated values.
 */
public final class DayAndWeekIntSetting implements c_2 {
    public final int kind;
    public final DayAndWeekWidgetSettingsActivityBase activity;
    public DayAndWeekIntSetting(DayAndWeekWidgetSettingsActivityBase activityArg, int kindArg) {
        kind = kindArg;
        activity = activityArg;
    }
    @Override
    public final Object k(Object p) {
        int effectKind = kind;
        Integer currentId = null;
        p_2 unit = p_2.a;
        DayAndWeekWidgetSettingsActivityBase activityLocal = activity;
        Integer id = (Integer) p;
        switch (effectKind) {
            case 0: {
                int height = id;
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.DEFAULT_INT;
                activityLocal.dispatch(new HeightChanged(height));
                return unit;
            }
            case 1: {
                int y = id;
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.DEFAULT_INT;
                activityLocal.dispatch(new VerticalPositionChanged(y));
                return unit;
            }
            case 2: {
                int interval = id;
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.DEFAULT_INT;
                activityLocal.dispatch(new IntervalChanged(interval));
                return unit;
            }
            case 3: {
                int value = id;
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.DEFAULT_INT;
                activityLocal.dispatch(new ValueChanged(value));
                return unit;
            }
            case 4: {
                int x = id;
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.DEFAULT_INT;
                activityLocal.dispatch(new HorizontalPositionChanged(x));
                return unit;
            }
            case 5: {
                int duration = id;
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.DEFAULT_INT;
                activityLocal.dispatch(new DurationChanged(duration));
                return unit;
            }
            case 6: {
                int mode = id;
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.DEFAULT_INT;
                activityLocal.dispatch(new ModeChanged(mode));
                return unit;
            }
            case 7: {
                int viewMode = id;
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.DEFAULT_INT;
                activityLocal.dispatch(new ViewModeChanged(viewMode));
                return unit;
            }
            case 8: {
                int density = id;
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.DEFAULT_INT;
                activityLocal.dispatch(new DensityChanged(density));
                return unit;
            }
            case 9: {
                int limit = id;
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.DEFAULT_INT;
                activityLocal.dispatch(new LimitChanged(limit));
                return unit;
            }
            case 10: {
                int day = id;
                int defaultInt = DayAndWeekWidgetSettingsActivityBase.DEFAULT_INT;
                activityLocal.dispatch(new DayChanged(day));
                return unit;
            }
            case 11: {
                int identifier = id;
                TabbedPanelViews v = activityLocal.binding;
                // The tag holds the last applied value, so an unchanged selection is not dispatched again.
                if (v != null && ((PreviewViews) v.secondTab).spinner7.getTag() != null) {
                    TabbedPanelViews v2 = activityLocal.binding;
                    Intrinsics.checkNotNull(v2);
                    Object tag = ((PreviewViews) v2.secondTab).spinner7.getTag();
                    // A tag that is not an Integer counts as no stored value, so the value is
                    // dispatched.
                    if (tag instanceof Integer) {
                        currentId = (Integer) tag;
                    }
                    if (currentId == null || currentId.intValue() != identifier) {
                        activityLocal.dispatch(new IdSelected(identifier));
                        TabbedPanelViews v3 = activityLocal.binding;
                        Intrinsics.checkNotNull(v3);
                        ((PreviewViews) v3.secondTab).spinner7.setTag(id);
                    }
                }
                return unit;
            }
            // Handles kind 12 and every higher kind with the same tag guard as case 11, but on
            // spinner9.
            default: {
                int yOffset = id;
                TabbedPanelViews v4 = activityLocal.binding;
                if (v4 != null && ((PreviewViews) v4.secondTab).spinner9.getTag() != null) {
                    TabbedPanelViews v5 = activityLocal.binding;
                    Intrinsics.checkNotNull(v5);
                    Object tag2 = ((PreviewViews) v5.secondTab).spinner9.getTag();
                    if (tag2 instanceof Integer) {
                        currentId = (Integer) tag2;
                    }
                    if (currentId == null || currentId.intValue() != yOffset) {
                        activityLocal.dispatch(new YOffsetSelected(yOffset));
                        TabbedPanelViews v6 = activityLocal.binding;
                        Intrinsics.checkNotNull(v6);
                        ((PreviewViews) v6.secondTab).spinner9.setTag(id);
                    }
                }
                return unit;
            }
        }
    }
}
