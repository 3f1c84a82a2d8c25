package app.background;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Paints the band behind a widget's header (title row): width x height pixels from the top left,
 * in color with the given alpha (0..255) times the colour's own. The default look (roundedTop)
 * rounds the band's top corners to match the widget's rounded background.
 */
public final class HeaderBackgroundPainter {
    private final boolean roundedTop;
    private final int width;
    private final int height;
    private final int color;
    private final int alpha;

    public HeaderBackgroundPainter(boolean roundedTop, int width, int height, int color, int alpha) {
        this.roundedTop = roundedTop;
        this.width = width;
        this.height = height;
        this.color = color;
        this.alpha = alpha;
    }

    public void draw(Canvas canvas) {
        if (width <= 0 || height <= 0) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(Math.max(0, Math.min(255, alpha)) * Color.alpha(color) / 255, Color.red(color), Color.green(color), Color.blue(color)));
        if (roundedTop) {
            float radius = Math.min(height, 24f);
            // The rounded rectangle reaches below the band, so only its top corners show as round.
            canvas.save();
            canvas.clipRect(0, 0, width, height);
            canvas.drawRoundRect(new RectF(0, 0, width, height + radius), radius, radius, paint);
            canvas.restore();
        } else {
            canvas.drawRect(0, 0, width, height, paint);
        }
    }
}
