/*
 * Works out the horizontal pixel span of a calendar event within a week row of columns.
 * layoutEvent can trim the first or last day of a timed event by the start and end threshold
 * times, then passes the day range to layoutDays. layoutDays clamps the range to the seven days
 * from weekStart and maps days to column edges through the shared WeekLayout. When some weekdays
 * are hidden, layoutDays looks up columns in a WeekDayResolver cached per days key and time zone.
 * updateSettings, setWidth and setRtl change the WeekLayout in place, so later layout calls use
 * the new geometry.
 */
package app.calendar;

import java.util.TimeZone;
import app.calendar2.EventInstanceView;
import weekview.CalendarLayout;
import app.calendar2.CalendarSettingsView;
import weekview.DayRange;
import weekview.EndsInWeek;
import weekview.LayoutResult;
import app.calendar2.WeekDayResolver;
import weekview.OutsideWeek;
import weekview.SpansWeek;
import weekview.StartsInWeek;
import weekview.WeekLayout;

import dates.CalendarUtils;

import app.calendar4.DpConverter;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.HashMap;

public final class CalendarLayoutHelper implements CalendarLayout, app.calendar2.LayoutSource {

    /**
     * Column geometry shared by event layout and the day-of-week row; the setters below change its
     * direction, width, start offset and column count in place.
     */
    public final WeekLayout weekLayout;

    public CalendarSettingsView drawingSettings;

    public String timezone;

    /**
     * Maps a days key plus "::" plus the time zone to a WeekDayResolver; entries are only added,
     * never removed.
     */
    public final HashMap calculators;

    /**
     * The first argument goes straight to WeekLayout with the day count from the settings; only
     * updateSettings sets the week-number start offset.
     */
    public CalendarLayoutHelper(int i, CalendarSettingsView calendarSettingsView, String str, boolean rtl) {
        Intrinsics.checkNotNullParameter(calendarSettingsView, "drawingSettings");
        Intrinsics.checkNotNullParameter(str, "timezone");
        this.drawingSettings = calendarSettingsView;
        this.timezone = str;
        this.weekLayout = new WeekLayout(i, calendarSettingsView.getDayCount(), rtl);
        this.calculators = new HashMap();
    }

    @Override // weekview.CalendarLayout
    public final int getSize() {
        return this.weekLayout.size;
    }

