// Stand-in for com.soundcloud.android.crop.CropImageView (the image cropping view of an outside
// crop library that is not on this build's classpath): an ImageView showing its image scaled to
// fit, with a crop rectangle the user can drag (inside) or resize (near an edge or corner).
// getActualCropRect() gives that rectangle in the image's own pixel coordinates.
package com.soundcloud.android.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Keeps the crop rectangle in view coordinates and recomputes the image's on-screen bounds on each
 * draw, touch and query, from the drawable's intrinsic size, the image matrix and the padding.
 * Whenever the rectangle is empty or no longer inside those bounds, it resets to the bounds inset
 * by 10% on each side, so a 1000×500 area starts 100 and 50 in from its edges. A down touch within
 * 24 dp of an edge line picks which edges follow later moves, and the rectangle never shrinks
 * below 24 dp. getActualCropRect removes the padding and applies the inverse image matrix.
 */
public class CropImageView extends ImageView {
    private static final float TOUCH_SLOP_DP = 24f;

    private final RectF cropRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private float lastX;
    private float lastY;
    private boolean moveLeft, moveTop, moveRight, moveBottom;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x88000000);
    }

    /** The image area on screen (view coordinates), or null when there is no image. */
    private RectF imageBounds() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return null;
        }
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getImageMatrix().mapRect(r);
        r.offset(getPaddingLeft(), getPaddingTop());
        return r;
    }

    /**
     * The crop rectangle in image pixels, or null when no image is set.
     */
    public RectF getActualCropRect() {
        RectF bounds = imageBounds();
        if (bounds == null) {
            return null;
        }
        ensureCropRect(bounds);
        RectF r = new RectF(cropRect);
        r.offset(-getPaddingLeft(), -getPaddingTop());
        Matrix inverse = new Matrix();
        if (!getImageMatrix().invert(inverse)) {
            return null;
        }
        inverse.mapRect(r);
        return r;
    }

    private void ensureCropRect(RectF bounds) {
        if (cropRect.isEmpty() || !bounds.contains(cropRect)) {
            float dx = bounds.width() * 0.1f;
            float dy = bounds.height() * 0.1f;
            cropRect.set(bounds.left + dx, bounds.top + dy, bounds.right - dx, bounds.bottom - dy);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF bounds = imageBounds();
        if (bounds == null) {
            return;
        }
        ensureCropRect(bounds);
        canvas.drawRect(bounds.left, bounds.top, bounds.right, cropRect.top, shadePaint);
        canvas.drawRect(bounds.left, cropRect.bottom, bounds.right, bounds.bottom, shadePaint);
        canvas.drawRect(bounds.left, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect.right, cropRect.top, bounds.right, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        RectF bounds = imageBounds();
        if (bounds == null) {
            return super.onTouchEvent(event);
        }
        ensureCropRect(bounds);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float slop = TOUCH_SLOP_DP * getResources().getDisplayMetrics().density;
                moveLeft = Math.abs(x - cropRect.left) < slop;
                moveRight = Math.abs(x - cropRect.right) < slop;
                moveTop = Math.abs(y - cropRect.top) < slop;
                moveBottom = Math.abs(y - cropRect.bottom) < slop;
                if (!moveLeft && !moveRight && !moveTop && !moveBottom) {
                    if (!cropRect.contains(x, y)) {
                        return false;
                    }
                    // A touch inside the frame away from its edges moves the whole rectangle.
                    moveLeft = moveRight = moveTop = moveBottom = true;
                }
                lastX = x;
                lastY = y;
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = x - lastX;
                float dy = y - lastY;
                lastX = x;
                lastY = y;
                boolean whole = moveLeft && moveRight && moveTop && moveBottom;
                if (whole) {
                    dx = Math.max(bounds.left - cropRect.left, Math.min(dx, bounds.right - cropRect.right));
                    dy = Math.max(bounds.top - cropRect.top, Math.min(dy, bounds.bottom - cropRect.bottom));
                    cropRect.offset(dx, dy);
                } else {
                    float min = TOUCH_SLOP_DP * getResources().getDisplayMetrics().density;
                    if (moveLeft) {
                        cropRect.left = Math.max(bounds.left, Math.min(cropRect.left + dx, cropRect.right - min));
                    }
                    if (moveRight) {
                        cropRect.right = Math.min(bounds.right, Math.max(cropRect.right + dx, cropRect.left + min));
                    }
                    if (moveTop) {
                        cropRect.top = Math.max(bounds.top, Math.min(cropRect.top + dy, cropRect.bottom - min));
                    }
                    if (moveBottom) {
                        cropRect.bottom = Math.min(bounds.bottom, Math.max(cropRect.bottom + dy, cropRect.top + min));
                    }
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveLeft = moveTop = moveRight = moveBottom = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
