/*
 * Repaints the day-and-week toolbar preview in one colour. It works as a two-argument suspend
 * lambda that takes an int colour and a continuation. invoke builds a fresh instance through
 * create, which stores the unboxed colour, and then runs invokeSuspend once. The body tints four
 * icons and the title text, then returns Unit without suspending.
 */
package app.widget.settings;

import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;

/**
 * Updates DayAndWeek toolbar icon tints when color changes.
 */
public final class DayAndWeekTintUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DayAndWeekWidgetSettingsActivityBase activity;
        
    public DayAndWeekTintUpdater(DayAndWeekWidgetSettingsActivityBase activity, Continuation completion) {
        // The 2 is the lambda's arity: the value plus the continuation.
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        DayAndWeekTintUpdater copy = new DayAndWeekTintUpdater(activity, completion);
        // The value must be a Number. Any other type fails here with ClassCastException, and null
        // fails with NullPointerException, before any view changes.
        copy.color = ((Number) value).intValue();
        return copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((DayAndWeekTintUpdater) create(((Number)value).intValue(), (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Each copy holds its own colour, so two calls in flight never share this field.
     */
    public int color;

    @Override
    public final Object invokeSuspend(Object result) {
        // The colour is read into a local before throwOnFailure, which rethrows only when result
        // carries a failure. The Unit passed by invoke always gets through.
        int c = this.color;
        kotlin.ResultKt.throwOnFailure(result);
        ((ImageView) activity.binding.getPreview().iconBar.startIcon).setColorFilter(c);
        ((ImageView) activity.binding.getPreview().iconBar.endIcon).setColorFilter(c);
        ((ImageView) activity.binding.getPreview().iconBar.firstOptionalIcon).setColorFilter(c);
        ((ImageView) activity.binding.getPreview().iconBar.secondOptionalIcon).setColorFilter(c);
        ((TextView) activity.binding.getPreview().iconBar.titleText).setTextColor(c);
        return Unit.INSTANCE;
    }
}
