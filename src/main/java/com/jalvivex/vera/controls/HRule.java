/*
 * Image view that shows the platform's horizontal divider drawable, stretched to fill a
 * full-width, content-height slot.
 */
package com.jalvivex.vera.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Horizontal rule
 */
public class HRule extends AppCompatImageView {

    public HRule(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The layout params are LinearLayout ones, and FIT_XY stretches the thin divider across the
     * whole width.
     */
    private void init() {
        setImageResource(android.R.drawable.divider_horizontal_dark);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setScaleType(ScaleType.FIT_XY);

    }
}
