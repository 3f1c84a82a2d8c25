/*
 * Shows in an ImageView a bitmap painted by a DrawCoordinator, which must be set through
 * setCoordinator before redraw does anything.
 */
package com.jalvivex.widgets.presentation.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import drawing.DrawCoordinator;

public final class WidgetDrawView extends ImageView {
    public DrawCoordinator coordinator;

    public WidgetDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidgetDrawView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setCoordinator(DrawCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    // Renders the coordinator's content into a new bitmap and shows it in this view.
    public final void redraw() {
        DrawCoordinator draw = this.coordinator;
        // With no coordinator set, redraw returns and the image shown before stays in place.
        if (draw != null) {
            // Each call allocates a new bitmap sized by the coordinator; createBitmap throws if
            // either size is zero or negative.
            Bitmap newBmp = Bitmap.createBitmap(draw.width(), draw.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBmp);
            // Color 0 is fully transparent, so pixels the coordinator never paints stay
            // see-through.
            canvas.drawColor(0);
            draw.draw(canvas);
            setImageBitmap(newBmp);
        }
    }

    /**
     * Only delegates, so the view shows whatever bitmap redraw last set.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
