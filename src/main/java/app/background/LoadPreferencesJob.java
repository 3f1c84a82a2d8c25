/*
 * Suspend block that reads a widget's saved month theme. It passes the presenter's context, the
 * captured preferences and the widget id to WidgetConfigStore.loadMonthTheme, and returns that
 * value as the block's result.
 */
package app.background;

import android.content.SharedPreferences;

import kotlin.ResultKt;

import appwidget.config.WidgetConfigStore;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class LoadPreferencesJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int appWidgetId;
    public final SharedPreferences preferences;
    public final WidgetPresenter repository;

    public LoadPreferencesJob(WidgetPresenter widgetPresenter, SharedPreferences sharedPreferences, int i, Continuation continuation) {
        super(2, continuation);
        repository = widgetPresenter;
        preferences = sharedPreferences;
        appWidgetId = i;
    }

    /**
     * Each run gets a new block holding the same presenter, preferences and id.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadPreferencesJob(repository, preferences, appWidgetId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((LoadPreferencesJob) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown before the load starts.
        ResultKt.throwOnFailure(obj);
        // The value is returned as Object, so its type is whatever loadMonthTheme produces.
        Object objLoadMonthTheme = WidgetConfigStore.loadMonthTheme(repository.context, preferences, appWidgetId);
        return objLoadMonthTheme;
    }
}
