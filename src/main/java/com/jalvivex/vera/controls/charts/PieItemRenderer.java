/*
 * Draws one pie wedge: onDraw skips items whose value is 0, fills a wedge-shaped clip of a loaded
 * bitmap tinted by the item's polarity, then draws the item's label inside or outside the wedge
 * depending on mode. The wedge starts at currentAngle and sweeps angle degrees; a sweep of 360
 * draws the whole bitmap and centers the label. Its center is the offset plus the unscaled radius,
 * while the drawn size uses scaledRadius, which setRadius and setScaleFactor keep equal to radius
 * times scaleFactor.
 */
package com.jalvivex.vera.controls.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Method;

import com.jalvivex.R;
import com.jalvivex.core.util.RandomFraction;
import com.jalvivex.vera.controls.charts.util.BitmapLoader;

public class PieItemRenderer extends View implements View.OnTouchListener {


    protected float angle;
    protected Bitmap bitmap;
    protected boolean centered;
    protected int centerX;
    protected int centerY;
    protected float currentAngle;
    protected double scaleFactor = 1;
    /**
     * Holds radius * scaleFactor truncated to int; setRadius and setScaleFactor both recompute it,
     * so set those fields through them.
     */
    protected int scaledRadius;
    protected int xOffset = 0;
    protected int yOffset = 0;
    protected int radius = 0;
    protected int type = -1;
    /**
     * When false, onDraw requests another draw at its end, so the wedge keeps redrawing.
     */
    protected boolean continuous = true;
    protected String retrievalRange = null;
    protected Paint textPaint = new TextPaint();
    protected Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private OnItemClickListener onItemClickListener;
    protected Path wedgePath = new Path();
    protected PieItem item;
    private int index;
    private int mode = 1;
    private StringBuilder titleBuilder;

    public PieItemRenderer(Context context) {
        super(context);
        enableLayerType();
        initPaints();
        this.setOnTouchListener(this);
    }

    /**
     * Always returns false, so touches are not consumed here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Builds "<status> (<range>)" with the status chosen by type. Type 3 with range "week" yields
     * the overdue string followed by " (week)"; any other type gives only " (week)", and a null
     * range is appended as the text null.
     */
    private String getTitle() {
        if (titleBuilder == null)
            titleBuilder = new StringBuilder();
        titleBuilder.setLength(0);
        switch (type) {
        case 0:
            titleBuilder.append(getContext().getResources().getString(R.string.todos));
            break;
        case 2:
            titleBuilder.append(getContext().getResources().getString(R.string.intime));
            break;
        case 1:
            titleBuilder.append(getContext().getResources().getString(R.string.done));
            break;
        case 3:
            titleBuilder.append(getContext().getResources().getString(R.string.overdue));
            break;
        }
        titleBuilder.append(" (");
        titleBuilder.append(this.retrievalRange);
        titleBuilder.append(")");
        return titleBuilder.toString();
    }

    /**
     * Calls setLayerType by reflection, and any failure is swallowed so that construction still
     * finishes.
     */
    protected void enableLayerType() {
        try {
            Method m = PieItemRenderer.class.getMethod("setLayerType", int.class, Paint.class);
            m.invoke(this, 1, null);
        } catch (Exception e) {
            // setLayerType is not available everywhere; ignore
        }
    }

    /**
     * Places the label just beyond the rim on the wedge's bisector; the center is filled in only
     * while it is still 0, and drawWedge, which runs first in onDraw, normally sets it.
     */
    protected void drawOutsideLabel(Canvas canvas) {
        if (centerX == 0)
            centerX = getCenterX();
        if (centerY == 0)
            centerY = getCenterY();
        if (this.getAngle() == 360) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(item.label, centerX, centerY, textPaint);
            return;
        }
        // angle from middle of the segment
        float middleSegment = getCurrentAngle() + getAngle() / 2;
        // Taking 90 minus the bisector makes sin give the x share and cos the y share. A wedge
        // from 0 sweeping 90 has its bisector at 45, so with scaledRadius 100 the anchor at radius
        // 112 lands about 79 px right of and below the center.
        double radians = Math.toRadians(90 - middleSegment);
        double sina = Math.sin(radians);
        double cosa = Math.cos(radians);
        float middleRadius = scaledRadius * 1.12f;

