package settings;

/**
 * Drawing options of the month and custom-weeks rows (WeekView). getInstance() rereads the month
 * view preferences, so each new page picks up changed options.
 */
public final class CalendarSettings {
    /** maxEventLines value: as many lines as the row height allows. */
    public static final int AUTO_LINES = 0;
    /** maxEventLines value: an event takes the lines its title needs, as far as the row allows. */
    public static final int FIXED_LINES = -1;

    private static final settings.CalendarSettings instance = new settings.CalendarSettings();

    public boolean contrastEvents;
    public boolean darkMode;
    public int dayTextColor = Integer.MIN_VALUE;
    public int defaultPrimaryBg = -1;
    public int defaultSecondaryBg = -1118482;
    public int defaultWeekNumberBg = -1118482;
    public int defaultWeekNumberColor = -7829368;
    public boolean dimPastEvents;
    public int dummyHeight;
    public int eventTextColor = Integer.MIN_VALUE;
    public boolean filledEvents = true;
    public int gridColor = -3355444;
    public int maxEventLines = AUTO_LINES;
    public boolean multiDayEnabled = true;
    public int nonAllDayColor = Integer.MIN_VALUE;
    public int primaryWeekColor = Integer.MIN_VALUE;
    public boolean roundedCorners = true;
    public int saturdayColor = Integer.MIN_VALUE;
    public int secondaryWeekColor = Integer.MIN_VALUE;
    public boolean showGridLines = true;
    public boolean showLocation;
    public boolean showLunar;
    public boolean showTimeRange;
    public boolean showWeekNumber;
    public boolean squareCorners;
    public int sundayColor = Integer.MIN_VALUE;
    public int todayLineColor = -16737844;
    public int todayStyle = 2;
    public int todayTextColor = Integer.MIN_VALUE;
    public int weekNumberBgColor = Integer.MIN_VALUE;
    public int weekNumberColor = Integer.MIN_VALUE;
    public boolean use24Hour;

    private CalendarSettings() {
    }

    public static settings.CalendarSettings getInstance() {
        app.calendar2.CalendarSettings month = app.calendar.dialog.CalendarSettings.INSTANCE.getMonthViewSettings();
        instance.showWeekNumber = month.isWeekNumberVisible();
        instance.showLunar = month.showChineseLunarCalendar;
        instance.roundedCorners = month.drawRoundedRectangle;
        instance.multiDayEnabled = month.highlightMultiWeekEvents;
        instance.showGridLines = month.showVerticalLine;
        instance.filledEvents = month.drawTimedEventsWithRectangles;
        instance.contrastEvents = month.autoAdjustEventTextColorAgainstBg;
        instance.todayStyle = month.todayHighlightOption;
        // The today highlight colour of the View settings; unset (MIN_VALUE) keeps the default.
        instance.todayLineColor = month.todayHighlightColor != Integer.MIN_VALUE ? month.todayHighlightColor : -16737844;
        instance.weekNumberBgColor = month.weekNumberBgColor;
        instance.primaryWeekColor = month.primaryMonthColor;
        instance.secondaryWeekColor = month.secondaryMonthColor;
        // A switched-off Saturday or Sunday (MIN_VALUE) is drawn as a weekday, in the weekday colour.
        instance.saturdayColor = month.useSaturdayColor() ? month.saturdayColor : Integer.MIN_VALUE;
        instance.sundayColor = month.useSundayColor() ? month.sundayColor : Integer.MIN_VALUE;
        instance.dayTextColor = month.getWeekdayColor();
        instance.showTimeRange = month.getShowEventStartHourValue() != 0;
        instance.use24Hour = month.isNavigationMode();
        instance.weekNumberColor = month.dayLabelHeight;
        instance.dimPastEvents = month.isShowSeparators();
        instance.showLocation = month.showWeekHeader;
        instance.eventTextColor = month.allDayEventTextColor;
        instance.nonAllDayColor = month.timedEventTextColor;
        // Word wrap: 0 always wraps, 1 to 4 lines as picked, 5 (the default) automatic.
        instance.maxEventLines = month.isWordWrapInRange() ? month.getWordWrap() : month.getWordWrap() == 0 ? FIXED_LINES : AUTO_LINES;
        return instance;
    }

    public static boolean isAutoLines(int maxEventLines) {
        return maxEventLines == AUTO_LINES;
    }

    public static boolean isFixedLines(int maxEventLines) {
        return maxEventLines == FIXED_LINES;
    }
}
