/*
 * Draws a thin line along the top edge of the strip, in the theme's light grey, or in a fixed grey
 * when there is no color model or no colors yet. On full-month pages that have a layout helper, it
 * also draws vertical separators at the left edge of each column whose day falls in the stored
 * month. The setters only store state. setMonth and setLastWeekStartTimeInMillis redraw at once;
 * the other setters take effect on the next draw.
 */
package com.jalvivex.vera.calendarplus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import app.calendar.CalendarLayoutHelper;
import app.koin.ColorViewModel;
import app.theme.ThemeColors;

import java.util.Calendar;
import java.util.TimeZone;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

/**
 * The strip below the last week row of a month / custom-weeks page. It closes the grid with the
 * bottom line and, on full-month pages, the column separators of the last week's days.
 */
public class WeekDummyView extends View implements KoinComponent {
    public String timeZoneId;
    private ColorViewModel colorViewModel;
    private CalendarLayoutHelper layoutHelper;
    private boolean isFullMonth;
    private boolean isRtl;
    private int month;
    private long lastWeekStartTimeInMillis;
    private final Paint paint = new Paint();

    public WeekDummyView(Context context) {
        super(context);
    }

    /**
     * Without a color model, as with the one-argument constructor, onDraw always uses the fixed
     * grey.
     */
    public WeekDummyView(Context context, ColorViewModel colorViewModel) {
        super(context);
        this.colorViewModel = colorViewModel;
    }

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    public void setTimezone(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public void setIsFullMonth(boolean isFullMonth) {
        this.isFullMonth = isFullMonth;
    }

    public void setIsRTL(boolean isRtl) {
        this.isRtl = isRtl;
    }

    public void setLayoutHelper(CalendarLayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    public void setMonth(int month) {
        this.month = month;
        invalidate();
    }

    public void setLastWeekStartTimeInMillis(long millis) {
        this.lastWeekStartTimeInMillis = millis;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ThemeColors colors = colorViewModel == null ? null : (ThemeColors) colorViewModel.colors.getValue();
        paint.setColor(colors == null ? 0xFFCCCCCC : colors.ColorLightGrey);
        // Line thickness is half the screen density, but never under one pixel: density 3 gives
        // 1.5 px, density 1 gives 1 px.
        float line = Math.max(1f, getResources().getDisplayMetrics().density / 2);
        canvas.drawRect(0, 0, getWidth(), line, paint);
        if (!isFullMonth || layoutHelper == null) {
            return;
        }
        // Separators continue only under the days of the last week that are still in the month.
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId == null ? TimeZone.getDefault().getID() : timeZoneId));
        day.setTimeInMillis(lastWeekStartTimeInMillis);
        // Starts at the last week's first day and adds one day per column, from column 0 to
        // columnCount - 1.
        for (int column = 0; column < layoutHelper.weekLayout.columnCount; column++) {
            // Calendar.MONTH is zero-based, so month must be too (January is 0). For a week
            // starting on the 28th of a 30-day month, only columns 0 to 2 get a separator.
            if (day.get(Calendar.MONTH) == month) {
                int left = layoutHelper.getColumnLeft(column);
                canvas.drawRect(left, 0, left + line, getHeight(), paint);
            }
            day.add(Calendar.DATE, 1);
        }
    }
}
