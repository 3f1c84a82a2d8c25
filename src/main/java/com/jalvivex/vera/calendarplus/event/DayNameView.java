/*
 * Draws one line of text centered in the view, with an optional filled background for week
 * headers. Callers must fill the public fields before the first draw. onDraw always uses bounds
 * and textPaint, and uses strokePaint only when isWeekHeader is set. The vertical baseline is
 * measured once, cached, and measured again only after setTextSize.
 */
package com.jalvivex.vera.calendarplus.event;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import app.theme.PaletteColors;

public class DayNameView extends View {
    public String text;

    public Paint textPaint;
    public Paint strokePaint;

    public RectF bounds;
    public int textColor;
    public int textSize;
    public int textBaseline;
    public Rect textBounds;
    public boolean isWeekHeader;

    public DayNameView(Context context) {
        super(context);
    }

    public int getTextColor() {
        return this.textColor;
    }

    public int getTextSize() {
        return this.textSize;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.bounds.set(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight());

        // The fill is drawn first, so the text drawn after it stays visible on top.
        if (this.isWeekHeader) {
            canvas.drawRect(this.bounds, this.strokePaint);
        }

        Paint paint = this.textPaint;
        int startX;
        if (!TextUtils.isEmpty(this.text)) {
            paint.setColor(this.textColor);

            startX = (int) Math.ceil((double) paint.measureText(this.text));
            // Example: a width of 100 and a text measuring 29.3 px rounds up to 30, so the text
            // starts at x = 35.
            int textHorizontalOffset = (this.getWidth() - startX) / 2;

            // the baseline is computed once and reused afterwards
            if (this.textBaseline == -1) {
                this.textBounds = new Rect();
                PaletteColors.measureTextBounds(paint, this.text, this.textBounds);

                // textBounds.top is negative above the baseline. Example: height 40 and text
                // bounds top -12, bottom 0 give (40 - 12) / 2 + 12 = 26. setText does not reset
                // this cache, so a new text reuses the old baseline.
                this.textBaseline = (this.getHeight() - this.textBounds.height()) / 2 - this.textBounds.top;
            }

            canvas.drawText(this.text, (float) textHorizontalOffset, (float) this.textBaseline, paint);
        }
    }

    public void setIsWeekHeader(boolean isHeader) {
        this.isWeekHeader = isHeader;
        if (this.isWeekHeader) {
            this.strokePaint = new Paint();
            this.strokePaint.setStyle(Paint.Style.FILL);
        }
    }

    public void setShowStroke(boolean showStroke) {
    }

    public void setText(String text) {
        // Updates when the current text is null or differs, which skips a redraw for equal text; a
        // null-to-null call still redraws.
        if (this.text == null || this.text != null && !this.text.equals(text)) {
            this.text = text;
            this.invalidate();
        }

    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        this.invalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        if (this.textPaint != null) {
            this.textPaint.setTextSize((float) textSize);
        }
        // Clearing the cached baseline makes the next onDraw measure it again at the new size.
        this.textBaseline = -1;
        this.invalidate();
    }
}
