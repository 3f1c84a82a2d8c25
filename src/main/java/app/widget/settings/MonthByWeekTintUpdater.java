package app.widget.settings;

import android.widget.ImageView;
import android.widget.TextView;

import app.settings.binding.DayAndWeekIconsBinding;
import i6.p_2;
import m6.c_2;
import o6.i_2;
import v6.e_2;

import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;

/**
 * Applies color to MonthByWeek toolbar icon tints.
 */
public final class MonthByWeekTintUpdater extends i_2 implements e_2 {
    public final MonthByWeekWidgetSettingsActivityBase activity;
        
    /**
     * Same shape as the day-and-week tint updater, bound to the month-by-week activity.
     */
    public MonthByWeekTintUpdater(MonthByWeekWidgetSettingsActivityBase activity, c_2 completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final c_2 b(Object value, c_2 completion) {
        MonthByWeekTintUpdater copy = new MonthByWeekTintUpdater(activity, completion);
        // Boxed values are narrowed with intValue, so a Long color keeps only its low 32 bits.
        copy.color = ((Number) value).intValue();
        return copy;
    }

    @Override
    public final Object j(Object value, Object completion) {
        return ((MonthByWeekTintUpdater) b(((Number)value).intValue(), (c_2) completion)).n(p_2.a);
    }

    /**
     * Packed color int applied to all toolbar icons and the title text.
     */
    public int color;

    @Override
    public final Object n(Object result) {
        int c = this.color;
        // Result is checked before tinting so a failed resume leaves colors unchanged.
        c7.c_2.k0(result);
        ((ImageView) ((DayAndWeekIconsBinding) activity.binding.toolbar.iconBar).startIcon).setColorFilter(c);
        ((ImageView) ((DayAndWeekIconsBinding) activity.binding.toolbar.iconBar).endIcon).setColorFilter(c);
        ((ImageView) ((DayAndWeekIconsBinding) activity.binding.toolbar.iconBar).firstOptionalIcon).setColorFilter(c);
        ((ImageView) ((DayAndWeekIconsBinding) activity.binding.toolbar.iconBar).secondOptionalIcon).setColorFilter(c);
        ((TextView) ((DayAndWeekIconsBinding) activity.binding.toolbar.iconBar).titleText).setTextColor(c);
        // Single synchronous pass; no suspension between the icon and title updates.
        return p_2.a;
    }
}
