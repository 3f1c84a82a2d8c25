/*
 * An ImageView that shows a bitmap rendered by a CanvasDrawable coordinator. redraw does nothing
 * until a coordinator is set, through setCoordinator or the public field, and each call replaces
 * the displayed image.
 */
package com.jalvivex.core.presentation.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import appwidget.config.CanvasDrawable;

import kotlin.jvm.internal.Intrinsics;

public final class DrawingCanvasView extends ImageView {
    public CanvasDrawable coordinator;

    public DrawingCanvasView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DrawingCanvasView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public final void setCoordinator(CanvasDrawable coordinator) {
        this.coordinator = coordinator;
    }

    /**
     * Allocates a new ARGB_8888 bitmap sized from the coordinator on every call, so a width or
     * height of 0 makes createBitmap throw.
     */
    public final void redraw() {
        CanvasDrawable canvasDrawable = this.coordinator;
        if (canvasDrawable != null) {
            int width = canvasDrawable.getWidth();
            int height = canvasDrawable.getHeight();
            Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            // Clears to fully transparent (color 0) so areas the coordinator leaves unpainted stay
            // see-through.
            canvas.drawColor(0);
            canvasDrawable.draw(canvas);
            setImageBitmap(createBitmap);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
    }
}
