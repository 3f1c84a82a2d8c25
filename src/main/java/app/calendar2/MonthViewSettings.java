/*
 * Declares sixty-three abstract accessors and no setters, so code holding this type can read the
 * month and week drawing values but cannot change them through it. Because it extends
 * BaseSettings, and through it ThemeSettings, an implementation can be passed to any code that
 * takes either of those types. None of the methods has a default body, so every implementing class
 * must supply all of them.
 */
package app.calendar2;

/**
 * Read-only view of the month and week widget drawing settings that CalendarViewSettings holds:
 * colours, sizes, visible hours and display flags.
 */
public interface MonthViewSettings extends BaseSettings {
    int getDayOfWeekTextColor();
    int getDayOfWeekBgColor();
    int getTodayHighlightColor();
    int getLineColor();
    int getDayOfWeekAlignment();
    int getDefaultEventColor();
    int getTodayTextColor();
    /**
     * Returns a single String rather than a list of calendars; the interface leaves its encoding
     * to the implementation.
     */
    String getCalendarsToDisplay();
    int getWeekStartDay();
    boolean isHideDeclinedEvents();
    int getTitleSize();
    boolean isShowSaturday();
    boolean isShowSunday();
    int getWeekNumberStandard();
    int getEventColorHighlightOption();
    boolean isShowVisibleHoursOnly();
    int getStartHour();
    int getEffectiveEndHour();
    int getStartMinute();
    int getEndMinute();
    boolean getHighlightTodayDayOfWeek();
    boolean getUseLTR();
    int getWeekNumberColor();
    int getWeekNumberBgColor();
    int getPrimaryMonthBgColor();
    int getSecondaryMonthBgColor();
    int getWeekdayColor();
    int getSaturdayColor();
    int getSundayColor();
    int getHolidayColor();
    int getAlldayColor();
    int getNonAlldayColor();
    int getWordwrapOption();
    int getTodayHighlight();
    boolean getShowWeekNumber();
    boolean getShowLunarDate();
    boolean getFadeSideMonths();
    boolean getShowVerticalLine();
    int getDateSize();
    int getShowEventStartHour();
    boolean getDrawRoundedRects();
    boolean getDrawTimedEventsWithRects();
    boolean getHighlightMultiweekEvents();
    boolean getUseArrowEdge();
    boolean getAdjustAlldayTextColor();
    boolean getDimPastEvents();
    boolean getShowDayHeader();
    boolean getShowBorder();
    boolean getShowAllDayEventsOnly();
    boolean getShowMonthRuler();
    boolean getShowWeekNumberHeader();
    boolean getShowEventDayLabel();
    String getDefaultCalendarName();
    String getCalendarTitleFormat();
    boolean getShowLunarHeader();
    boolean getShowCalendarIcons();
    boolean getDynamicHeight();
    boolean isShowWeekend();
    int getViewTypeCode();
    boolean hasCustomHours();
    boolean isWeekView();
    /**
     * The interface fixes no formula for this int; each implementation decides how it is computed.
     */
    int getChecksum();
    boolean hasWordwrap();
}
