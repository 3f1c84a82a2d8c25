/*
 * Saves a week-widget theme for one widget id by calling WidgetConfigStore.saveWeekTheme with the
 * repository's context and the captured settings, preferences, id and option. create copies these
 * captured values into a fresh instance bound to a new continuation, and invoke builds that
 * instance and runs its body at once. The body never suspends, so the save has completed by the
 * time invoke returns.
 */
package app.drawing;

import android.content.SharedPreferences;

import appwidget.config.WidgetConfigStore;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import app.calendar2.WidgetSettings;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ApplyWidgetSizeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DayAndWeekWidgetRepository source;
    public final WidgetSettings themeVO;
    public final SharedPreferences preferences;
    public final int widgetId;
    /**
     * Passed unchanged as the last argument of saveWeekTheme.
     */
    public final int option;

    public ApplyWidgetSizeCoroutine(DayAndWeekWidgetRepository dayAndWeekWidgetRepository, WidgetSettings widgetSettings, SharedPreferences sharedPreferences, int widgetId, int option, Continuation continuation) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, continuation);
        this.source = dayAndWeekWidgetRepository;
        this.themeVO = widgetSettings;
        this.preferences = sharedPreferences;
        this.widgetId = widgetId;
        this.option = option;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets its own instance, so the continuation is never shared between runs,
        // while the captured references are.
        return new ApplyWidgetSizeCoroutine(this.source, this.themeVO, this.preferences, this.widgetId, this.option, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ApplyWidgetSizeCoroutine coroutine = (ApplyWidgetSizeCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The block finishes synchronously, so its result is discarded and the caller always gets
        // Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value it was resumed with is a failure, so nothing is saved in that
        // case.
        ResultKt.throwOnFailure(obj);
        WidgetConfigStore.saveWeekTheme(this.source.context, this.themeVO, this.preferences, this.widgetId, this.option);
        return Unit.INSTANCE;
    }
}
