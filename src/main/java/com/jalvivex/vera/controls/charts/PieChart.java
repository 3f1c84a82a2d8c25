/*
 * Lays out pie wedge views as children of a RelativeLayout and passes calls on to them: getBitmap
 * gathers the bitmaps that PieItemRenderer children hold, invalidate redraws every child along
 * with the container, and setRetrievalRange hands a range string to the renderers.
 */
package com.jalvivex.vera.controls.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends RelativeLayout implements OnItemClickListener {
    private int chartType;

    /**
     * Returns null when there are no children; otherwise a list of the non-null bitmaps of the
     * PieItemRenderer children. For example, three children, of which one is a TextView and one
     * renderer has no bitmap, yield a one-element list.
     */
    public List<Bitmap> getBitmap() {
        int count = getChildCount();
        List<Bitmap> bitmaps = null;
        for (int i = 0; i < count; i++) {
            if(bitmaps==null) {
                bitmaps = new ArrayList<>();
            }
            View v = getChildAt(i);
            if (v instanceof PieItemRenderer) {
                PieItemRenderer renderer = (PieItemRenderer) v;
                if ((renderer).getBitmap() != null)
                    bitmaps.add(((PieItemRenderer) v).getBitmap());
            }
        }
        return bitmaps;
    }

    public int getChartType() {
        return chartType;
    }

    public PieItemRenderer getItemRenderer() {
        return new PieItemRenderer(getContext());
    }

    @Override
    public void invalidate() {
        super.invalidate();
        final int n = getChildCount();
        for (int i = 0; i < n; i++) {
            getChildAt(i).invalidate();
        }
    }

    public void setChartType(int chartType) {
        this.chartType = chartType;
    }

    @SuppressWarnings("unused")
    public void setMode(int mode) {

    }

    /**
     * Stops before updating anything when the first child is a TextView; otherwise each child is
     * cast to PieItemRenderer and given the range.
     */
    public void setRetrievalRange(String range) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {

            if (getChildAt(0) instanceof TextView) {
                return;
            } else {
                PieItemRenderer wedgeRenderer = (PieItemRenderer) getChildAt(i);
                wedgeRenderer.setRetrievalRange(range);
            }
        }
    }

    /**
     * Only triggers a redraw; the given factor is not stored.
     */
    public void setScaleFactor(double scaleFactor) {
        invalidate();
    }

    protected PieChart(Context context) {
        super(context);
    }
}
