// Stand-in for ColorStateDrawable of the AOSP colorpicker library (com.android.colorpicker),
// which is not on the build: a layer drawable tinted with one colour, drawn a little darker while
// pressed or focused.
package com.android.colorpicker;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public class ColorStateDrawable extends LayerDrawable {
    private static final float PRESSED_STATE_MULTIPLIER = 0.70f;

    private final int color;

    public ColorStateDrawable(Drawable[] layers, int color) {
        super(layers);
        this.color = color;
    }

    @Override
    protected boolean onStateChange(int[] states) {
        boolean pressedOrFocused = false;
        for (int state : states) {
            if (state == android.R.attr.state_pressed || state == android.R.attr.state_focused) {
                pressedOrFocused = true;
                break;
            }
        }
        if (pressedOrFocused) {
            super.setColorFilter(getPressedColor(color), PorterDuff.Mode.SRC_ATOP);
        } else {
            super.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        return super.onStateChange(states);
    }

    /** The colour with its brightness lowered, shown while pressed. */
    private static int getPressedColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = hsv[2] * PRESSED_STATE_MULTIPLIER;
        return Color.HSVToColor(hsv);
    }

    @Override
    public boolean isStateful() {
        return true;
    }
}
