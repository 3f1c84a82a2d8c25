/*
 * Draws one rectangle covering the whole view in a single color. The rectangle is filled when
 * selected and outlined with a 2-pixel stroke when not. setColor and setSelected store state and
 * request a redraw, and onDraw reads that state.
 */
package com.android.calendar.selectcalendars;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class SelectColorToggleView extends View {

    /**
     * Own selection flag: isSelected and setSelected read and write this field rather than the
     * View's built-in selected state.
     */
    private boolean selected;
    private Paint paint;
    private Rect bounds;
    private int color;

    public SelectColorToggleView(Context context,  AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initBounds();
    }
    
    /**
     * A subclass may override this to supply its own Rect, but onDraw resets all four edges on
     * every draw.
     */
    protected void initBounds() {
        bounds = new Rect();
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Bounds are recomputed on each draw so a resize is picked up; a 100x40 view gives the
        // rect (0,0)-(100,40).
        bounds.top = 0;
        bounds.left = 0;
        bounds.right = getWidth();
        bounds.bottom = getHeight();

        if (isSelected()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            // The stroke width stays set on the shared Paint and has no effect while the style is
            // FILL.
            paint.setStrokeWidth(2);
            paint.setColor(color);
        }

        canvas.drawRect(bounds, paint);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    public void setSelected(boolean b) {
        // Redraws only when the flag actually changes.
        if (selected != b) {
            selected = b;
            invalidate();
        }
    }
}
