/*
 * Two-argument callback for value sliders in the month-by-week settings: the first argument is an
 * Integer value and the second a Boolean that gates dispatch. Index 0 sets alpha, 1 date text
 * size, 2 blur, and any other index event text size. An event is sent only when the Boolean is
 * true. When SeekBarChangeAdapter drives it, that Boolean is the fromUser flag, so a setProgress
 * call from code dispatches nothing.
 */
package app.widget.settings;

import app.effect.SetAlpha;
import app.effect.SetDateTextSize;
import app.effect.SetEventTextSize;
import app.effect.SetBlur;
import app.settings.binding.ColorPanelViews;
import app.settings.binding.TabbedPanelViews;
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MonthWeekIntBoolAction implements Function2 {
    public final int index;
    public final MonthByWeekWidgetSettingsActivityBase activity;

    public MonthWeekIntBoolAction(MonthByWeekWidgetSettingsActivityBase activity, int index) {
        this.index = index;
        this.activity = activity;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (index) {
            case 0: {
                // Both arguments are cast and unboxed, so a null or a value of another type throws
                // before anything is dispatched.
                final int intValue = ((Integer) obj).intValue();
                if (((Boolean) obj2).booleanValue()) {
                    activity.dispatchEvent(new SetAlpha(intValue));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final int intValue2 = ((Integer) obj).intValue();
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                TabbedPanelViews tabbedPanelViews = activity.binding;
                // Case 1 needs the binding and a ColorPanelViews in tabsTag. label3 shows the
                // value even when no event is sent: (14, false) shows 14 but dispatches nothing.
                Intrinsics.checkNotNull(tabbedPanelViews);
                ((ColorPanelViews) tabbedPanelViews.tabsTag).label3.setText(String.valueOf(intValue2));
                if (booleanValue) {
                    activity.dispatchEvent(new SetDateTextSize(intValue2));
                }
                return Unit.INSTANCE;
            }
            case 2: {
                final int intValue3 = ((Integer) obj).intValue();
                if (((Boolean) obj2).booleanValue()) {
                    activity.dispatchEvent(new SetBlur(intValue3));
                }
                return Unit.INSTANCE;
            }
            default: {
                final int intValue4 = ((Integer) obj).intValue();
                if (((Boolean) obj2).booleanValue()) {
                    activity.dispatchEvent(new SetEventTextSize(intValue4));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
