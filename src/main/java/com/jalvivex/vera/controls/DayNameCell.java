package com.jalvivex.vera.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import com.jalvivex.R;

/**
 * Cell that draws a day-of-week name centered inside its bounds.
 */
public class DayNameCell extends View {
    /**
     * Linear text flag keeps glyph positions unrounded so the centering math matches the measured
     * width.
     */
    private Paint textPaint = new Paint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    Paint strokePaint = new Paint();
    Paint fillPaint = null;
    private String text;
    private RectF bounds = new RectF();
    private int textSize;
    private int textColor = Color.GRAY;
    Path borderPath = new Path();
    private boolean showStroke = true;
    private int textY = -1;
    Rect textBounds = null;
    private boolean isWeekHeader = false;

    public DayNameCell(Context context) {
        super(context);

        initPaints();
    }

    private void initPaints() {
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1f);
        strokePaint.setColor(0xFFE8E8E8);

        textSize = getResources().getDimensionPixelSize(R.dimen.day_of_week_size);
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(true);
    }

    protected void drawFill(Canvas canvas) {
        if (isWeekHeader) {
            canvas.drawRect(bounds, fillPaint);
        }
    }

    protected void drawExtra(Canvas canvas) {
    }

    protected void drawText(Canvas canvas) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        textPaint.setColor(textColor);

        // Width is rounded up so centering never overestimates the free space; e.g. 100 px wide
        // with text 41 px gives x = 29.
        int textWidth = (int) Math.ceil(textPaint.measureText(text));
        int xTextPos = (getWidth() - textWidth) / 2;

        // The baseline is computed once and cached; it is reset when the text size or view size
        // changes, but not when the text changes. Subtracting top, which is negative, turns the glyph box offset into a baseline:
        // height 40, box height 10, top -10 gives 15 + 10 = 25.
        if (textY == -1) {
            textBounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            textY = (getHeight() - textBounds.height()) / 2 - textBounds.top;
        }

        canvas.drawText(text, xTextPos, textY, textPaint);
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        textY = -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        bounds.set(0f, 0f, (float) getWidth(), (float) getHeight());
        // The fill is drawn first, so the text drawn after it stays visible on top.
        drawFill(canvas);
        drawText(canvas);
        drawExtra(canvas);
    }

    public void setIsWeekHeader(boolean val) {
        isWeekHeader = val;
        if (val) {
            // Fill paint exists only once the cell is made a week header; drawFill reads it only
            // in that case.
            fillPaint = new Paint();
            fillPaint.setStyle(Paint.Style.FILL);
        }
    }

    public void setShowStroke(boolean val) {
        showStroke = val;
    }

    public void setText(String string) {
        // Redraws only when the text actually changes, or when no text was set yet.
        if (text == null || text != null && !text.equals(string)) {
            text = string;
            invalidate();
        }
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setTextSize(int size) {
        // The stored field and the paint are updated, and the cached baseline is recomputed.
        textSize = size;
        textPaint.setTextSize(size);
        textY = -1;
        invalidate();
    }
}
