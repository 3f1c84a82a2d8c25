package widget;

import android.widget.RemoteViewsService;

/**
 * A list widget's row factory that can be told to reload its data.
 */
public interface WidgetDataFactory extends RemoteViewsService.RemoteViewsFactory {
    void refresh();
}
