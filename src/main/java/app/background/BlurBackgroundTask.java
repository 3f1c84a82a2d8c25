/*
 * Runs a wallpaper blur for one resource id as a coroutine body and returns whatever the blurrer
 * produces. create copies the captured view model and resource id into a fresh instance for each
 * start, and invoke runs that copy straight away with Unit. Width and height are read when the
 * body runs, not when the task is built, so the latest widget size is used.
 */
package app.background;

import android.content.Context;

import kotlin.ResultKt;
import app.wallpaper.WallpaperBlurrer;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class BlurBackgroundTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MonthByWeekConfigViewModel viewModel;
    public final int resourceId;

    public BlurBackgroundTask(MonthByWeekConfigViewModel viewModel, int resourceId, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.resourceId = resourceId;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new BlurBackgroundTask(viewModel, resourceId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BlurBackgroundTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resume value carries a failure, before any context or size is read.
        ResultKt.throwOnFailure(result);
        WallpaperBlurrer blurrer = WallpaperBlurrer.INSTANCE;
        MonthByWeekConfigViewModel viewModel = this.viewModel;
        Context context = viewModel.getContext();
        // Whatever size is current, including zero, is passed to the blurrer unchanged; nothing
        // here waits for a measured widget.
        int width = viewModel.getWidgetState().width;
        int height = viewModel.getWidgetState().height;
        return blurrer.blurWallpaper(context, resourceId, width, height);
    }
}
