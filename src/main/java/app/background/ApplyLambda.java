/*
 * Suspend block that redraws a MonthByWeekWidget's normal views in a loading state. It refreshes
 * the title, applies the theme with the bitmap cached for the widget's id, shows the loader and
 * pushes the views through updateWidget. Every value is read from the captured widget when the
 * block runs, so the widget's fields must already be set by then.
 */
package app.background;

import android.widget.RemoteViews;

import app.bitmap.BitmapCache;
import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.util.HashMap;

public final class ApplyLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MonthByWeekWidget updater;

    public ApplyLambda(MonthByWeekWidget monthByWeekWidget, Continuation continuation) {
        super(2, continuation);
        updater = monthByWeekWidget;
    }

    /**
     * Each run gets a fresh block bound to the same widget, as SuspendLambda requires.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyLambda(updater, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((ApplyLambda) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure carried in the resume value is rethrown before any views are touched.
        ResultKt.throwOnFailure(obj);
        RemoteViews remoteViews = updater.normalViews;
        // Without normal views nothing is drawn, and the block returns null instead of Unit.
        if (remoteViews != null) {
            updater.updateTitle(remoteViews);
            HashMap hashMap = BitmapCache.pendingBitmaps;
            updater.applyTheme(remoteViews, BitmapCache.getBitmap(updater.widgetId));
            updater.setLoaderVisibility(remoteViews, true);
            updater.updateWidget(updater.context, updater.renderer, remoteViews, updater.appWidgetManager, updater.widgetId, true);
            return Unit.INSTANCE;
        }
        return null;
    }
}
