/*
 * Suspend block that saves a widget's month theme. When it runs, it takes the context from the
 * presenter and asks the presenter whether the widget is a week widget. It then passes both, with
 * the captured settings, preferences, widget id and flags, to WidgetConfigStore.saveMonthTheme. It
 * returns Unit and holds no state beyond the values captured in its constructor.
 */
package app.background;

import android.content.Context;
import android.content.SharedPreferences;

import app.calendar2.CalendarViewSettings;

import kotlin.ResultKt;

import appwidget.config.WidgetConfigStore;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class ApplyWidgetSettingsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int appWidgetId;
    public final int flags;
    public final SharedPreferences preferences;
    public final WidgetPresenter repository;
    public final CalendarViewSettings eventSource;

    /**
     * Arguments are stored as given: i is the app widget id and i2 the flags passed on to
     * saveMonthTheme.
     */
    public ApplyWidgetSettingsJob(WidgetPresenter widgetPresenter, CalendarViewSettings calendarViewSettings, SharedPreferences sharedPreferences, int i, int i2, Continuation continuation) {
        super(2, continuation);
        repository = widgetPresenter;
        eventSource = calendarViewSettings;
        preferences = sharedPreferences;
        appWidgetId = i;
        flags = i2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyWidgetSettingsJob(repository, eventSource, preferences, appWidgetId, flags, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((ApplyWidgetSettingsJob) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        WidgetPresenter widgetPresenter = repository;
        Context context = widgetPresenter.context;
        int i = appWidgetId;
        // isWeekWidget is evaluated here rather than captured, so it reflects the provider
        // registered for the id at the time the job runs.
        WidgetConfigStore.saveMonthTheme(context, eventSource, preferences, i, widgetPresenter.isWeekWidget(i), flags);
        return Unit.INSTANCE;
    }
}
