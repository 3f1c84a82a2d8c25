package app.widget.settings;

import app.settings.update.SettingsUpdate;
import app.tasks.IndexedRunnable;
import i6.p_2;
import m6.c_2;
import o6.i_2;
import v6.e_2;

import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase;

/**
 * Posts a task for each settings update onto the activity's header layout.
 */
public final class DayAndWeekUpdatePoster extends i_2 implements e_2 {
    public final DayAndWeekWidgetSettingsActivityBase activity;
        
    /**
     * Arity 2 for the base: the SettingsUpdate and the completion.
     */
    public DayAndWeekUpdatePoster(DayAndWeekWidgetSettingsActivityBase activity, c_2 completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final c_2 b(Object value, c_2 completion) {
        // One instance per update so each post carries its own SettingsUpdate.
        DayAndWeekUpdatePoster copy = new DayAndWeekUpdatePoster(activity, completion);
        copy.update = value;
        return copy;
    }

    @Override
    public final Object j(Object value, Object completion) {
        return ((DayAndWeekUpdatePoster) b((SettingsUpdate)value, (c_2) completion)).n(p_2.a);
    }

    public Object update;

    @Override
    public final Object n(Object result) {
        SettingsUpdate u = (SettingsUpdate) this.update;
        // Checks the result before queueing anything, so a failed resume posts no task.
        c7.c_2.k0(result);
        // Posting defers the work to the header view's message queue, so it runs after this call
        // returns; 13 selects the task variant in IndexedRunnable.
        activity.binding.headerLayout.post(new IndexedRunnable(13, activity, u));
        return p_2.a;
    }
}
