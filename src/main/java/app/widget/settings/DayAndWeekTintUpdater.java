package app.widget.settings;

import android.widget.ImageView;
import android.widget.TextView;

import app.settings.binding.DayAndWeekIconsBinding;
import i6.p_2;
import m6.c_2;
import o6.i_2;
import v6.e_2;

import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;

/**
 * Updates DayAndWeek toolbar icon tints when color changes.
 */
public final class DayAndWeekTintUpdater extends i_2 implements e_2 {
    public final DayAndWeekWidgetSettingsActivityBase activity;
        
    /**
     * Arity 2 for the base: the emitted color and the completion.
     */
    public DayAndWeekTintUpdater(DayAndWeekWidgetSettingsActivityBase activity, c_2 completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final c_2 b(Object value, c_2 completion) {
        DayAndWeekTintUpdater copy = new DayAndWeekTintUpdater(activity, completion);
        // Emitted values arrive boxed; any Number is narrowed to an int color here.
        copy.color = ((Number) value).intValue();
        return copy;
    }

    @Override
    public final Object j(Object value, Object completion) {
        return ((DayAndWeekTintUpdater) b(((Number)value).intValue(), (c_2) completion)).n(p_2.a);
    }

    /**
     * Packed color int used both as the icon color filter and as the title text color.
     */
    public int color;

    @Override
    public final Object n(Object result) {
        int c = this.color;
        // Checks the incoming result first so a failed resume applies no tint.
        c7.c_2.k0(result);
        ((ImageView) ((DayAndWeekIconsBinding) activity.binding.toolbar.iconBar).startIcon).setColorFilter(c);
        ((ImageView) ((DayAndWeekIconsBinding) activity.binding.toolbar.iconBar).endIcon).setColorFilter(c);
        ((ImageView) ((DayAndWeekIconsBinding) activity.binding.toolbar.iconBar).firstOptionalIcon).setColorFilter(c);
        ((ImageView) ((DayAndWeekIconsBinding) activity.binding.toolbar.iconBar).secondOptionalIcon).setColorFilter(c);
        ((TextView) ((DayAndWeekIconsBinding) activity.binding.toolbar.iconBar).titleText).setTextColor(c);
        // All four icons and the title share one color, so they always match after a run.
        return p_2.a;
    }
}
