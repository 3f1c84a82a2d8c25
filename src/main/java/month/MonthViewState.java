package month;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;

import app.calendar.CalendarLayoutHelper;
import app.calendar2.CalendarSettingsView;
import app.calendar2.EventInstanceView;
import app.theme.EventColors;
import colors.ColorProvider;
import dates.CalendarUtils;
import factories.BackgroundDrawingPredicate;
import weekview.LayoutResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * State of one week row of the month grid (MonthByWeekView, which draws as a WeekView: its week,
 * today column and today animation, and the instances of its week) and renderer of the month
 * widget's rows: day cells with backgrounds, day numbers, the week number, the today highlight and
 * the events of the week as bars laid out by the shared CalendarLayoutHelper. Built by
 * MonthConfigBuilder.
 */
public final class MonthViewState {
    public final Context context;
    public int month;
    public CalendarSettingsView drawingSettings;
    public String timezone;
    public int viewStartY;
    public int width;
    public int height;
    public final boolean alternateBackgroundColors;
    public final int weekNumberStandard;
    public ColorProvider colorProvider;
    public final BackgroundDrawingPredicate backgroundDrawingPredicate;
    public final CalendarLayoutHelper layoutHelper;

    /** Paint of event titles. */
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Paint of day numbers and the week number. */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    /** Start of the week (midnight of its first day) and of the following week. */
    public long timeInMillis;
    public long weekEndMillis;
    /** Days from Sunday to the first day of the week. */
    public int weekDayOffset;
    public String weekLabel;
    /** Column of today in this row, or -1 when today is not in the row. */
    public int currentPosition = -1;
    /** Set on the row holding today while its highlight animates; null otherwise. */
    public TodayAnimationHolder updateTodayAnimationHolder;
    /** Events overlapping this week, in the order they are drawn. */
    public List events = new ArrayList();

    private final Lazy noTitle;
    private final Lazy calendar;
    private final Lazy weekCalendar;
    private final float density;

