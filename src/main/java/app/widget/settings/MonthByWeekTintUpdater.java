/*
 * Applies one int colour to the month-by-week toolbar preview, tinting its four icons with a
 * colour filter and setting the title text colour. Each invoke makes a copy through create that
 * stores the unboxed colour, then runs invokeSuspend once, which finishes without suspending. The
 * preview is reached through the binding's preview field.
 */
package app.widget.settings;

import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;

/**
 * Applies color to MonthByWeek toolbar icon tints.
 */
public final class MonthByWeekTintUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MonthByWeekWidgetSettingsActivityBase activity;
        
    public MonthByWeekTintUpdater(MonthByWeekWidgetSettingsActivityBase activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        MonthByWeekTintUpdater copy = new MonthByWeekTintUpdater(activity, completion);
        // Only Number values pass this cast. Null fails with NullPointerException before any icon
        // is tinted.
        copy.color = ((Number) value).intValue();
        return copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The colour is unboxed here and boxed again for create, which unboxes it once more, so a
        // null value fails on this line.
        return ((MonthByWeekTintUpdater) create(((Number)value).intValue(), (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public int color;

    @Override
    public final Object invokeSuspend(Object result) {
        // The colour is copied into a local before throwOnFailure, which rethrows only a failed
        // result and lets the Unit from invoke through.
        int c = this.color;
        kotlin.ResultKt.throwOnFailure(result);
        ((ImageView) activity.binding.preview.iconBar.startIcon).setColorFilter(c);
        ((ImageView) activity.binding.preview.iconBar.endIcon).setColorFilter(c);
        ((ImageView) activity.binding.preview.iconBar.firstOptionalIcon).setColorFilter(c);
        ((ImageView) activity.binding.preview.iconBar.secondOptionalIcon).setColorFilter(c);
        ((TextView) activity.binding.preview.iconBar.titleText).setTextColor(c);
        // Nothing is awaited above, so the caller gets Unit only after all five views are updated.
        return Unit.INSTANCE;
    }
}
