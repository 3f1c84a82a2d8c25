package app.widget.settings;

import app.wallpaper.WallpaperBlurrer;
import com.jalvivex.widgets.presentation.activities.ListWidgetSettingsActivityBase;

/**
 * Background task that blurs the wallpaper for one widget at the preview size.
 */
public final class ListWidgetLoadTask extends o6.i_2 implements v6.e_2 {
    public final ListWidgetSettingsActivityBase activity;
    public final int appWidgetId;

    public ListWidgetLoadTask(ListWidgetSettingsActivityBase listWidgetSettingsActivityBase, int appWidgetId, m6.c_2 continuation) {
        super(2, continuation);
        this.activity = listWidgetSettingsActivityBase;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public final m6.c_2 b(Object value, m6.c_2 continuation) {
        // The incoming value is ignored. The new task keeps the same activity and widget id.
        return new ListWidgetLoadTask(this.activity, this.appWidgetId, continuation);
    }

    @Override
    public final Object j(Object scope, Object continuation) {
        return ((ListWidgetLoadTask) b((H6.v_2) scope, (m6.c_2) continuation)).n(i6.p_2.a);
    }

    @Override
    public final Object n(Object result) {
        // This call runs before the blur, so it sees the raw result before any work.
        c7.c_2.k0(result);
        WallpaperBlurrer instance = WallpaperBlurrer.INSTANCE;
        ListWidgetSettingsActivityBase listWidgetSettingsActivityBase = this.activity;
        // The preview width and height are read when the task runs, not when it is created.
        return instance.blurWallpaper(listWidgetSettingsActivityBase, this.appWidgetId, listWidgetSettingsActivityBase.previewWidth, listWidgetSettingsActivityBase.previewHeight);
    }
}
