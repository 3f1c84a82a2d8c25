/*
 * Builds the calendar's header row of day names: an optional leading cell for the week-number
 * column, then one equally weighted cell per shown weekday. The constructor sets the shared row
 * height, then populateDayNames creates every child once. Later, updateCellLayouts and
 * refreshDayNames reuse those children by index to resize them or relabel them. Cell count,
 * week-number visibility, theme and weekend colors come from static WeeklyTask settings, and the
 * sizes come from CellMetrics.
 */
package com.jalvivex.vera.controls.calendar;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jalvivex.R;
import com.jalvivex.vera.controls.DayNameCell;
import com.jalvivex.vera.utils.AppSetup;
import com.jalvivex.vera.utils.DimensionUtil;

public class DayDisplay extends LinearLayout {
    /**
     * Text color for weekday cells other than values 1 and 7. It is picked again from the theme
     * each time the names are populated or refreshed.
     */
    private int dayNameColor;

    public DayDisplay(Context context) {
        super(context);
        initialize(context);
    }

    public DayDisplay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void populateDayNames() {
        // weekDay steps through values 1 to 7 from the configured first day and wraps. For
        // example, a start of 2 with seven days gives 2,3,4,5,6,7,1.
        int weekDay = DayOfWeekConstants.firstDayOfWeek;
        // The extra child is the leading week-number cell, so index 0 is that cell and indexes 1
        // to count-1 are the days.
        int count = 1 + WeeklyTask.getWeekDayCount();
        boolean showWeekNumber = WeeklyTask.isShowWeekNumber();
        // CellMetrics is initialized here because the first-cell width read on the next line
        // depends on it.
        CellMetrics.init(getContext());
        int firstCellWidth = CellMetrics.getFirstCellWidth(showWeekNumber);
        if (WeeklyTask.isDarkTheme()) {
            this.dayNameColor = -1;
        } else {
            this.dayNameColor = -6710887;
        }
        for (int i = 0; i < count; i++) {
            LayoutParams p;
            if (i == 0) {
                // The leading cell gets a fixed size rather than a weight, so its width stays
                // constant while the day cells share the rest.
                DayNameCell v = new DayNameCell(getContext(), firstCellWidth, CellMetrics.dayNameHeight);
                if (!showWeekNumber) {
                    // The cell is hidden with GONE rather than left out, so the child order stays
                    // fixed and later refreshes can show it again with setVisibility(0).
                    v.setVisibility(8);
                }
                v.setShowStroke(true);
                addView(v);
            } else {
                // Each day cell is MATCH_PARENT with weight 1, so all day cells split the width
                // left after the leading cell equally.
                p = new LayoutParams(-1, CellMetrics.dayNameHeight);
                p.weight = 1.0f;
                DayNameCell dayCell = new DayNameCell(getContext());
                dayCell.setLayoutParams(p);
                dayCell.setShowStroke(true);
                dayCell.setText(AppSetup.getDayName(weekDay, true).toUpperCase());
                // Value 1 takes sundayColor and value 7 takes saturdayColor. Every other value
                // uses the theme color chosen above.
                if (weekDay == 1) {
                    dayCell.setTextColor(WeeklyTask.sundayColor);
                } else if (weekDay == 7) {
                    dayCell.setTextColor(WeeklyTask.saturdayColor);
                } else {
                    dayCell.setTextColor(this.dayNameColor);
                }
                weekDay++;
                if (weekDay > 7) {
                    weekDay = 1;
                }
                addView(dayCell);
            }
        }
    }

    protected void initialize(Context context) {
        if (Build.VERSION.SDK_INT >= 17) {
            context.getResources().getConfiguration().getLayoutDirection();
        }
        // The static height must be set before populateDayNames, because both the row's own params
        // and every cell read it.
        CellMetrics.dayNameHeight = DimensionUtil.dpToPx(context, 20);
        setLayoutParams(new LayoutParams(-1, CellMetrics.dayNameHeight));
        setOrientation(0);
        populateDayNames();
        setGravity(7);
        this.dayNameColor = getResources().getColor(R.color.month_day_names_color);
        if (WeeklyTask.isDarkTheme()) {
            this.dayNameColor = -1;
        } else {
            this.dayNameColor = -6710887;
        }
    }

    /**
     * Resizes the existing children and toggles the leading cell's visibility without touching
     * labels. It expects the children in the order populateDayNames created them.
     */
    public void updateCellLayouts(int weekStart) {
        int count = 1 + WeeklyTask.getWeekDayCount();
        boolean showWeekNumber = WeeklyTask.isShowWeekNumber();
        int firstCellWidth = CellMetrics.getFirstCellWidth(showWeekNumber);
        for (int i = 0; i < count; i++) {
            DayNameCell v = (DayNameCell) getChildAt(i);
            LayoutParams p;
            if (i == 0) {
                v.setCellSize(firstCellWidth, CellMetrics.dayNameHeight);
                if (showWeekNumber) {
                    v.setVisibility(0);
                } else {
                    v.setVisibility(8);
                }
            } else {
                p = new LayoutParams(-1, CellMetrics.dayNameHeight);
                p.weight = 1.0f;
                v.setLayoutParams(p);
            }
            v.invalidate();
        }
    }

    /**
     * Repeats the layout pass of updateCellLayouts and also rewrites each day label and color from
     * the current first day of week and theme. The existing cells then show the new order without
     * being recreated.
     */
    public void refreshDayNames() {
        int weekDay = DayOfWeekConstants.firstDayOfWeek;
        int count = 1 + WeeklyTask.getWeekDayCount();
        boolean showWeekNumber = WeeklyTask.isShowWeekNumber();
        int firstCellWidth = CellMetrics.getFirstCellWidth(showWeekNumber);
        if (WeeklyTask.isDarkTheme()) {
            this.dayNameColor = -1;
        } else {
            this.dayNameColor = -6710887;
        }
        for (int i = 0; i < count; i++) {
            DayNameCell v = (DayNameCell) getChildAt(i);
            LayoutParams p;
            if (i == 0) {
                v.setCellSize(firstCellWidth, CellMetrics.dayNameHeight);
                if (showWeekNumber) {
                    v.setVisibility(0);
                } else {
                    v.setVisibility(8);
                }
            } else {
                p = new LayoutParams(-1, CellMetrics.dayNameHeight);
                p.weight = 1.0f;
                v.setLayoutParams(p);
                v.setText(AppSetup.getDayName(weekDay, true).toUpperCase());
                v.setShowStroke(true);
                if (weekDay == 1) {
                    v.setTextColor(WeeklyTask.sundayColor);
                } else if (weekDay == 7) {
                    v.setTextColor(WeeklyTask.saturdayColor);
                } else {
                    v.setTextColor(this.dayNameColor);
                }
                weekDay++;
                if (weekDay > 7) {
                    weekDay = 1;
                }
                v.invalidate();
            }
        }
    }

    public void setTextSize(int textSize) {
        // Only applies when the children match the leading cell plus one cell per shown weekday.
        if (getChildCount() == 1 + WeeklyTask.getWeekDayCount()) {
            for (int i = 0; i < getChildCount(); i++) {
                ((DayNameCell) getChildAt(i)).setTextSize(textSize);
            }
        }
    }
}
