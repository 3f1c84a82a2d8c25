/*
 * Produces a preview image as a suspend lambda: it calls WallpaperBlurrer.blurWallpaper with the
 * view model's context, the wallpaper index given at construction, and the width and height held
 * by the view model's settings repository, and returns that call's result as the coroutine's
 * result.
 */
package app.drawing;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import android.content.Context;

import app.wallpaper.WallpaperBlurrer;

public final class RenderPreviewCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WidgetConfigViewModel viewModel;
    public final int index;

    public RenderPreviewCoroutine(WidgetConfigViewModel themeViewModel, int i, Continuation continuation) {
        super(2, continuation);
        this.viewModel = themeViewModel;
        this.index = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RenderPreviewCoroutine(this.viewModel, this.index, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RenderPreviewCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        WallpaperBlurrer previewRenderer = WallpaperBlurrer.INSTANCE;
        WidgetConfigViewModel themeViewModel = this.viewModel;
        Context context = themeViewModel.getContext();
        // Width and height are read from the repository when the body runs, not when the coroutine
        // is built, so a size change made before it starts is picked up.
        return previewRenderer.blurWallpaper(context, this.index, themeViewModel.getSettingsRepository().width, themeViewModel.getSettingsRepository().height);
    }
}
