/*
 * Lays out a fixed row of seven weekday toggles, Monday first and Sunday last, each equally wide
 * and 40 dp tall. Each child gets the paint and fields that DayNameView.onDraw reads. setTextSize
 * later resizes all seven together.
 */
package com.jalvivex.vera.calendarplus.event;

import app.calendar4.DpConverter;

import app.ui.ActionClickListener;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvivex.calendarplus.integration.R;

import java.util.Calendar;

import calendar.CalendarUtils;

public class ByDayToggleViewContainer extends LinearLayout {
    public final int cellHeight;

    public ByDayToggleViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        cellHeight = DpConverter.dpToPixel(context, 40);
        this.setLayoutParams(new LayoutParams(-1, cellHeight));
        this.setOrientation(HORIZONTAL);
        // the week starts on Monday and wraps around to Sunday
        int currentDay = Calendar.MONDAY;

        // All seven children share this one LayoutParams object, and weight 1 on each splits the
        // width evenly; changing it changes every cell.
        LayoutParams params = new LayoutParams(-1, cellHeight);
        params.weight = 1F;

        for (int i = 0; i < 7; i++) {
            ByDayToggleView v = new ByDayToggleView(this.getContext());
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
            v.textPaint = textPaint;
            Paint outlinePaint = new Paint();
            // strokePaint stays null, which onDraw tolerates only because isWeekHeader is false
            // below.
            v.strokePaint = null;
            v.bounds = new RectF();
            v.textColor = -7829368;
            new Path();
            // -1 makes DayNameView compute the text baseline on its first draw.
            v.textBaseline = -1;
            v.textBounds = null;
            v.isWeekHeader = false;
            outlinePaint.setStyle(Paint.Style.STROKE);
            outlinePaint.setStrokeWidth(1.0F);
            outlinePaint.setColor(-1513240);
            textPaint.setTextSize(v.textSize = v.getResources().getDimensionPixelSize(R.dimen.day_of_week_size));
            textPaint.setFakeBoldText(true);
            v.setOnClickListener(new ActionClickListener(3, v));
            v.setLayoutParams(params);
            v.setText(CalendarUtils.getWeekdayName(currentDay, true));
            v.setShowStroke(true);

            // Calendar.MONDAY is 2 and SATURDAY is 7, and after Saturday the value 8 wraps to
            // SUNDAY (1), giving Mon, Tue, Wed, Thu, Fri, Sat, Sun.
            currentDay++;
            if (currentDay > Calendar.SATURDAY)
                currentDay = Calendar.SUNDAY;

            this.addView(v);
        }

        this.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTextSize(int size) {
        View v;
        // Resizes only when exactly seven children are present, and each must be a DayNameView or
        // the cast throws.
        if (this.getChildCount() == 7) {
            for (int i = 0; i < 7; i++) {
                v = this.getChildAt(i);

                DayNameView shapeView = (DayNameView) v;
                shapeView.setTextSize(size);
            }
        }

    }

}
