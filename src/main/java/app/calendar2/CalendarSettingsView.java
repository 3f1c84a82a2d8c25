package app.calendar2;

/**
 * Read-only view of calendar settings. Several members are constants in CalendarSettings rather
 * than stored values.
 */
public interface CalendarSettingsView extends BaseSettings {
    int getDefaultValue();
    int getHourHeight();
    boolean isAllDayRowVisible();
    int getAllDayEventTextColorValue();
    int getMinYear();
    String getDateFormat();
    boolean isShowVerticalLine();
    int getTimedEventTextSize();
    String getNullString();
    int getSaturdayColorValue();
    boolean isDrawTimedEventsWithRectangles();
    int getMinorValue();
    int getWeekStartDay();
    int getHeaderHeight();
    String getTimeFormat();
    int getDateTextSizeValue();
    int getZeroValue();
    boolean isFalseFlagFirst();
    boolean isShowChineseLunarCalendar();
    int getEventPadding();
    int getWordWrap();
    boolean isNotSet();
    boolean isHighlightMultiWeekEvents();
    int getZeroCount();
    boolean isShowAllDayRow();
    int getGridLineWidth();
    /**
     * CalendarSettings returns a fixed 24 rather than a stored field.
     */
    int getFixedHours();

    int getEventMinDuration();
    int getDayLabelHeight();
    int getWeekNumberStartDay();
    /**
     * True only when getWordWrap() lies in 1..4 inclusive.
     */
    boolean isWordWrapInRange();
    boolean isUseCompactLayout();
    int getDayLabelBgColorValue();
    boolean isNavigationMode();
    boolean isUseArrowEdge();
    int getEventTextSizeValue();
    boolean isShowAllDayEvents();
    boolean isTrue();
    /**
     * Derived from the whole view rather than a single field.
     */
    int computeHashSlot();
    boolean isRtlLayout();
    boolean isShowMonthHeader();
    boolean isFalseFlagOther();
    int getSecondaryMonthColorValue();
    boolean isShowDayHeaders();
    /**
     * True for any nonzero word-wrap value, including values outside 1..4.
     */
    boolean hasWordWrapValue();
    boolean isShowTimeLabels();
    boolean isShowWeekdayNames();
    boolean isScrollEnabled();
    boolean isShowTodayButton();
    boolean isShowSeparators();
    int getHourHeightValue();
    boolean isShowNowLine();
    boolean isShowWeekNumbers();
    int getShowEventStartHourValue();
    boolean isFalseFlagThird();
    boolean isAutoAdjustEventTextColorAgainstBg();
    int getTodayHighlightOption();
    int getTodayHighlightColor();
    int getWeekdayColor();
    int getPrimaryMonthColor();
    int getSundayColor();
    boolean isFalseFlagFourth();

    // Month-grid members. The defaults describe a row showing all seven days from getFirstDayOfWeek()
    // with no start/end hour thresholds; month drawing settings that hide days override them.
    /** The first day of the week (getMonthViewSettings' firstDayOfWeek) is held in gridLineWidth. */
    default int getFirstDayOfWeek() {
        return getGridLineWidth();
    }
    default boolean showSaturday() {
        return true;
    }
    default boolean showSunday() {
        return true;
    }
    default boolean isAllDaysVisible() {
        return showSaturday() && showSunday();
    }
    /** Number of visible day columns. */
    default int getDayCount() {
        return 7 - (showSaturday() ? 0 : 1) - (showSunday() ? 0 : 1);
    }
    /** Identifies the set of visible days, e.g. "2:true:false". */
    default String getDaysKey() {
        return getFirstDayOfWeek() + ":" + showSaturday() + ":" + showSunday();
    }
    /** Weekday-label text color; Integer.MIN_VALUE (unset) lets the view use the theme's color. */
    default int getDayLabelColor() {
        return Integer.MIN_VALUE;
    }
    default int getSaturdayColor() {
        return getSaturdayColorValue();
    }
    /** The highlight-Saturdays option ("preferences_highlight_saturdays") is held in showTimeLabels. */
    default boolean useSaturdayColor() {
        return isShowTimeLabels();
    }
    /** The highlight-Sundays option ("preferences_highlight_sundays") is held in showAllDayEvents. */
    default boolean useSundayColor() {
        return isShowAllDayEvents();
    }
    /** The week-number option ("preferences_show_week_num") is held in showDayHeaders. */
    default boolean isWeekNumberVisible() {
        return isShowDayHeaders();
    }
    /** When true, timed events only grazing their first or last day are not drawn on that day. */
    default boolean isThresholdEnabled() {
        return false;
    }
    default int getStartThresholdHour() {
        return 24;
    }
    default int getStartThresholdMinute() {
        return 0;
    }
    default int getEndThresholdHour() {
        return 0;
    }
    default int getEndThresholdMinute() {
        return 0;
    }
}
