// Stand-in for ColorPanelView of the third-party android-colorpickerview library
// (afzkl.development.colorpickerview), which is not on the build: a view that fills itself with
// one colour inside a thin border. Integer.MIN_VALUE, which the settings screens pass for a colour
// never chosen (and the panel's value until one is set), shows as an empty box crossed by a
// diagonal line, so it is not mistaken for a chosen colour.
package afzkl.development.colorpickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ColorPanelView extends View {
    private static final float BORDER_WIDTH_DP = 1f;

    private final Paint borderPaint = new Paint();
    private final Paint colorPaint = new Paint();
    private final float borderWidthPx;
    private int borderColor = 0xFF6E6E6E;
    private int color = Integer.MIN_VALUE;

    public ColorPanelView(Context context) {
        this(context, null);
    }

    public ColorPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderWidthPx = BORDER_WIDTH_DP * context.getResources().getDisplayMetrics().density;
    }

    /** The colour shown in the panel. */
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        borderPaint.setColor(borderColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
        colorPaint.setColor(color == Integer.MIN_VALUE ? 0xFFFFFFFF : color);
        canvas.drawRect(borderWidthPx, borderWidthPx, getWidth() - borderWidthPx,
                getHeight() - borderWidthPx, colorPaint);
        if (color == Integer.MIN_VALUE) {
            borderPaint.setStrokeWidth(borderWidthPx);
            canvas.drawLine(0, getHeight(), getWidth(), 0, borderPaint);
        }
    }
}