    /**
     * Returns the column span for an event in the week whose first day number is weekStart.
     * All-day events, and any event when thresholds are off, go straight to layoutDays with their
     * own start and end days.
     */
    public final LayoutResult layoutEvent(int weekStart, EventInstanceView calendarEvent) {
        Intrinsics.checkNotNullParameter(calendarEvent, "event");
        if (!calendarEvent.isAllDay() && this.drawingSettings.isThresholdEnabled()) {
            int lastDay = weekStart + 6;
            int firstDay = calendarEvent.getStartDay();
            // firstDay and lastDay are the event's days clamped to weekStart..weekStart+6, so
            // singleDay means one visible day in this week, not a one-day event.
            if (firstDay < weekStart) {
                firstDay = weekStart;
            }
            int endDay = calendarEvent.getEndDay();
            if (endDay <= lastDay) {
                lastDay = endDay;
            }
            String zone = this.timezone;
            CalendarSettingsView settings = this.drawingSettings;
            boolean singleDay = firstDay == lastDay;
            // The start hour and minute are read in the configured time zone, from the same
            // Calendar that is later reset to the event end.
            Calendar instance = Calendar.getInstance(TimeZone.getTimeZone(zone));
            instance.setTimeInMillis(calendarEvent.getBegin());
            int startHour = CalendarUtils.getHourOfDay(instance);
            DayRange range;
            // Drop the first or last day when the event only touches it before or after the thresholds
            compute: {
                int rangeStart;
                boolean startTrimmed;
                // Starting in this week after the threshold hour, or at the hour with minutes at or
                // past the threshold minute, trims the first day; a one-day event is then hidden. The
                // last day is judged the same way by the end, when the event ends in this week.
                if (calendarEvent.getStartDay() >= weekStart && startHour > settings.getStartThresholdHour()) {
                    if (singleDay) {
                        range = new DayRange(0, 0, 3);
                        break compute;
                    }
                    rangeStart = firstDay + 1;
                    startTrimmed = true;
                } else if (calendarEvent.getStartDay() < weekStart || startHour != settings.getStartThresholdHour() || CalendarUtils.getMinute(instance) < settings.getStartThresholdMinute()) {
                    rangeStart = firstDay;
                    startTrimmed = false;
                } else {
                    if (singleDay) {
                        range = new DayRange(0, 0, 3);
                        break compute;
                    }
                    rangeStart = firstDay + 1;
                    startTrimmed = true;
                }
                // The Calendar moves to the end time here, so the minute reads in the end checks
                // see the end, not the start.
                instance.setTimeInMillis(calendarEvent.getEnd());
                int endHour = CalendarUtils.getEndHour(instance, calendarEvent.getEnd() - calendarEvent.getBegin());
                int rangeEnd;
                boolean endTrimmed;
                // Example with end threshold hour 6 and minute 0: endHour 5 trims the last day,
                // endHour 6 at minute 0 also trims it, and endHour 6 at minute 15 keeps it. An end
                // day after this week never trims.
                if (calendarEvent.getEndDay() <= weekStart + 6 && endHour < settings.getEndThresholdHour()) {
                    if (singleDay) {
                        range = new DayRange(0, 0, 3);
                        break compute;
                    }
                    rangeEnd = lastDay - 1;
                    endTrimmed = true;
                } else if (calendarEvent.getEndDay() > weekStart + 6 || endHour != settings.getEndThresholdHour() || CalendarUtils.getMinute(instance) > settings.getEndThresholdMinute()) {
                    rangeEnd = lastDay;
                    endTrimmed = false;
                } else {
                    if (singleDay) {
                        range = new DayRange(0, 0, 3);
                        break compute;
                    }
                    rangeEnd = lastDay - 1;
                    endTrimmed = true;
                }
                // Trimming both ends of a two-day span would leave rangeStart one past rangeEnd,
                // so that span is hidden like a trimmed one-day event. Example: clamped days
                // 102..103 would become 103..102.
                if (startTrimmed && endTrimmed && lastDay - firstDay == 1) {
                    range = new DayRange(0, 0, 3);
                } else {
                    range = new DayRange(rangeStart, rangeEnd, 4);
                }
            }
            // A hidden range returns the zero-edge result without calling layoutDays.
            if (!range.isVisible) {
                return new LayoutResult(0, 0, 0, 0, 47);
            }
            calendarEvent.getTitle();
            return layoutDays(weekStart, range.startDay, range.endDay);
        }
        int startDay = calendarEvent.getStartDay();
        int endDay = calendarEvent.getEndDay();
        calendarEvent.getTitle();
        return layoutDays(weekStart, startDay, endDay);
    }

