/*
 * Loads the week theme for one widget id from the given preferences, using the repository's
 * context, and returns it as the coroutine's result. create copies the captured repository,
 * preferences and id into a fresh instance, and invoke runs its body at once. Because the body
 * never suspends, invoke returns the loaded settings directly rather than Unit.
 */
package app.drawing;

import android.content.SharedPreferences;

import appwidget.config.WidgetConfigStore;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LoadPreferencesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DayAndWeekWidgetRepository repository;
    public final SharedPreferences preferences;
    public final int appWidgetId;

    public LoadPreferencesCoroutine(DayAndWeekWidgetRepository dayAndWeekWidgetRepository, SharedPreferences sharedPreferences, int appWidgetId, Continuation continuation) {
        super(2, continuation);
        this.repository = dayAndWeekWidgetRepository;
        this.preferences = sharedPreferences;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per launch keeps each run's continuation separate.
        return new LoadPreferencesCoroutine(this.repository, this.preferences, this.appWidgetId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadPreferencesCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown here, before any loading happens.
        ResultKt.throwOnFailure(obj);
        return WidgetConfigStore.loadWeekTheme(this.repository.context, this.preferences, this.appWidgetId);
    }
}
