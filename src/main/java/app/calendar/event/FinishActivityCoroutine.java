/*
 * Coroutine body that closes the editing flow: it runs the controller's onFinished callback, if
 * any. It then finishes the activity only when finishActivity is set and an activity is present.
 * It never suspends, so invoke runs it at once and returns Unit.
 */
package app.calendar.event;

import android.app.Activity;

public final class FinishActivityCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final EventEditor controller;

    public FinishActivityCoroutine(EventEditor controller, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new FinishActivityCoroutine(this.controller, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FinishActivityCoroutine finishActivityCoroutine = (FinishActivityCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        finishActivityCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        kotlin.ResultKt.throwOnFailure(arg);

        EventEditor eventEditor = this.controller;

        // onFinished runs before finish, matching the order used after a single-event delete in
        // EventActionClickListener.
        Runnable runnable = eventEditor.onFinished;

        if (runnable != null) {
            runnable.run();
        }

        // With finishActivity false the activity stays open even though onFinished ran.
        if (eventEditor.finishActivity) {
            Activity activity = eventEditor.activity;
            if (activity != null) {
                activity.finish();
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