    /**
     * Maps a day range to pixel edges for the week starting at weekStart. Days are first clamped
     * to weekStart..weekStart+6, and a range wholly outside that week returns a zero-edge result.
     */
    public final LayoutResult layoutDays(int weekStart, int startDay, int endDay) {
        int weekEnd = weekStart + 6;
        if (endDay < weekStart || startDay > weekEnd) {
            return new LayoutResult(0, 0, 0, 0, 15);
        }
        if (startDay < weekStart) {
            startDay = weekStart;
        }
        if (endDay > weekEnd) {
            endDay = weekEnd;
        }
        boolean allDaysVisible = this.drawingSettings.isAllDaysVisible();
        WeekLayout weekLayout = this.weekLayout;
        // With every weekday shown, a column index is the day's offset from weekStart, and in
        // right-to-left order the end day's column gives the left edge. Example: weekStart 100 and
        // days 101..103 give columns 1 and 3; LTR takes the left of 1 and the right of 3, RTL the
        // left of 3 and the right of 1.
        if (allDaysVisible) {
            int startOffset = startDay - weekStart;
            int endOffset = endDay - weekStart;
            int leftColumn = isLtr() ? startOffset : endOffset;
            int rightColumn = isLtr() ? endOffset : startOffset;
            int left = weekLayout.getColumnLeft(leftColumn);
            int right = weekLayout.getColumnRight(rightColumn);
            return new LayoutResult(left, right, startDay, endDay, 48);
        }
        // Otherwise columns come from the resolver's weekday list. Each day is turned into its day
        // of week in the configured time zone and looked up there, and indexOf gives -1 when that
        // weekday is not shown.
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "getInstance(...)");
        CalendarUtils.setDay(calendar, startDay, this.timezone);
        int startDayOfWeek = CalendarUtils.getDayOfWeek(calendar);
        int startColumn = getMonthCalculator().getWeekDays().indexOf(startDayOfWeek);
        Calendar calendar2 = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar2, "getInstance(...)");
        CalendarUtils.setDay(calendar2, endDay, this.timezone);
        int endDayOfWeek = CalendarUtils.getDayOfWeek(calendar2);
        int endColumn = getMonthCalculator().getWeekDays().indexOf(endDayOfWeek);
        boolean startsOnWeekEnd = startDayOfWeek == weekEnd;
        Object strategy;
        // The four cases depend only on whether the start and end weekdays are shown: start shown
        // and end hidden, start hidden and end shown, both hidden, or both shown.
        if (startColumn >= 0 && endColumn < 0) {
            strategy = new StartsInWeek();
        } else if (startColumn < 0 && endColumn >= 0) {
            strategy = new EndsInWeek();
        } else if (startColumn < 0 && endColumn < 0) {
            strategy = new OutsideWeek();
        } else {
            strategy = new SpansWeek();
        }
        // Start falls on a hidden weekday: the start edge comes from the resolver's column for the
        // hidden start, or from column 0 when that is -1, and the reported first day is the
        // resolver's adjusted day.
        if (strategy instanceof EndsInWeek) {
            if (startsOnWeekEnd) {
                return new LayoutResult(0, 0, 0, 0, 47);
            }
            int nextColumn = getMonthCalculator().nextWeekdayIndex(startDay, weekStart, startDayOfWeek);
            int firstDay = getMonthCalculator().adjustEndDay(startDay, endDay, startDayOfWeek);
            if (isLtr()) {
                int left;
                if (nextColumn != -1) {
                    left = weekLayout.getColumnRight(nextColumn);
                } else {
                    weekLayout.getClass();
                    left = weekLayout.getColumnLeft(0);
                }
                int right = weekLayout.getColumnRight(endColumn);
                return new LayoutResult(left, right, firstDay, endDay, 48);
            }
            int left = weekLayout.getColumnLeft(endColumn);
            int right;
            if (nextColumn != -1) {
                right = weekLayout.getColumnLeft(nextColumn);
            } else {
                weekLayout.getClass();
                right = weekLayout.getColumnRight(0);
            }
            return new LayoutResult(left, right, firstDay, endDay, 48);
        }
        // End falls on a hidden weekday: the mirror case, with the last column (columnCount - 1)
        // as the fallback and the resolver's adjusted last day.
        if (strategy instanceof StartsInWeek) {
            int previousColumn = getMonthCalculator().previousWeekdayIndex(endDay, weekEnd, endDayOfWeek);
            int lastDay = getMonthCalculator().adjustStartDay(startDay, endDay, endDayOfWeek);
            if (isLtr()) {
                int left = weekLayout.getColumnLeft(startColumn);
                int right = previousColumn != -1 ? weekLayout.getColumnLeft(previousColumn) : weekLayout.getColumnRight(weekLayout.columnCount - 1);
                return new LayoutResult(left, right, startDay, lastDay, 48);
            }
            int left = previousColumn != -1 ? weekLayout.getColumnRight(previousColumn) : weekLayout.getColumnLeft(weekLayout.columnCount - 1);
            int right = weekLayout.getColumnRight(startColumn);
            return new LayoutResult(left, right, startDay, lastDay, 48);
        }
        // Both ends hidden: the event is drawn only when the first-day-of-week setting is 1 and
        // the resolver finds a column on both sides; otherwise the result is zero-edge.
        if (strategy instanceof OutsideWeek) {
            if (this.drawingSettings.getFirstDayOfWeek() != 1) {
                return new LayoutResult(0, 0, 0, 0, 47);
            }
            int previousColumn = getMonthCalculator().previousWeekdayIndex(startDay, endDay, startDayOfWeek);
            int nextColumn = getMonthCalculator().nextWeekdayIndex(endDay, startDay, endDayOfWeek);
            if (previousColumn >= 0 && nextColumn >= 0) {
                int leftColumn = isLtr() ? previousColumn : nextColumn;
                int rightColumn = isLtr() ? nextColumn : previousColumn;
                int left = weekLayout.getColumnLeft(leftColumn);
                int right = weekLayout.getColumnRight(rightColumn);
                int firstDay = getMonthCalculator().adjustEndDay(startDay, endDay, startDayOfWeek);
                int lastDay = getMonthCalculator().adjustStartDay(startDay, endDay, endDayOfWeek);
                return new LayoutResult(left, right, firstDay, lastDay, 48);
            }
            return new LayoutResult(0, 0, 0, 0, 47);
        }
        // Each of the four assignments above matches one branch, so this throw is not reached.
        if (!(strategy instanceof SpansWeek)) {
            throw new NoWhenBranchMatchedException();
        }
        // Both ends shown: the same edge rule as the all-days case, but with resolver columns.
        int leftColumn = isLtr() ? startColumn : endColumn;
        int rightColumn = isLtr() ? endColumn : startColumn;
        int left = weekLayout.getColumnLeft(leftColumn);
        int right = weekLayout.getColumnRight(rightColumn);
        return new LayoutResult(left, right, startDay, endDay, 48);
    }

    @Override // weekview.CalendarLayout
    public final boolean isRtl() {
        return this.weekLayout.isRtl;
    }

    /**
     * Resolvers are cached per days key and time zone, so switching between settings reuses
     * earlier ones. A cached resolver keeps the settings object it was built with, and a settings
     * change that leaves the days key the same reuses the old resolver.
     */
    public final WeekDayResolver getMonthCalculator() {
        String str = this.drawingSettings.getDaysKey() + "::" + this.timezone;
        HashMap map = this.calculators;
        Object calculator = map.get(str);
        if (calculator == null) {
            calculator = new WeekDayResolver(this.drawingSettings);
            map.put(str, calculator);
        }
        return (WeekDayResolver) calculator;
    }

    // Number of days from the first day of the week to the first visible day
    public final int getFirstDayOffset() {
        // Reads the settings held by the resolver, not this.drawingSettings. Example: first day of
        // week 6 and first shown weekday 2 counts 6, 7, 1, 2 and returns 3, since weekdays wrap
        // from 7 back to 1.
        WeekDayResolver monthCalculator = getMonthCalculator();
        CalendarSettingsView settings = monthCalculator.themeVo;
        if (!settings.isAllDaysVisible() && settings.getFirstDayOfWeek() != ((Number) monthCalculator.getWeekDays().get(0)).intValue()) {
            int day = settings.getFirstDayOfWeek();
            int offset = 0;
            while (day != ((Number) monthCalculator.getWeekDays().get(0)).intValue()) {
                if (day == 7) {
                    day = 1;
                } else {
                    day++;
                }
                offset++;
                if (day == ((Number) monthCalculator.getWeekDays().get(0)).intValue()) {
                    return offset;
                }
            }
        }
        return 0;
    }

    public final boolean isLtr() {
        return !this.weekLayout.isRtl;
    }

    @Override // weekview.CalendarLayout
    public final int getColumnLeft(int i) {
        return this.weekLayout.getColumnLeft(i);
    }

    @Override // weekview.CalendarLayout
    public final int getWidth() {
        return this.weekLayout.getWidth();
    }

    /**
     * Does not clear the resolver cache; later lookups pick a resolver by the new days key. With
     * week numbers shown, columns start after 24 dp converted to pixels, otherwise at 0.
     */
    public final void updateSettings(CalendarSettingsView calendarSettingsView) {
        Intrinsics.checkNotNullParameter(calendarSettingsView, "drawingSettings");
        this.drawingSettings = calendarSettingsView;
        int offset = calendarSettingsView.isWeekNumberVisible() ? DpConverter.dpToPx(24) : 0;
        WeekLayout weekLayout = this.weekLayout;
        weekLayout.startOffset = offset;
        weekLayout.columnCount = calendarSettingsView.getDayCount();
    }

    @Override // weekview.CalendarLayout
    public final int getColumnRight(int i) {
        return this.weekLayout.getColumnRight(i);
    }

    /** Row width in pixels; columns are recomputed from it. */
    public final void setWidth(int width) {
        this.weekLayout.width = width;
    }

    /**
     * Flips the shared layout direction, which isLtr, isRtl and every later layoutDays call read.
     */
    public final void setRtl(boolean rtl) {
        this.weekLayout.isRtl = rtl;
    }

    // As a LayoutSource (the day-of-week row): column edges, column count, start offset and
    // right-to-left order of the same week layout.
    @Override
    public int getDayEnd(int day) {
        return getColumnRight(day);
    }

    @Override
    public int getDayOffset(int day) {
        return getColumnLeft(day);
    }

    @Override
    public int getLineCount() {
        return this.weekLayout.columnCount;
    }

    @Override
    public int getStartDay() {
        return this.weekLayout.startOffset;
    }

    @Override
    public boolean isAllDay() {
        return isRtl();
    }
}
