package preview;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/** Preview pictures drawn for the widget settings screens, by widget id; cleared when settings may have changed. */
public final class PreviewCache {
    private static final Map<Integer, Bitmap> previews = new HashMap<>();

    private PreviewCache() {
    }

    public static synchronized Bitmap get(int appWidgetId) {
        return previews.get(appWidgetId);
    }

    public static synchronized void put(int appWidgetId, Bitmap preview) {
        previews.put(appWidgetId, preview);
    }

    public static synchronized void clear() {
        previews.clear();
    }
}
