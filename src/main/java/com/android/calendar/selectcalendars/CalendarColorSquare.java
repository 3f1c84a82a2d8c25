/*
 * Shows a calendar color as a square image inside a QuickContactBadge instead of as the view
 * background.
 */
package com.android.calendar.selectcalendars;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.QuickContactBadge;

import com.android.colorpicker.ColorStateDrawable;
import com.jalvivex.vera.calendarplus.library.R;

public class CalendarColorSquare extends QuickContactBadge {

    public CalendarColorSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarColorSquare(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Setting a background color builds a new ColorStateDrawable around the fixed square
        // drawable, tinted with the given color, and sets it as the badge image.
        Drawable colorDrawable = getContext().getResources().getDrawable(R.drawable.calendar_color_square);
        Drawable colorSquareDrawable = new ColorStateDrawable(new Drawable[]{colorDrawable}, color);
        setImageDrawable(colorSquareDrawable);
    }
}
