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
}
