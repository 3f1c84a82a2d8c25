/*
 * Applies each emitted SkinState to the day-and-week preview as a Kotlin coroutine step. create
 * copies the state into a new instance bound to the same activity, and invoke runs that instance
 * at once through invokeSuspend. invokeSuspend sets the background image and the overlay icon,
 * each only when its own validity flag is true, so an invalid resource leaves the previous
 * drawable in place.
 */
package app.widget.settings;

import android.widget.ImageView;

import app.background.SkinState;
import app.settings.binding.TabbedPanelViews;
import C5.DayAndWeekPreviewBinding;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;

public final class DayWeekImageUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the state for one run; create sets it and invokeSuspend reads it back as a SkinState.
     */
    public Object value;
    public final DayAndWeekWidgetSettingsActivityBase activity;
    
    public DayWeekImageUpdate(DayAndWeekWidgetSettingsActivityBase activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }
    
    @Override
    public final Continuation create(Object value, Continuation completion) {
        DayWeekImageUpdate update = new DayWeekImageUpdate(activity, completion);
        update.value = value;
        return update;
    }
    
    @Override
    public final Object invoke(Object value, Object completion) {
        // Each emission gets its own instance, so runs never share a value; a non-SkinState
        // argument fails here with ClassCastException.
        DayWeekImageUpdate update = (DayWeekImageUpdate) create((SkinState) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        update.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        SkinState state = (SkinState) this.value;
        // Rethrows only if the resumed result holds a failure; invoke passes Unit, so this passes
        // through.
        kotlin.ResultKt.throwOnFailure(result);
        if (state.isBgResourceValid) {
            TabbedPanelViews views = activity.binding;
            // Throws NullPointerException if the activity's binding is null when the state
            // arrives, before any image is touched.
            Intrinsics.checkNotNull(views);
            ((DayAndWeekPreviewBinding) views.toolbar).getImageView().setImageResource(state.bgResource);
        }
        if (state.isSkinResourceValid) {
            TabbedPanelViews views2 = activity.binding;
            Intrinsics.checkNotNull(views2);
            ((DayAndWeekPreviewBinding) views2.toolbar).getOverlayIcon().setImageResource(state.skinResource);
        }
        return Unit.INSTANCE;
    }
}
