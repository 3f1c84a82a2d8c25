package C5;

import android.view.View;

import com.jalvivex.widgets.presentation.R;

/**
 * Views of the day & week settings screen's preview (R.id.preview): the header with the date
 * range title, the drawing canvas, and the preview container itself. Typed as Object; callers cast.
 */
public final class DayAndWeekPreviewBinding {
    public final Object header;
    public final Object canvas;
    public final Object container;
    /** The header's title and icons, as the tint and visibility updaters read them. */
    public final PreviewHeaderBinding iconBar;

    public DayAndWeekPreviewBinding(Object header, Object canvas, Object container) {
        this.header = header;
        this.canvas = canvas;
        this.container = container;
        this.iconBar = (PreviewHeaderBinding) header;
    }

    public static DayAndWeekPreviewBinding bind(View preview) {
        return new DayAndWeekPreviewBinding(new PreviewHeaderBinding(preview.findViewById(R.id.preview_header)),
                preview.findViewById(R.id.preview_canvas), preview);
    }

    // WidgetSettingsEventHandler's names for the same views.
    public PreviewHeaderBinding getIconsBinding() {
        return (PreviewHeaderBinding) header;
    }

    public com.jalvivex.core.presentation.ui.views.DrawingCanvasView getCanvasView() {
        return (com.jalvivex.core.presentation.ui.views.DrawingCanvasView) canvas;
    }

    public android.widget.RelativeLayout getContentLayout() {
        return (android.widget.RelativeLayout) container;
    }

    /** The widget's background picture behind the preview, and the overlay over it. */
    public android.widget.ImageView getImageView() {
        return ((View) container).findViewById(R.id.preview_background);
    }

    public android.widget.ImageView getOverlayIcon() {
        return ((View) container).findViewById(R.id.preview_overlay);
    }
}
