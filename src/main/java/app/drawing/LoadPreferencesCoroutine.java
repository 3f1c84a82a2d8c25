package app.drawing;

import android.content.SharedPreferences;

import appwidget.config.WidgetConfigStore;
import async.TaskScope;
import basics.NoResult;
import functions.Callback2;
import results.ResultChecks;
import resumption.ResumeHandle;
import tasks.SuspendBlock;

/**
 * Suspend block that loads the week theme for one widget id from the given preferences and returns
 * it as the result.
 */
public final class LoadPreferencesCoroutine extends SuspendBlock implements Callback2 {
    public final DayAndWeekWidgetRepository repository;
    public final SharedPreferences preferences;
    public final int appWidgetId;

    public LoadPreferencesCoroutine(DayAndWeekWidgetRepository dayAndWeekWidgetRepository, SharedPreferences sharedPreferences, int appWidgetId, ResumeHandle continuation) {
        super(2, continuation);
        this.repository = dayAndWeekWidgetRepository;
        this.preferences = sharedPreferences;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public final ResumeHandle create(Object obj, ResumeHandle continuation) {
        // Each run gets a fresh instance bound to the new continuation, carrying the same
        // repository, preferences and id.
        return new LoadPreferencesCoroutine(this.repository, this.preferences, this.appWidgetId, continuation);
    }

    @Override
    public final Object call2(Object obj, Object obj2) {
        return ((LoadPreferencesCoroutine) create((TaskScope) obj, (ResumeHandle) obj2)).execute(NoResult.INSTANCE);
    }

    @Override
    public final Object execute(Object obj) {
        // A failed resume result is rethrown before any loading happens.
        ResultChecks.throwIfFailed(obj);
        return WidgetConfigStore.loadWeekTheme(this.repository.context, this.preferences, this.appWidgetId);
    }
}
