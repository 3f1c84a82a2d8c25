/*
 * Coroutine body that produces a blurred wallpaper for the list widget settings screen. It
 * captures the activity and the widget id. create copies both into a new instance bound to a fresh
 * continuation, and invoke runs that copy. invokeSuspend makes one call to WallpaperBlurrer, sized
 * by the activity's preview width and height, and returns that call's result.
 */
package app.widget.settings;

import app.wallpaper.WallpaperBlurrer;
import com.jalvivex.widgets.presentation.activities.ListWidgetSettingsActivityBase;

public final class ListWidgetLoadTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ListWidgetSettingsActivityBase activity;
    public final int appWidgetId;

    public ListWidgetLoadTask(ListWidgetSettingsActivityBase listWidgetSettingsActivityBase, int appWidgetId, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = listWidgetSettingsActivityBase;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ListWidgetLoadTask(this.activity, this.appWidgetId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ListWidgetLoadTask) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure carried by the incoming result before the blur work starts.
        kotlin.ResultKt.throwOnFailure(result);
        WallpaperBlurrer instance = WallpaperBlurrer.INSTANCE;
        ListWidgetSettingsActivityBase listWidgetSettingsActivityBase = this.activity;
        // Preview width and height are read when the body runs, not at construction, so the sizes
        // current at that moment are used.
        return instance.blurWallpaper(listWidgetSettingsActivityBase, this.appWidgetId, listWidgetSettingsActivityBase.previewWidth, listWidgetSettingsActivityBase.previewHeight);
    }
}