    public MonthViewState(Context context, int month, CalendarSettingsView drawingSettings, String timezone, int viewStartY, int width, int height, boolean alternateBackgroundColors, int weekNumberStandard, ColorProvider colorProvider, BackgroundDrawingPredicate backgroundDrawingPredicate, CalendarLayoutHelper layoutHelper) {
        this.context = context;
        this.month = month;
        this.drawingSettings = drawingSettings;
        this.timezone = timezone;
        this.viewStartY = viewStartY;
        this.width = width;
        this.height = height;
        this.alternateBackgroundColors = alternateBackgroundColors;
        this.weekNumberStandard = weekNumberStandard;
        this.colorProvider = colorProvider;
        this.backgroundDrawingPredicate = backgroundDrawingPredicate;
        this.layoutHelper = layoutHelper;
        this.noTitle = LazyKt.lazy(new TodayTitleSupplier(this, 0));
        this.calendar = LazyKt.lazy(new TodayTitleSupplier(this, 1));
        this.weekCalendar = LazyKt.lazy(new TodayTitleSupplier(this, 2));
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /** Calendar at the start of the week. */
    public Calendar getCalendar() {
        return (Calendar) calendar.getValue();
    }

    /** Calendar used to step through the days of the week. */
    public Calendar getWeekCalendar() {
        return (Calendar) weekCalendar.getValue();
    }

    public int getFirstDayOfWeek() {
        return drawingSettings.getFirstDayOfWeek();
    }

    private float sp(int value, int fallback) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value > 0 ? value : fallback, context.getResources().getDisplayMetrics());
    }

    /** Text size of event titles in pixels. */
    public float getTitleTextSize() {
        return sp(drawingSettings.getEventTextSizeValue(), 11);
    }

    /** Text size of day numbers and the week number in pixels. */
    public float getWeekTextSize() {
        return sp(drawingSettings.getDateTextSizeValue(), 13);
    }

    /** Week-of-year number of the row, by the week number standard, as the week rows count it. */
    public String getWeekLabel() {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        c.setTimeInMillis(timeInMillis);
        return String.valueOf(week.CalendarPrefs.getWeekNumber(getFirstDayOfWeek(), c, weekNumberStandard));
    }

    /** Refreshes the helper geometry and the today column from the current settings and time. */
    public void initLayout() {
        layoutHelper.updateSettings(drawingSettings);
        layoutHelper.timezone = timezone;
        if (width > 0) {
            layoutHelper.setWidth(width);
        }
        updateCurrentPosition();
    }

    /** Moves the row to the week starting at millis. */
    public void setWeekStart(long millis) {
        timeInMillis = millis;
        getCalendar().setTimeZone(TimeZone.getTimeZone(timezone));
        getCalendar().setTimeInMillis(millis);
        Calendar week = getWeekCalendar();
        week.setTimeZone(TimeZone.getTimeZone(timezone));
        week.setTimeInMillis(millis);
        week.add(Calendar.DATE, 7);
        weekEndMillis = week.getTimeInMillis();
        weekLabel = getWeekLabel();
        updateCurrentPosition();
    }

    private int getStartJulianDay() {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        c.setTimeInMillis(timeInMillis);
        return CalendarUtils.getJulianDay(c);
    }

    private void updateCurrentPosition() {
        int today = CalendarUtils.getJulianDay(Calendar.getInstance(TimeZone.getTimeZone(timezone)));
        int offset = today - getStartJulianDay();
        currentPosition = offset >= 0 && offset < 7 ? offset : -1;
    }

    /** Keeps the events that overlap this week. */
    public void setEvents(List allEvents) {
        ArrayList week = new ArrayList();
        if (allEvents != null) {
            int first = getStartJulianDay();
            for (Object o : allEvents) {
                if (o instanceof EventInstanceView) {
                    EventInstanceView e = (EventInstanceView) o;
                    if (e.getEndDay() >= first && e.getStartDay() <= first + 6) {
                        week.add(e);
                    }
                }
            }
        }
        events = week;
    }

    /** Month (0-11) of the day in the given column. */
    private int monthOfColumn(int column) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        c.setTimeInMillis(timeInMillis);
        c.add(Calendar.DATE, column);
        return c.get(Calendar.MONTH);
    }

    public void draw(Canvas canvas, int viewWidth, int viewHeight) {
        width = viewWidth;
        height = viewHeight;
        // The text sizes follow the settings handed in since the build (drawingSettings is reassigned).
        paint.setTextSize(getWeekTextSize());
        textPaint.setTextSize(getTitleTextSize());
        layoutHelper.setWidth(viewWidth);
        int firstJulianDay = getStartJulianDay();
        int columns = drawingSettings.getDayCount();
        List visibleDays = layoutHelper.getMonthCalculator().getWeekDays();
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        // Backgrounds, grid lines and day numbers, one visible column at a time.
        fillPaint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        float numberTop = viewStartY + 4 * density;
        float numberBaseline = numberTop - paint.ascent();
        int todayStyle = drawingSettings.getTodayHighlightOption();
        // Today's circle is style 2, and stands where no style of WeekView's is set.
        boolean todayCircle = todayStyle < 0 || todayStyle == 2 || todayStyle > 4;
        for (int offset = 0; offset < 7; offset++) {
            day.setTimeInMillis(timeInMillis);
            day.add(Calendar.DATE, offset);
            int column = visibleDays.indexOf(CalendarUtils.getDayOfWeek(day));
            if (column < 0 || column >= columns) {
                continue;
            }
            int left = layoutHelper.getColumnLeft(column);
            int right = layoutHelper.getColumnRight(column);
            boolean inMonth = day.get(Calendar.MONTH) == month;
            if (backgroundDrawingPredicate == null || backgroundDrawingPredicate.shouldDrawBackground(firstJulianDay + offset)) {
                // A primary (this month's) or secondary (other months') colour set in the settings wins.
                int primary = drawingSettings.getPrimaryMonthColor(), secondary = drawingSettings.getSecondaryMonthColorValue();
                fillPaint.setColor(!inMonth && alternateBackgroundColors ? (secondary != Integer.MIN_VALUE ? secondary : colorProvider.getAlternateBackgroundColor())
                        : primary != Integer.MIN_VALUE ? primary : colorProvider.getBackgroundColor());
                canvas.drawRect(left, viewStartY, right, viewHeight, fillPaint);
            }
            if (drawingSettings.isShowVerticalLine()) {
                fillPaint.setColor(colorProvider.getLineColor());
                canvas.drawRect(left, viewStartY, left + Math.max(1, density / 2), viewHeight, fillPaint);
            }
            String number = String.valueOf(day.get(Calendar.DAY_OF_MONTH));
            // With lunar dates the number stands at the cell's start and the lunar date at its end (WeekView.drawDayNumbers).
            float numberWidth = paint.measureText(number);
            float centerX = drawingSettings.isShowChineseLunarCalendar() ? left + 4 * density + numberWidth / 2 : (left + right) / 2f;
            if (offset == currentPosition && !todayCircle) {
                drawTodayStyle(canvas, todayStyle, left, right, centerX, numberTop, numberBaseline + paint.descent(), viewHeight);
            }
            // Today's number takes the cells' colour on the circle and on a filled cell (3).
            if (offset == currentPosition && todayCircle) {
                TodayAnimationHolder animation = updateTodayAnimationHolder;
                float scale = animation != null ? animation.scale : 1f;
                fillPaint.setColor(todayColor());
                canvas.drawCircle(centerX, numberBaseline + (paint.ascent() + paint.descent()) / 2, scale * paint.getTextSize() * 0.85f, fillPaint);
                paint.setColor(colorProvider.getBackgroundColor());
            } else if (offset == currentPosition && todayStyle == 3) {
                paint.setColor(colorProvider.getBackgroundColor());
            } else if (drawingSettings.useSaturdayColor() && day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                paint.setColor(drawingSettings.getSaturdayColor());
            } else if (drawingSettings.useSundayColor() && day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                paint.setColor(drawingSettings.getSundayColor());
            } else {
                int weekday = drawingSettings.getWeekdayColor();
                paint.setColor(inMonth || !alternateBackgroundColors ? (weekday != Integer.MIN_VALUE ? weekday : colorProvider.getTextColor()) : colorProvider.getSecondaryTextColor());
            }
            canvas.drawText(number, centerX, numberBaseline, paint);
            if (drawingSettings.isShowChineseLunarCalendar()) {
                drawLunarDate(canvas, day, column == 0, centerX + numberWidth / 2 + 2 * density, right, numberBaseline);
            }
        }
        // Line above the row.
        fillPaint.setColor(colorProvider.getLineColor());
        canvas.drawRect(0, viewStartY, viewWidth, viewStartY + Math.max(1, density / 2), fillPaint);
        if (drawingSettings.isWeekNumberVisible()) {
            // The week number text colour is held in hourHeight (getHourHeight).
            paint.setColor(drawingSettings.getHourHeight() != Integer.MIN_VALUE ? drawingSettings.getHourHeight() : colorProvider.getSecondaryTextColor());
            float x = layoutHelper.isRtl() ? viewWidth - 12 * density : 12 * density;
            canvas.drawText(weekLabel == null ? getWeekLabel() : weekLabel, x, numberBaseline, paint);
        }
        drawEvents(canvas, firstJulianDay, numberBaseline + paint.descent() + 2 * density, viewHeight);
    }

    /**
     * An event's text as WeekView.getEventLayout builds it: a timed event's start time first (Event start time, in 24-hour
     * time with Use 24-hour), the title, then its location (Show location).
     */
    private String label(EventInstanceView event) {
        String title = TextUtils.isEmpty(event.getTitle()) ? (String) noTitle.getValue() : event.getTitle();
        if (!event.isAllDay() && drawingSettings.getShowEventStartHourValue() != 0) {
            int flags = DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL | (drawingSettings.isNavigationMode() ? DateUtils.FORMAT_24HOUR : DateUtils.FORMAT_12HOUR);
            title = DateUtils.formatDateRange(context, new java.util.Formatter(), event.getBegin(), event.getBegin(), flags, timezone) + " " + title;
        }
        return drawingSettings.isRtlLayout() && !TextUtils.isEmpty(event.getLocation()) ? title + " " + event.getLocation() : title;
    }

    /** Today's highlight colour from the settings, else the colour provider's. */
    private int todayColor() {
        return drawingSettings.getTodayHighlightColor() != Integer.MIN_VALUE ? drawingSettings.getTodayHighlightColor() : colorProvider.getTodayColor();
    }

    /**
     * WeekView.drawTodayHighlight's styles but the circle, in today's colour: 0 its picture over the number, 1 the cell's
     * outline, 3 the cell filled down to the number, 4 the whole cell.
     */
    private void drawTodayStyle(Canvas canvas, int style, int left, int right, float centerX, float numberTop, float numberBottom, int bottom) {
        fillPaint.setColor(todayColor());
        if (style == 0) {
            float size = paint.measureText("27");
            android.graphics.drawable.Drawable picture = context.getDrawable(com.jalvivex.R.drawable.today_highlight);
            picture.setBounds((int) (centerX - 0.8f * size), (int) (numberTop - 2 * density), (int) (centerX + 0.8f * size), (int) (numberTop - 2 * density + 1.41f * size));
            picture.draw(canvas);
        } else if (style == 1) {
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setStrokeWidth(2 * density);
            canvas.drawRect(left + density, viewStartY + density, right - density, bottom - density, fillPaint);
            fillPaint.setStyle(Paint.Style.FILL);
        } else {
            canvas.drawRect(left, viewStartY, right, style == 3 ? numberBottom : bottom, fillPaint);
        }
    }

    /**
     * WeekView.drawLunarDates: the lunar month and day, grey at 70% of the number's size, at the cell's right, in the
     * first column and on the first day of a lunar month; smaller where that would reach the number, which ends before start.
     */
    private void drawLunarDate(Canvas canvas, Calendar day, boolean firstColumn, float start, int right, float baseline) {
        lunar.LunarCalendar date = lunar.LunarCalendar.getInstance();
        date.setDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        if (firstColumn || date.getLunarDay() == 1) {
            Paint small = new Paint(paint);
            small.setTextSize(paint.getTextSize() * 0.7f);
            small.setColor(0xFF888888);
            small.setTextAlign(Paint.Align.RIGHT);
            String text = date.getLunarMonth() + "." + date.getLunarDay();
            small.setTextSize(small.getTextSize() * Math.min(1, (right - 3 * density - start) / small.measureText(text)));
            canvas.drawText(text, right - 3 * density, baseline, small);
        }
    }

    /**
     * Event bars (a one-day timed event's text alone, where it is not drawn as all-day) below the day numbers; each
     * takes the first lane free on all its days, and the lanes below for its wrapped lines.
     */
    private void drawEvents(Canvas canvas, int firstJulianDay, float top, int bottom) {
        textPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float laneHeight = metrics.descent - metrics.ascent + 3 * density;
        int lanes = Math.max(0, (int) ((bottom - top) / laneHeight));
        boolean[][] used = new boolean[Math.max(lanes, 1)][7];
        int today = CalendarUtils.getJulianDay(Calendar.getInstance(TimeZone.getTimeZone(timezone)));
        for (Object o : events) {
            EventInstanceView event = (EventInstanceView) o;
            LayoutResult result = layoutHelper.layoutEvent(firstJulianDay, event);
            if (!result.isVisible || result.right <= result.left) {
                continue;
            }
            int from = Math.max(0, result.startDay - firstJulianDay);
            int to = Math.min(6, result.endDay - firstJulianDay);
            int lane = -1;
            for (int l = 0; l < lanes && lane < 0; l++) {
                boolean free = true;
                for (int d = from; d <= to; d++) {
                    free &= !used[l][d];
                }
                if (free) {
                    lane = l;
                }
            }
            if (lane < 0) {
                continue;
            }
            boolean continuesBefore = event.getStartDay() < result.startDay;
            boolean continuesAfter = event.getEndDay() > result.endDay;
            // Word wrap as WeekView's maxEventLines: at most the 1 to 4 lines set, all the lines that fit when always
            // wrapping, else one; one line where a lane below is taken or the bar has a multi-week tip.
            String label = label(event);
            int wrap = drawingSettings.isHighlightMultiWeekEvents() && (continuesBefore || continuesAfter) ? 1
                : drawingSettings.isWordWrapInRange() ? drawingSettings.getWordWrap() : drawingSettings.hasWordWrapValue() ? 1 : lanes;
            int textWidth = (int) Math.max(1, result.right - result.left - 6 * density);
            int lines = Math.min(Math.min(wrap, lanes - lane),
                StaticLayout.Builder.obtain(label, 0, label.length(), new android.text.TextPaint(textPaint), textWidth).build().getLineCount());
            for (int d = from; d <= to; d++) {
                for (int l = lane + 1; l < lane + lines; l++) {
                    if (used[l][d]) {
                        lines = 1;
                    }
                }
            }
            for (int d = from; d <= to; d++) {
                for (int l = lane; l < lane + lines; l++) {
                    used[l][d] = true;
                }
            }
            float barTop = top + lane * laneHeight;
            rect.set(result.left + density, barTop, result.right - density, barTop + lines * laneHeight - density);
            fillPaint.setColor(event.getColor() | 0xFF000000);
            // Dim past events: the colour faded over white, as WeekView.eventColor has it.
            boolean past = drawingSettings.isShowSeparators() && (event.isAllDay() ? event.getEndDay() < today : event.getEnd() < System.currentTimeMillis());
            if (past) {
                fillPaint.setColor(utils.ColorUtils.contrastColor(utils.ColorUtils.withAlpha(0, true, fillPaint.getColor())));
            }
            // A one-day timed event draws no bar unless drawn as all-day (WeekView.drawSingleDayEvent): its text takes
            // the event's colour, or the timed events' text colour beside a narrow bar of the event's.
            boolean textOnly = !event.isAllDay() && event.getStartDay() == event.getEndDay() && !drawingSettings.isDrawTimedEventsWithRectangles();
            // The settings' getter isAllDayRowVisible holds the rounded-rectangles option.
            boolean rounded = drawingSettings.isAllDayRowVisible();
            if (textOnly) {
                if (drawingSettings.getTimedEventTextSize() != Integer.MIN_VALUE) {
                    canvas.drawRect(rect.left, rect.top, rect.left + 2 * density, rect.bottom, fillPaint);
                }
            } else if (drawingSettings.isHighlightMultiWeekEvents() && (continuesBefore || continuesAfter)) {
                // A bar running on past the week gets a tip (arrow edge) or a round end on that side.
                EventShapeDrawer shape = new EventShapeDrawer((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom, (int) (5 * density), 2 * density, rounded, drawingSettings.isUseArrowEdge(), layoutHelper.isRtl());
                shape.isStartSide = continuesBefore;
                shape.isEndSide = continuesAfter;
                shape.draw(canvas, fillPaint);
            } else if (rounded) {
                canvas.drawRoundRect(rect, 2 * density, 2 * density, fillPaint);
            } else {
                canvas.drawRect(rect, fillPaint);
            }
            // Timed one-day titles not drawn as rectangles take the non-allday text colour (held in
            // timedEventTextSize), else the event's; the others the all-day one, white when unset. A title
            // that would not read on its bar turns dark (a text-only title stands on the cell, as WeekView keeps it).
            int timedColor = drawingSettings.getTimedEventTextSize(), allDayColor = drawingSettings.getAllDayEventTextColorValue();
            int titleColor = textOnly ? (timedColor != Integer.MIN_VALUE ? timedColor : fillPaint.getColor())
                    : allDayColor != Integer.MIN_VALUE ? allDayColor : 0xFFFFFFFF;
            textPaint.setColor(!textOnly && drawingSettings.isAutoAdjustEventTextColorAgainstBg() && EventColors.isCompatible(fillPaint.getColor(), titleColor) ? -14804202 : titleColor);
            if (past && !textOnly) {
                textPaint.setColor(0x77000000);
            }
            if (lines > 1) {
                canvas.save();
                canvas.translate(rect.left + 2 * density, barTop + density);
                StaticLayout.Builder.obtain(label, 0, label.length(), new android.text.TextPaint(textPaint), textWidth).setIncludePad(false)
                    .setEllipsize(TextUtils.TruncateAt.END).setMaxLines(lines).build().draw(canvas);
                canvas.restore();
            } else {
                CharSequence shown = TextUtils.ellipsize(label, new android.text.TextPaint(textPaint), rect.width() - 4 * density, TextUtils.TruncateAt.END);
                canvas.drawText(shown, 0, shown.length(), rect.left + 2 * density, barTop - metrics.ascent + density, textPaint);
            }
        }
    }
}
