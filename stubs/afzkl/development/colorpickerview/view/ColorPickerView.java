// Stand-in for ColorPickerView of the third-party android-colorpickerview library
// (afzkl.development.colorpickerview), which is not on the build: a saturation/value square with
// a hue bar beside it; dragging in either changes the colour and tells the listener.
package afzkl.development.colorpickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Holds the colour as hue, saturation, value and an alpha that only setColor changes, and rebuilds
 * it with Color.HSVToColor whenever asked. onSizeChanged must run before drawing or touch means
 * anything: it puts the hue bar against the right edge and the square to its left, with both inset
 * by drawingOffset and the padding, and onDraw draws nothing while the square has no area.
 * onMeasure keeps the view no taller than it is wide. ACTION_DOWN picks the panel under the
 * finger, and later moves map the position, clamped to 0..1, onto saturation and value or onto hue
 * (360 at the top of the bar, 0 at the bottom), then notify the listener.
 */
public class ColorPickerView extends View {
    private static final float PANEL_SPACING_DP = 10f;
    private static final float HUE_PANEL_WIDTH_DP = 30f;
    private static final float PALETTE_CIRCLE_TRACKER_RADIUS_DP = 5f;

    /** Told the new colour whenever the user moves a tracker. */
    public interface OnColorChangedListener {
        void onColorChanged(int newColor);
    }

    private final float density;
    private final float drawingOffset;
    private final Paint satValPaint = new Paint();
    private final Paint trackerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint huePaint = new Paint();
    private final RectF satValRect = new RectF();
    private final RectF hueRect = new RectF();

    private float hue = 360f;
    private float sat = 0f;
    private float val = 0f;
    private int alpha = 0xff;
    /** 0 = none, 1 = the saturation/value square, 2 = the hue bar. */
    private int tracking;
    private OnColorChangedListener listener;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
        drawingOffset = Math.max(PALETTE_CIRCLE_TRACKER_RADIUS_DP * density, 1f) * 1.5f;
        trackerPaint.setStyle(Paint.Style.STROKE);
        trackerPaint.setStrokeWidth(2f * density);
        trackerPaint.setColor(0xff1c1c1c);
    }

    /** The margin kept around the panels so the trackers fit; dialogs pad their rows by it. */
    public float getDrawingOffset() {
        return drawingOffset;
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        return Color.HSVToColor(alpha, new float[]{hue, sat, val});
    }

    public void setColor(int color) {
        setColor(color, false);
    }

    /** Shows the colour; with callback true the listener is told as well. */
    public void setColor(int color, boolean callback) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);
        hue = hsv[0];
        sat = hsv[1];
        val = hsv[2];
        if (callback && listener != null) {
            listener.onColorChanged(getColor());
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float spacing = PANEL_SPACING_DP * density;
        float hueWidth = HUE_PANEL_WIDTH_DP * density;
        float left = drawingOffset + getPaddingLeft();
        float top = drawingOffset + getPaddingTop();
        float bottom = h - drawingOffset - getPaddingBottom();
        float right = w - drawingOffset - getPaddingRight();
        hueRect.set(right - hueWidth, top, right, bottom);
        satValRect.set(left, top, Math.max(left, right - hueWidth - spacing), bottom);
        huePaint.setShader(new LinearGradient(0, hueRect.top, 0, hueRect.bottom, hueColors(), null,
                Shader.TileMode.CLAMP));
    }

    private static int[] hueColors() {
        int[] colors = new int[361];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.HSVToColor(new float[]{360 - i, 1f, 1f});
        }
        return colors;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = width;
        }
        setMeasuredDimension(width, Math.min(width, height));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (satValRect.width() <= 0 || satValRect.height() <= 0) {
            return;
        }
        Shader valShader = new LinearGradient(0, satValRect.top, 0, satValRect.bottom,
                0xffffffff, 0xff000000, Shader.TileMode.CLAMP);
        int pureHue = Color.HSVToColor(new float[]{hue, 1f, 1f});
        Shader satShader = new LinearGradient(satValRect.left, 0, satValRect.right, 0,
                0xffffffff, pureHue, Shader.TileMode.CLAMP);
        satValPaint.setShader(new ComposeShader(valShader, satShader, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(satValRect, satValPaint);
        canvas.drawRect(hueRect, huePaint);

        float x = satValRect.left + sat * satValRect.width();
        float y = satValRect.top + (1f - val) * satValRect.height();
        canvas.drawCircle(x, y, PALETTE_CIRCLE_TRACKER_RADIUS_DP * density, trackerPaint);
        float hueY = hueRect.top + (360f - hue) / 360f * hueRect.height();
        canvas.drawRect(hueRect.left - 2f * density, hueY - 2f * density,
                hueRect.right + 2f * density, hueY + 2f * density, trackerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (hueRect.contains(x, y)) {
                    tracking = 2;
                } else if (satValRect.contains(x, y)) {
                    tracking = 1;
                } else {
                    tracking = 0;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasTracking = tracking != 0;
                track(x, y);
                tracking = 0;
                return wasTracking || super.onTouchEvent(event);
            default:
                break;
        }
        if (track(x, y)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean track(float x, float y) {
        if (tracking == 1) {
            sat = clamp((x - satValRect.left) / satValRect.width());
            val = 1f - clamp((y - satValRect.top) / satValRect.height());
        } else if (tracking == 2) {
            hue = 360f - clamp((y - hueRect.top) / hueRect.height()) * 360f;
        } else {
            return false;
        }
        if (listener != null) {
            listener.onColorChanged(getColor());
        }
        invalidate();
        return true;
    }

    private static float clamp(float v) {
        return Math.max(0f, Math.min(1f, v));
    }
}
