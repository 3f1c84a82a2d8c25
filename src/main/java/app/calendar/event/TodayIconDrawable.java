/*
 * Draws a short text, "1" by default, centred in its bounds with a bold paint whose colour and
 * size come from resources.
 */
package app.calendar.event;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity;

public final class TodayIconDrawable extends Drawable {
    public String text = "1";

    public final Rect textBounds = new Rect();
    public final Paint paint;

    /**
     * Static and shared by all instances; each constructor overwrites it with the resource
     * dimension.
     */
    public static float textSize = 14.0f;

    public TodayIconDrawable(CalendarPlusActivity app) {
        Resources res = app.getResources();

        textSize = res.getDimension(R.dimen.today_icon_text_size);

        paint = new Paint();
        paint.setAlpha(255);
        paint.setColor(res.getColor(R.color.background_color_inverse));
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public final void draw(Canvas canvas) {
        paint.getTextBounds(text, 0, text.length(), textBounds);
        float textHeight = textBounds.bottom - textBounds.top;
        Rect bounds = getBounds();
        // x is half of bounds.right, computed in integers first; y adds half the text height to
        // the vertical middle, so the glyphs sit around it. With bounds 0,0,48,48 and text 10
        // pixels tall: x = 24, y = (10 + 48 + 1) / 2 = 29.5.
        final float x = bounds.right / 2;
        final float y = (textHeight + bounds.bottom + 1) / 2;
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
    }
}
