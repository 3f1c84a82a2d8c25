/*
 * An ImageView that shows whatever a WidgetCoordinator draws. renderBitmap sizes an ARGB bitmap to
 * the coordinator, lets the coordinator paint on a canvas over it, and sets the result as the
 * image. Nothing appears until a coordinator is set and renderBitmap is called.
 */
package com.jalvivex.calendar.common;

import drawing.WidgetCoordinator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class WidgetDrawView extends ImageView {

    public WidgetCoordinator coordinator = null;

    public WidgetDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidgetDrawView(Context context, AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void renderBitmap() {
        if (coordinator != null) {
            // A new bitmap is allocated on each call, and createBitmap throws if the coordinator
            // reports a width or height of zero or less.
            Bitmap image = Bitmap.createBitmap(
                    coordinator.getWidth(),
                    coordinator.getHeight(),
                    Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(image);
            canvas.drawColor(Color.TRANSPARENT);
            coordinator.draw(getContext(), canvas);
            setImageBitmap(image);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    public void setCoordinator(WidgetCoordinator coordinator) {
        this.coordinator = coordinator;
    }
}
