package app.drawing;

import android.content.SharedPreferences;

import appwidget.config.WidgetConfigStore;
import async.TaskScope;
import basics.NoResult;
import functions.Callback2;
import results.ResultChecks;
import resumption.ResumeHandle;
import app.calendar2.WidgetSettings;
import tasks.SuspendBlock;

/**
 * Suspend block that writes a week theme for one widget id with the given option; it returns no
 * value.
 */
public final class ApplyWidgetSizeCoroutine extends SuspendBlock implements Callback2 {
    public final DayAndWeekWidgetRepository source;
    public final WidgetSettings themeVO;
    public final SharedPreferences preferences;
    public final int widgetId;
    public final int option;

    public ApplyWidgetSizeCoroutine(DayAndWeekWidgetRepository dayAndWeekWidgetRepository, WidgetSettings widgetSettings, SharedPreferences sharedPreferences, int widgetId, int option, ResumeHandle continuation) {
        super(2, continuation);
        this.source = dayAndWeekWidgetRepository;
        this.themeVO = widgetSettings;
        this.preferences = sharedPreferences;
        this.widgetId = widgetId;
        this.option = option;
    }

    @Override
    public final ResumeHandle create(Object obj, ResumeHandle continuation) {
        return new ApplyWidgetSizeCoroutine(this.source, this.themeVO, this.preferences, this.widgetId, this.option, continuation);
    }

    @Override
    public final Object call2(Object obj, Object obj2) {
        ApplyWidgetSizeCoroutine coroutine = (ApplyWidgetSizeCoroutine) create((TaskScope) obj, (ResumeHandle) obj2);
        NoResult unit = NoResult.INSTANCE;
        // The block finishes synchronously, so its result is discarded and the caller always gets
        // NoResult.
        coroutine.execute(unit);
        return unit;
    }

    @Override
    public final Object execute(Object obj) {
        // A failed resume result is rethrown so a failure is never followed by a save.
        ResultChecks.throwIfFailed(obj);
        WidgetConfigStore.saveWeekTheme(this.source.context, this.themeVO, this.preferences, this.widgetId, this.option);
        return NoResult.INSTANCE;
    }
}
