/*
 * Applies each emitted SkinState to the month-by-week preview as a Kotlin coroutine step. create
 * copies the state into a new instance bound to the same activity, and invoke runs it at once
 * through invokeSuspend. The background image and the skin image are each set only when their own
 * validity flag is true.
 */
package app.widget.settings;

import android.widget.ImageView;

import app.background.SkinState;
import app.settings.binding.TabbedPanelViews;
import C5.MonthByWeekWidgetSettingsActivityBinding;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase;

public final class MonthWeekImageUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the state for one run; create sets it and invokeSuspend reads it back as a SkinState.
     */
    public Object value;
    public final MonthByWeekWidgetSettingsActivityBase activity;
    
    public MonthWeekImageUpdate(MonthByWeekWidgetSettingsActivityBase activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }
    
    @Override
    public final Continuation create(Object value, Continuation completion) {
        MonthWeekImageUpdate update = new MonthWeekImageUpdate(activity, completion);
        update.value = value;
        return update;
    }
    
    @Override
    public final Object invoke(Object value, Object completion) {
        // A fresh instance per emission keeps runs separate; a non-SkinState argument fails the
        // cast.
        MonthWeekImageUpdate update = (MonthWeekImageUpdate) create((SkinState) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        update.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        SkinState state = (SkinState) this.value;
        // Rethrows only if the resumed result holds a failure; invoke passes Unit.
        kotlin.ResultKt.throwOnFailure(result);
        // A false flag leaves the image as it was rather than clearing it.
        if (state.isBgResourceValid) {
            TabbedPanelViews views = activity.binding;
            // Throws NullPointerException if the activity's binding is null when the state
            // arrives.
            Intrinsics.checkNotNull(views);
            ((MonthByWeekWidgetSettingsActivityBinding.Preview) views.toolbar).image.setImageResource(state.bgResource);
        }
        if (state.isSkinResourceValid) {
            TabbedPanelViews views2 = activity.binding;
            Intrinsics.checkNotNull(views2);
            ((MonthByWeekWidgetSettingsActivityBinding.Preview) views2.toolbar).skinImage.setImageResource(state.skinResource);
        }
        return Unit.INSTANCE;
    }
}
