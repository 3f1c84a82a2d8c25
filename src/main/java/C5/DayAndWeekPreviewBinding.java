package androidx.appcompat.widget;

import android.view.View;

import C5.PreviewHeaderBinding;

import com.jalvivex.widgets.presentation.R;

/**
 * Views of the day & week settings screen's preview (R.id.preview): g the header with the date
 * range title, h the drawing canvas, i the preview container itself. Typed as Object; callers cast.
 */
public final class p1_2 {
    public final Object g;
    public final Object h;
    public final Object i;
    /** The header's title and icons, as the tint and visibility updaters read them. */
    public final PreviewHeaderBinding iconBar;

    public p1_2(Object g, Object h, Object i) {
        this.g = g;
        this.h = h;
        this.i = i;
        this.iconBar = (PreviewHeaderBinding) g;
    }

    public static p1_2 a(View preview) {
        return new p1_2(new PreviewHeaderBinding(preview.findViewById(R.id.preview_header)),
                preview.findViewById(R.id.preview_canvas), preview);
    }

    // WidgetSettingsEventHandler's names for the same views.
    public PreviewHeaderBinding getIconsBinding() {
        return (PreviewHeaderBinding) g;
    }

    public com.jalvivex.core.presentation.ui.views.DrawingCanvasView getCanvasView() {
        return (com.jalvivex.core.presentation.ui.views.DrawingCanvasView) h;
    }

    public android.widget.RelativeLayout getContentLayout() {
        return (android.widget.RelativeLayout) i;
    }

    /** The widget's background picture behind the preview, and the overlay over it. */
    public android.widget.ImageView getImageView() {
        return ((View) i).findViewById(R.id.preview_background);
    }

    public android.widget.ImageView getOverlayIcon() {
        return ((View) i).findViewById(R.id.preview_overlay);
    }
}