        float startX = centerX + (float) ((scaledRadius * 1.0f) * sina);
        float startY = centerY + (float) ((scaledRadius * 1.0f) * cosa);
        float startcircleX = centerX + (float) (middleRadius * sina);
        float startcircleY = centerY + (float) (middleRadius * cosa);
        int middlePointCircleX = Math.round(startcircleX);
        int midddlePointCircleY = Math.round(startcircleY);

        // Measures the anchor's distance from the canvas origin, not from the center; within 20 px
        // the anchor is pushed out by another tenth of middleRadius.
        double dHypotenuse = Math.sqrt(middlePointCircleX * middlePointCircleX + midddlePointCircleY
                * midddlePointCircleY);
        if (dHypotenuse <= 20) {
            middlePointCircleX = Math.round(centerX + (float) ((float) (1 + 0.1) * middleRadius * sina));
            midddlePointCircleY = Math.round(centerY + (float) ((float) (1 + 0.1) * middleRadius * cosa));
        }
        int startPointX = (int) (20 * RandomFraction.get());
        // When the rim point lies right of the anchor, the wedge points left. A bisector of 180
        // gives a rim x of center-100 against an anchor x of center-112, so the offset turns
        // negative and the text is right-aligned to grow away from the pie.
        if (Math.round(startX) > middlePointCircleX) {
            startPointX = startPointX * (-1);
            textPaint.setTextAlign(Paint.Align.RIGHT);
        }
        int delta = (int) (5 * RandomFraction.get());
        int testToDraw = midddlePointCircleY + delta;
        if (testToDraw < 0)
            testToDraw = 0;
        canvas.drawText(item.label, middlePointCircleX + startPointX, testToDraw, textPaint);
    }

    protected void drawInsideLabel(Canvas canvas) {
        if (centerX == 0)
            centerX = getCenterX();
        if (centerY == 0)
            centerY = getCenterY();

        float textHeight;
        int textWidth;
        float middleSegment = getCurrentAngle() + getAngle() / 2;
        double radians = Math.toRadians(90 - middleSegment);
        double sina = Math.sin(radians);
        double cosa = Math.cos(radians);
        float middleRadius = 0.5f * scaledRadius;
        float middlePointCircleX = centerX + (float) (middleRadius * sina);
        float midddlePointCircleY = centerY + (float) (middleRadius * cosa);
        int middlePointCircleIntX = Math.round(middlePointCircleX);
        int midddlePointCircleIntY = Math.round(midddlePointCircleY);

        if (this.getAngle() == 360) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(item.label, centerX, centerY, textPaint);
            return;
        }

        // Shifting left by half the width and down by half the height centers the text on the
        // anchor: a 40 px wide, 20 px tall label anchored at (150, 150) is drawn at (130, 160).
        textHeight = textPaint.descent() - textPaint.ascent();
        textWidth = (int) Math.ceil(textPaint.measureText(item.label));
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(item.label, middlePointCircleIntX - textWidth / 2, midddlePointCircleIntY + textHeight / 2,
                textPaint);
    }

    /**
     * Stretches the bitmap over the square of side 2 * scaledRadius around the center; the center
     * is recomputed on every draw, unlike in the label methods.
     */
    protected void drawWedge(Canvas canvas) {
        canvas.save();
        centerX = getCenterX();
        centerY = getCenterY();
        final RectF r = new RectF(centerX - scaledRadius, centerY - scaledRadius, centerX + scaledRadius, centerY
                + scaledRadius);
        // Polarity 1 tints green and 0 tints red; any other value keeps the previous color.
        if (item.polarity == 1) {
            bitmapPaint.setColor(0xFF00FF00);
        } else if (item.polarity == 0) {
            bitmapPaint.setColor(0xFFFF0000);
        }
        // Loaded on every draw and kept in bitmap, which getBitmap and PieChart.getBitmap return,
        // so it stays null until the first draw of a nonzero item.
        bitmap = BitmapLoader.load(getResources(), 0);
        if (getAngle() == 360) {
            canvas.drawBitmap(bitmap, null, r, bitmapPaint);
        } else {
            wedgePath.reset();
            wedgePath.moveTo(centerX, centerY);
            // arcTo joins the center to the arc's start, and the clip fill closes the shape back
            // to the center, giving a pie slice.
            wedgePath.arcTo(r, getCurrentAngle(), getAngle());
            wedgePath.moveTo(centerX, centerY);
            wedgePath.close();
            canvas.clipPath(wedgePath);
            canvas.drawBitmap(bitmap, null, r, bitmapPaint);
        }
        // Restoring drops the clip so the label drawn next is not cut to the wedge.
        canvas.restore();
    }

    protected void initPaints() {

        bitmapPaint.setDither(true);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStrokeWidth(0);
        bitmapPaint.setStyle(Paint.Style.FILL);

        textPaint.setTypeface(null);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(1);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.pie_wedge_font_size));
    }

    public boolean isCentered() {
        return centered;
    }

    public float getAngle() {
        return angle;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * When centered, the center moves by 30 * RandomFraction.get() times the cosine of the
     * bisector; otherwise it is xOffset + radius.
     */
    protected int getCenterX() {
        int x = (getxOffset() + radius);
        if (isCentered()) {
            double radians = Math.toRadians((getCurrentAngle() + getAngle() / 2));
            double dist = 30 * RandomFraction.get();
            return x + (int) (dist * Math.cos(radians));
        } else
            return x;
    }

    protected int getCenterY() {
        int y = (getyOffset() + radius);
        double radians = Math.toRadians((getCurrentAngle() + getAngle() / 2));
        if (isCentered()) {
            // 30 * radius / 240 is computed in integer arithmetic before the fraction multiplies
            // it, so radius 100 gives 12 and any radius below 8 gives 0.
            double dist = 30 * radius / 240 * RandomFraction.get();
            return y + (int) (dist * Math.sin(radians));
        } else
            return y;
    }

    public float getCurrentAngle() {
        return currentAngle;
    }

    public int getIndex() {
        return index;
    }

    public PieItem getItem() {
        return item;
    }

    public int getMode() {
        return mode;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public int getRadius() {
        return radius;
    }

    public String getRetrievalRange() {
        return retrievalRange;
    }

    public double getScaleFactor() {
        return scaleFactor;
    }

    public int getType() {
        return type;
    }

    public int getxOffset() {
        return xOffset;
    }

    public int getyOffset() {
        return yOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A zero-valued item draws nothing, not even its label.
        if (this.item.value == 0) {
            return;
        }
        drawWedge(canvas);
        // Mode 1, the default, puts the label inside the wedge; any other mode puts it outside.
        if (mode == 1) {
            drawInsideLabel(canvas);
        } else {
            drawOutsideLabel(canvas);
        }
        if (!continuous)
            this.invalidate();
    }

    /**
     * setAngle and setCurrentAngle redraw at once; the other setters leave redrawing to the
     * caller.
     */
    public void setAngle(float angle) {
        this.angle = angle;
        this.invalidate();
    }

    public void setCurrentAngle(float currentAngle) {
        this.currentAngle = currentAngle;
        this.invalidate();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setItem(PieItem item) {
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        // For example, radius 120 with scaleFactor 0.8 gives 96, with the fraction truncated.
        this.scaledRadius = (int) (radius * scaleFactor);

    }

    public void setRetrievalRange(String range) {
        this.retrievalRange = range;
    }

    public void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
        this.scaledRadius = (int) (radius * scaleFactor);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setxOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    public void setyOffset(int yOffset) {
        this.yOffset = yOffset;
    }

}
