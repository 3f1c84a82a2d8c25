/*
 * Holds the paints and path used to draw a shadow, and derives three alpha variants of one shadow
 * colour. The gradient colour and stop arrays are static, so every instance shares them.
 */
package drawing;

import android.graphics.Paint;
import android.graphics.Path;
import androidx.core.graphics.ColorUtils;

public final class ShadowPaint {
    public final Path shadowPath = new Path();
    public final Paint transparentPaint = new Paint();
    public final Paint fillPaint;
    public final Paint backupFillPaint;
    public final Paint shadowPaint = new Paint();
    public static final int[] threeStopColors = new int[3];
    public static final float[] threeStopPositions = {0.0F, 0.5F, 1.0F};
    public static final int[] fourStopColors = new int[4];
    public static final float[] fourStopPositions = {0.0F, 0.0F, 0.5F, 1.0F};
    public int shadowAlpha;
    public int shadowRed;
    public int shadowBlue;

    public ShadowPaint() {
        // This runs before fillPaint is assigned. That order works because it only touches
        // shadowPaint, which the field initialisers have already created.
        applyShadowColor(-16777216);
        transparentPaint.setColor(0);
        fillPaint = new Paint(4);
        fillPaint.setStyle(Paint.Style.FILL);
        // The Paint copy constructor snapshots fillPaint's settings at this point, so later
        // changes to fillPaint leave backupFillPaint unchanged.
        backupFillPaint = new Paint(fillPaint);
    }

    /**
     * Only shadowAlpha is applied to shadowPaint here. The two lower-alpha variants are merely
     * stored in fields.
     */
    public final void applyShadowColor(int shadowColor) {
        // The same colour at three decreasing alpha levels
        shadowAlpha = ColorUtils.setAlphaComponent(shadowColor, 68);
        shadowRed = ColorUtils.setAlphaComponent(shadowColor, 20);
        shadowBlue = ColorUtils.setAlphaComponent(shadowColor, 0);
        shadowPaint.setColor(shadowAlpha);
    }
}
