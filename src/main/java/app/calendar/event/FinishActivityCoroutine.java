package app.calendar.event;

import android.app.Activity;

/**
 * Runs the editor's closing steps: the onFinished callback first, then finishing the activity if
 * finishActivity is set.
 */
public final class FinishActivityCoroutine extends o6.i_2 implements v6.e_2 {

    public final EventEditor controller;

    public FinishActivityCoroutine(EventEditor controller, m6.c_2 continuation) {
        super(2, continuation);
        this.controller = controller;
    }

    @Override
    public final m6.c_2 b(Object obj, m6.c_2 continuation) {
        return new FinishActivityCoroutine(this.controller, continuation);
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        FinishActivityCoroutine finishActivityCoroutine = (FinishActivityCoroutine) b((H6.v_2) obj, (m6.c_2) obj2);
        i6.p_2 unit = i6.p_2.a;
        // The value returned by n is discarded; j always yields unit.
        finishActivityCoroutine.n(unit);
        return unit;
    }

    @Override
    public final Object n(Object arg) {
        c7.c_2.k0(arg);

        EventEditor eventEditor = this.controller;

        // Either step is skipped when its callback or activity is null, so neither one needs to be
        // set.
        Runnable runnable = eventEditor.onFinished;

        if (runnable != null) {
            runnable.run();
        }

        if (eventEditor.finishActivity) {
            Activity activity = eventEditor.activity;
            if (activity != null) {
                activity.finish();
            }
        }

        return i6.p_2.a;
    }
}
