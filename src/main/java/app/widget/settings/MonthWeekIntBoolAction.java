package app.widget.settings;

import app.effect.SetAlpha;
import app.effect.SetDateTextSize;
import app.effect.SetEventTextSize;
import app.effect.SetSliderValue;
import app.settings.binding.ColorPanelViews;
import app.settings.binding.TabbedPanelViews;
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;
import core.UnitValue;
import functions.BlockFunction;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles slider changes as an Integer value plus a Boolean flag, the pair SeekBarChangeAdapter
 * passes as progress and fromUser. Arguments of other types throw on the cast.
 */
public final class MonthWeekIntBoolAction implements BlockFunction {
    public final int index;
    public final MonthByWeekWidgetSettingsActivityBase activity;

    public MonthWeekIntBoolAction(MonthByWeekWidgetSettingsActivityBase activity, int index) {
        this.index = index;
        this.activity = activity;
    }


    @Override
    public final Object apply(Object obj, Object obj2) {
        switch (index) {
            case 0: {
                final int intValue = ((Integer) obj).intValue();
                // The effect is applied only when the flag is true. A progress set from code is
                // therefore not echoed back as an effect.
                if (((Boolean) obj2).booleanValue()) {
                    activity.applyEffect(new SetAlpha(intValue));
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                final int intValue2 = ((Integer) obj).intValue();
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                TabbedPanelViews tabbedPanelViews = activity.binding;
                // Case 1 always needs the binding, even when the flag is false. checkNotNull fails
                // here if it is null.
                Intrinsics.checkNotNull(tabbedPanelViews);
                ((ColorPanelViews) tabbedPanelViews.tabsTag).label2.setText(String.valueOf(intValue2));
                // The size label is refreshed on every change, including ones from code; only the
                // effect is gated by the flag.
                if (booleanValue) {
                    activity.applyEffect(new SetDateTextSize(intValue2));
                }
                return UnitValue.INSTANCE;
            }
            case 2: {
                final int intValue3 = ((Integer) obj).intValue();
                if (((Boolean) obj2).booleanValue()) {
                    activity.applyEffect(new SetSliderValue(intValue3));
                }
                return UnitValue.INSTANCE;
            }
            default: {
                final int intValue4 = ((Integer) obj).intValue();
                if (((Boolean) obj2).booleanValue()) {
                    activity.applyEffect(new SetEventTextSize(intValue4));
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
