package com.android.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The calendar colour chip at the start of an agenda row (EventViewHolder.colorChip): a bar filled
 * with the event's colour.
 */
public class ColorChipView extends View {
    private final Paint paint = new Paint();

    public ColorChipView(Context context) {
        this(context, null);
    }

    public ColorChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        paint.setColor(color | 0xFF000000);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
