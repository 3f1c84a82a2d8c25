/*
 * Forwards each SettingsUpdate it receives to the day-and-week settings screen by queuing a
 * TaskRunnable on the header layout. invoke makes a per-call copy through create, which keeps the
 * update in an untyped field. invokeSuspend then casts it back, posts the task and returns Unit at
 * once.
 */
package app.widget.settings;

import app.calendar.action.SettingsUpdate;
import app.dispatch.TaskRunnable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;

/**
 * Posts a task for each settings update onto the activity's header layout.
 */
public final class DayAndWeekUpdatePoster extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DayAndWeekWidgetSettingsActivityBase activity;
        
    public DayAndWeekUpdatePoster(DayAndWeekWidgetSettingsActivityBase activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        DayAndWeekUpdatePoster copy = new DayAndWeekUpdatePoster(activity, completion);
        copy.update = value;
        return copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The SettingsUpdate cast runs before create, so a value of the wrong type fails before
        // any copy exists.
        return ((DayAndWeekUpdatePoster) create((SettingsUpdate)value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public Object update;

    @Override
    public final Object invokeSuspend(Object result) {
        SettingsUpdate u = (SettingsUpdate) this.update;
        kotlin.ResultKt.throwOnFailure(result);
        // View.post puts the runnable on the main thread's message queue. The work therefore runs
        // after this step returns, not inside it, and the update u is handed over as is.
        activity.binding.headerLayout.post(new TaskRunnable(13, activity, u));
        return Unit.INSTANCE;
    }
}
