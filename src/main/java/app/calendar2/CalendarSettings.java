/*
 * Holds calendar display options as final fields: colors, text sizes, dimensions, drawing flags
 * and two format strings, all read through the CalendarSettingsView getters. An instance is built
 * in one of two ways: the full constructor takes every value, and the mask constructor swaps
 * chosen arguments for defaults and fixes a few fields outright. copyWith$default derives a new
 * instance from an existing one, taking each changeable field either from its argument or from the
 * source. equals and hashCode cover every field, so instances built from the same values behave as
 * the same map key, and computeHashSlot hands out that same hash. Several getters return constants
 * rather than any field.
 */
package app.calendar2;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarSettings implements CalendarSettingsView {
    /**
     * Set to Integer.MIN_VALUE when the mask constructor gets mask bit 1. Under the same bit,
     * copyWith$default keeps the source's value instead.
     */
    public final int minYear;

    /**
     * Like most colors, it defaults to Integer.MIN_VALUE (mask bit 2). This is the same value
     * CalendarSettingsView.getDayLabelColor returns for an unset color.
     */
    public final int dayLabelBgColor;

    public final int todayHighlightColor;

    /**
     * The mask constructor always stores Integer.MIN_VALUE here and takes no argument for it.
     * copyWith$default always copies it from the source.
     */
    public final int weekStartDay;

    /**
     * The mask constructor always sets this to 1 and has no argument to override it.
     * copyWith$default copies it unchanged.
     */
    public final int weekNumberStartDay;

    /**
     * Defaults to 3 when mask bit 32 is set.
     */
    public final int eventMinDuration;

    /**
     * Defaults to 1 (mask bit 256). CalendarSettingsView.getFirstDayOfWeek returns it through
     * getGridLineWidth, so it also leads getDaysKey. copyWith$default has no argument for it and
     * always copies it.
     */
    public final int gridLineWidth;

    public final boolean useCompactLayout;

    /**
     * Both text sizes default to 12: eventTextSize under mask bit 1024 and dateTextSize under bit
     * 2048.
     */
    public final int eventTextSize;

    public final int dateTextSize;

    /**
     * The mask constructor always sets showAllDayRow and showWeekNumbers to true and takes no
     * argument for either.
     */
    public final boolean showAllDayRow;

    public final boolean showWeekNumbers;

    /**
     * Defaults to 0 (mask bit 16384), while headerHeight defaults to 1 (bit 32768).
     * copyWith$default copies both unchanged.
     */
    public final int hourHeight;

    public final int headerHeight;

    /**
     * The mask constructor always sets this to 24. getFixedHours returns 24 as a constant,
     * whatever this field holds.
     */
    public final int timeColumnWidth;

    /**
     * Set to Integer.MIN_VALUE under mask bit 16777216 (1 << 24). The colors after it take the
     * next bits in turn, up to 1 << 30 for sundayColor.
     */
    public final int dayLabelHeight;

    public final int weekNumberBgColor;

    public final int primaryMonthColor;

    public final int secondaryMonthColor;

    /**
     * Has a default (mask bit 268435456) but no argument in copyWith$default, so a copy always
     * keeps the source's weekdayColor.
     */
    public final int weekdayColor;

    /**
     * CalendarSettingsView.getSaturdayColor returns this through getSaturdayColorValue.
     */
    public final int saturdayColor;

    public final int sundayColor;

    /**
     * The mask constructor always sets Integer.MIN_VALUE here, and copyWith$default always copies
     * it.
     */
    public final int eventPadding;

    public final int allDayEventTextColor;

    public final int timedEventTextColor;

    /**
     * Defaults to 5 (mask2 bit 4). isWordWrapInRange accepts only 1 to 4, while hasWordWrapValue
     * accepts any nonzero value, so the default 5 passes the second check but fails the first.
     */
    public final int wordWrap;

    /**
     * Defaults to 2 under mask2 bit 8.
     */
    public final int todayHighlightOption;

    /**
     * CalendarSettingsView.isWeekNumberVisible returns this. It defaults to false (mask2 bit 16),
     * and copyWith$default cannot change it.
     */
    public final boolean showDayHeaders;

    public final boolean showChineseLunarCalendar;

    public final boolean showNowLine;

    public final boolean showVerticalLine;

    /**
     * Defaults to 0 under mask2 bit 256, and is compared and hashed as an int.
     */
    public final int showEventStartHour;

    public final boolean drawRoundedRectangle;

    public final boolean drawTimedEventsWithRectangles;

    public final boolean highlightMultiWeekEvents;

    public final boolean useArrowEdge;

    public final boolean autoAdjustEventTextColorAgainstBg;

    public final boolean showSeparators;

    /**
     * CalendarSettingsView.useSaturdayColor returns this. It defaults to false (mask2 bit 32768).
     */
    public final boolean showTimeLabels;

    /**
     * CalendarSettingsView.useSundayColor returns this. It defaults to true (mask2 bit 65536).
     */
    public final boolean showAllDayEvents;

    public final boolean showMonthHeader;

    /**
     * May be null: the mask constructor sets it to null under mask2 bit 524288, and timeFormat
     * under bit 1048576. equals and hashCode both accept null for either string.
     */
    public final String dateFormat;

    public final String timeFormat;

    public final boolean showWeekHeader;

    public final boolean showTodayButton;

    public final boolean showWeekdayNames;

    public final boolean navigationMode;

    /**
     * Last field. It defaults to true (mask2 bit 33554432) and is the last, unmultiplied term
     * added in hashCode.
     */
    public final boolean scrollEnabled;

    @Override
    public final int getDefaultValue() {
        return 0;
    }
    @Override
    public final int getHourHeight() {
        return this.dayLabelHeight;
    }
    @Override
    public final boolean isAllDayRowVisible() {
        return this.drawRoundedRectangle;
    }

    @Override
    public final int getAllDayEventTextColorValue() {
        return this.allDayEventTextColor;
    }

    @Override
    public final int getMinYear() {
        return this.minYear;
    }

    @Override
    public final String getDateFormat() {
        return this.dateFormat;
    }

    @Override

    public final boolean isShowVerticalLine() {
        return this.showVerticalLine;
    }

    @Override
    public final int getTimedEventTextSize() {
        return this.timedEventTextColor;
    }

    @Override
    public final String getNullString() {
        return null;
    }
    @Override
    public final int getSaturdayColorValue() {
        // Backs CalendarSettingsView.getSaturdayColor.
        return this.saturdayColor;
    }

    @Override
    public final boolean isDrawTimedEventsWithRectangles() {
        return this.drawTimedEventsWithRectangles;
    }

    @Override
    public final int getMinorValue() {
        return 0;
    }

    @Override
    public final int getWeekStartDay() {
        return this.weekNumberStartDay;
    }

    @Override
    public final int getHeaderHeight() {
        return this.hourHeight;
    }

    @Override
    public final String getTimeFormat() {
        return this.timeFormat;
    }

    @Override
    public final int getDateTextSizeValue() {
        return this.dateTextSize;
    }

    @Override
    public final int getZeroValue() {
        return 0;
    }

    @Override
    public final boolean isFalseFlagFirst() {
        return false;
    }

    @Override
    public final boolean isShowChineseLunarCalendar() {
        return this.showChineseLunarCalendar;
    }
    @Override
    public final int getEventPadding() {
        return this.eventPadding;
    }

    @Override
    public final int getWordWrap() {
        return this.wordWrap;
    }

    @Override
    public final boolean isNotSet() {
        return false;
    }
    @Override
    public final boolean isHighlightMultiWeekEvents() {
        return this.highlightMultiWeekEvents;
    }
    @Override
    public final int getZeroCount() {
        return 0;
    }
    @Override

    public final boolean isShowAllDayRow() {
        return this.showAllDayRow;
    }

    @Override

    public final boolean isShowDayHeaders() {
        return this.showDayHeaders;
    }

    @Override
    public final int getGridLineWidth() {
        // Also serves as the first day of the week in the CalendarSettingsView defaults. Because
        // this class keeps showSaturday and showSunday at true, a value of 1 gives getDaysKey
        // "1:true:true" and getDayCount 7.
        return this.gridLineWidth;
    }

    @Override
    public final int getFixedHours() {
        // A constant, independent of timeColumnWidth.
        return 24;
    }

    @Override
    public final int getEventMinDuration() {
        return this.eventMinDuration;
    }

    @Override
    public final int getDayLabelHeight() {
        return this.weekNumberBgColor;
    }

    @Override
    public final int getWeekNumberStartDay() {
        return this.weekStartDay;
    }

    @Override
    public final boolean isWordWrapInRange() {
        int value = getWordWrap();
        // Reads through getWordWrap, so it follows wordWrap. Values of 0, 5 and any negative
        // number all give false.
        return 1 <= value && value <= 4;
    }

    @Override
    public final boolean isUseCompactLayout() {
        return this.useCompactLayout;
    }

    @Override

    public final int getDayLabelBgColorValue() {
        return this.dayLabelBgColor;
    }

    @Override
    public final boolean isNavigationMode() {
        return this.navigationMode;
    }

    @Override
    public final boolean isUseArrowEdge() {
        return this.useArrowEdge;
    }

    @Override
    public final int getEventTextSizeValue() {
        return this.eventTextSize;
    }
    @Override
    public final boolean isShowAllDayEvents() {
        return this.showAllDayEvents;
    }

    @Override
    public final boolean isTrue() {
        return true;
    }

    public final int getSevenDays() {
        // Not declared in CalendarSettingsView, so it can only be reached through a
        // CalendarSettings reference.
        return 7;
    }

    /**
     * The hash of the whole settings value, so equal settings share a slot.
     */
    @Override
    public final int computeHashSlot() {
        // Equal settings always get the same slot, but unequal ones can also collide, so a
        // matching slot still needs equals to confirm a match.
        return hashCode();
    }

    @Override
    public final boolean isRtlLayout() {
        return this.showWeekHeader;
    }

    @Override
    public final boolean isShowMonthHeader() {
        return this.showMonthHeader;
    }

    @Override
    public final boolean isFalseFlagOther() {
        return false;
    }

    @Override
    public final int getSecondaryMonthColorValue() {
        return this.secondaryMonthColor;
    }

    @Override
    public final boolean isShowWeekNumbers() {
        return this.showWeekNumbers;
    }
    @Override
    public final boolean hasWordWrapValue() {
        // True for any nonzero wordWrap, negatives included, so 5 and -1 both count as set while 0
        // does not.
        return !(getWordWrap() == 0);
    }

    @Override
    public final boolean isShowTimeLabels() {
        return this.showTimeLabels;
    }

    @Override
    public final boolean isScrollEnabled() {
        return this.scrollEnabled;
    }
    @Override
    public final boolean isShowTodayButton() {
        return this.showTodayButton;
    }

    @Override
    public final boolean isShowSeparators() {
        return this.showSeparators;
    }

    @Override
    public final int getHourHeightValue() {
        return this.headerHeight;
    }

    @Override
    public final boolean isShowNowLine() {
        return this.showNowLine;
    }

    @Override
    public final int getShowEventStartHourValue() {
        return this.showEventStartHour;
    }

    @Override
    public final boolean isFalseFlagThird() {
        return false;
    }

    @Override
    public final boolean isAutoAdjustEventTextColorAgainstBg() {
        return this.autoAdjustEventTextColorAgainstBg;
    }

    @Override
    public final boolean isShowWeekdayNames() {
        return this.showWeekdayNames;
    }

    @Override
    public final int getTodayHighlightOption() {
        return this.todayHighlightOption;
    }

    @Override
    public final int getTodayHighlightColor() {
        return this.todayHighlightColor;
    }

    @Override
    public final int getWeekdayColor() {
        return this.weekdayColor;
    }

    @Override
    public final int getPrimaryMonthColor() {
        return this.primaryMonthColor;
    }

    @Override
    public final int getSundayColor() {
        return this.sundayColor;
    }

    @Override
    public final boolean isFalseFlagFourth() {
        return false;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference short-circuits to true. Otherwise the argument must be a
        // CalendarSettings, and because the class is final no subclass can make the comparison
        // one-sided.
        if (this != other) {
            if (other instanceof CalendarSettings) {
                CalendarSettings settings = (CalendarSettings) other;
                // Compares every field. The two format strings go through Intrinsics.areEqual,
                // which treats two nulls as equal and otherwise calls equals, so a null format
                // never equals a non-null one.
                if (minYear == settings.minYear && dayLabelBgColor == settings.dayLabelBgColor
                        && todayHighlightColor == settings.todayHighlightColor && weekStartDay == settings.weekStartDay
                        && weekNumberStartDay == settings.weekNumberStartDay
                        && eventMinDuration == settings.eventMinDuration && gridLineWidth == settings.gridLineWidth
                        && useCompactLayout == settings.useCompactLayout && eventTextSize == settings.eventTextSize
                        && dateTextSize == settings.dateTextSize && showAllDayRow == settings.showAllDayRow
                        && showWeekNumbers == settings.showWeekNumbers && hourHeight == settings.hourHeight
                        && headerHeight == settings.headerHeight && timeColumnWidth == settings.timeColumnWidth
                        && dayLabelHeight == settings.dayLabelHeight && weekNumberBgColor == settings.weekNumberBgColor
                        && primaryMonthColor == settings.primaryMonthColor
                        && secondaryMonthColor == settings.secondaryMonthColor && weekdayColor == settings.weekdayColor
                        && saturdayColor == settings.saturdayColor && sundayColor == settings.sundayColor
                        && eventPadding == settings.eventPadding && allDayEventTextColor == settings.allDayEventTextColor
                        && timedEventTextColor == settings.timedEventTextColor && wordWrap == settings.wordWrap
                        && todayHighlightOption == settings.todayHighlightOption
                        && showDayHeaders == settings.showDayHeaders
                        && showChineseLunarCalendar == settings.showChineseLunarCalendar
                        && showNowLine == settings.showNowLine && showVerticalLine == settings.showVerticalLine
                        && showEventStartHour == settings.showEventStartHour
                        && drawRoundedRectangle == settings.drawRoundedRectangle
                        && drawTimedEventsWithRectangles == settings.drawTimedEventsWithRectangles
                        && highlightMultiWeekEvents == settings.highlightMultiWeekEvents
                        && useArrowEdge == settings.useArrowEdge
                        && autoAdjustEventTextColorAgainstBg == settings.autoAdjustEventTextColorAgainstBg
                        && showSeparators == settings.showSeparators && showTimeLabels == settings.showTimeLabels
                        && showAllDayEvents == settings.showAllDayEvents && showMonthHeader == settings.showMonthHeader
                        && Intrinsics.areEqual(dateFormat, settings.dateFormat) && Intrinsics.areEqual(timeFormat, settings.timeFormat)
                        && showWeekHeader == settings.showWeekHeader && showTodayButton == settings.showTodayButton
                        && showWeekdayNames == settings.showWeekdayNames && navigationMode == settings.navigationMode
                        && scrollEnabled == settings.scrollEnabled) {
                    return true;
                }
            }
            // Reached for an argument that is null or not a CalendarSettings, and for any
            // mismatched field.
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds every field, in declaration order, into a polynomial with base 31, and int
        // overflow wraps silently. Booleans add 1231 for true and 1237 for false, the values
        // Boolean.hashCode uses. The bare 1237 terms and the 961 and 29791 multipliers (31 squared
        // and 31 cubed) depend on no field, so equal instances still hash alike. For example,
        // flipping only scrollEnabled from false to true changes the result by exactly -6, that is
        // 1231 minus 1237.
        int result = ((((((((((((((((((((((((((((((((((((((((((((minYear * 31 + dayLabelBgColor) * 31
                + todayHighlightColor) * 31 + weekStartDay) * 31 + weekNumberStartDay) * 31 + eventMinDuration) * 29791
                + gridLineWidth) * 31 + (useCompactLayout ? 1231 : 1237)) * 31 + eventTextSize) * 31 + dateTextSize)
                * 31 + (showAllDayRow ? 1231 : 1237)) * 31 + (showWeekNumbers ? 1231 : 1237)) * 31 + hourHeight) * 31
                + headerHeight) * 31 + 1237) * 961 + timeColumnWidth) * 29791 + 1237) * 961 + 1237) * 31
                + dayLabelHeight) * 31 + weekNumberBgColor) * 31 + primaryMonthColor) * 31 + secondaryMonthColor) * 31
                + weekdayColor) * 31 + saturdayColor) * 31 + sundayColor) * 31 + eventPadding) * 31
                + allDayEventTextColor) * 31 + timedEventTextColor) * 31 + wordWrap) * 31 + todayHighlightOption) * 31
                + (showDayHeaders ? 1231 : 1237)) * 31 + (showChineseLunarCalendar ? 1231 : 1237)) * 31
                + (showNowLine ? 1231 : 1237)) * 31 + (showVerticalLine ? 1231 : 1237)) * 31 + showEventStartHour) * 31
                + (drawRoundedRectangle ? 1231 : 1237)) * 31 + (drawTimedEventsWithRectangles ? 1231 : 1237)) * 31
                + (highlightMultiWeekEvents ? 1231 : 1237)) * 31 + (useArrowEdge ? 1231 : 1237)) * 31
                + (autoAdjustEventTextColorAgainstBg ? 1231 : 1237)) * 31 + (showSeparators ? 1231 : 1237)) * 31
                + (showTimeLabels ? 1231 : 1237)) * 31 + (showAllDayEvents ? 1231 : 1237)) * 31
                + (showMonthHeader ? 1231 : 1237)) * 31 + 1237) * 31;
        String dateFormat = this.dateFormat;
        // A null dateFormat adds 0, and so does a null timeFormat below. A null format therefore
        // hashes like a string whose own hash is 0, and equals still tells the two apart.
        int result2 = (result + (dateFormat == null ? 0 : dateFormat.hashCode())) * 31;
        String timeFormat = this.timeFormat;
        return (((((result2 + (timeFormat != null ? timeFormat.hashCode() : 0)) * 31 + (showWeekHeader ? 1231 : 1237))
                * 31 + (showTodayButton ? 1231 : 1237)) * 31 + (showWeekdayNames ? 1231 : 1237)) * 31
                + (navigationMode ? 1231 : 1237)) * 31 + (scrollEnabled ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // Each label is followed by the value it names, one per line.
        StringBuilder builder = new StringBuilder();
        // Only 22 fields are printed, mostly colors, sizes and drawing flags. Each entry begins
        // with a newline, so the text opens with one, and two settings that differ only in, say,
        // minYear print identically. Labels such as wordwrap and dayLabelBGColor are spelled
        // differently from their fields.
        builder.append("\nwordwrap:").append(this.wordWrap);
        builder.append("\ntodayHighlightOption:").append(this.todayHighlightOption);
        builder.append("\ntodayHighlightColor:").append(this.todayHighlightColor);
        builder.append("\nweekdayColor:").append(this.weekdayColor);
        builder.append("\nsaturdayColor:").append(this.saturdayColor);
        builder.append("\nsundayColor:").append(this.sundayColor);
        builder.append("\nprimaryMonthColor:").append(this.primaryMonthColor);
        builder.append("\nsecondaryMonthColor:").append(this.secondaryMonthColor);
        builder.append("\ndayLabelBGColor:").append(this.dayLabelBgColor);
        builder.append("\nweekNumberBGColor:").append(this.weekNumberBgColor);
        builder.append("\nallDayEventTextColor:").append(this.allDayEventTextColor);
        builder.append("\ntimedEventTextColor:").append(this.timedEventTextColor);
        builder.append("\ndateTextSize:").append(this.dateTextSize);
        builder.append("\neventTextSize:").append(this.eventTextSize);
        builder.append("\nautoAdjustEventTextColorAgainstBG:").append(this.autoAdjustEventTextColorAgainstBg);
        builder.append("\nshowEventStartHour:").append(this.showEventStartHour);
        builder.append("\nshowVerticalLine:").append(this.showVerticalLine);
        builder.append("\ndrawTimedEventsWithRectangles:").append(this.drawTimedEventsWithRectangles);
        builder.append("\ndrawRoundedRectangle:").append(this.drawRoundedRectangle);
        builder.append("\nhighlightMultiWeekEvents:").append(this.highlightMultiWeekEvents);
        builder.append("\nuseArrowEdge:").append(this.useArrowEdge);
        builder.append("\nshowChineseLunarCalendar:").append(this.showChineseLunarCalendar);
        return builder.toString();
    }

    public CalendarSettings(int minYear, int dayLabelBgColor, int todayHighlightColor, int weekStartDay, int weekNumberStartDay, int eventMinDuration, int gridLineWidth, boolean useCompactLayout, int eventTextSize, int dateTextSize, boolean showAllDayRow, boolean showWeekNumbers, int hourHeight, int headerHeight, int timeColumnWidth, int dayLabelHeight, int weekNumberBgColor, int primaryMonthColor, int secondaryMonthColor, int weekdayColor, int saturdayColor, int sundayColor, int eventPadding, int allDayEventTextColor, int timedEventTextColor, int wordWrap, int todayHighlightOption, boolean showDayHeaders, boolean showChineseLunarCalendar, boolean showNowLine, boolean showVerticalLine, int showEventStartHour, boolean drawRoundedRectangle, boolean drawTimedEventsWithRectangles, boolean highlightMultiWeekEvents, boolean useArrowEdge, boolean autoAdjustEventTextColorAgainstBg, boolean showSeparators, boolean showTimeLabels, boolean showAllDayEvents, boolean showMonthHeader, String dateFormat, String timeFormat, boolean showWeekHeader, boolean showTodayButton, boolean showWeekdayNames, boolean navigationMode, boolean scrollEnabled) {
        // Stores every argument as given, with no range checks. Both format strings may be null.
        this.minYear = minYear;
        this.dayLabelBgColor = dayLabelBgColor;
        this.todayHighlightColor = todayHighlightColor;
        this.weekStartDay = weekStartDay;
        this.weekNumberStartDay = weekNumberStartDay;
        this.eventMinDuration = eventMinDuration;
        this.gridLineWidth = gridLineWidth;
        this.useCompactLayout = useCompactLayout;
        this.eventTextSize = eventTextSize;
        this.dateTextSize = dateTextSize;
        this.showAllDayRow = showAllDayRow;
        this.showWeekNumbers = showWeekNumbers;
        this.hourHeight = hourHeight;
        this.headerHeight = headerHeight;
        this.timeColumnWidth = timeColumnWidth;
        this.dayLabelHeight = dayLabelHeight;
        this.weekNumberBgColor = weekNumberBgColor;
        this.primaryMonthColor = primaryMonthColor;
        this.secondaryMonthColor = secondaryMonthColor;
        this.weekdayColor = weekdayColor;
        this.saturdayColor = saturdayColor;
        this.sundayColor = sundayColor;
        this.eventPadding = eventPadding;
        this.allDayEventTextColor = allDayEventTextColor;
        this.timedEventTextColor = timedEventTextColor;
        this.wordWrap = wordWrap;
        this.todayHighlightOption = todayHighlightOption;
        this.showDayHeaders = showDayHeaders;
        this.showChineseLunarCalendar = showChineseLunarCalendar;
        this.showNowLine = showNowLine;
        this.showVerticalLine = showVerticalLine;
        this.showEventStartHour = showEventStartHour;
        this.drawRoundedRectangle = drawRoundedRectangle;
        this.drawTimedEventsWithRectangles = drawTimedEventsWithRectangles;
        this.highlightMultiWeekEvents = highlightMultiWeekEvents;
        this.useArrowEdge = useArrowEdge;
        this.autoAdjustEventTextColorAgainstBg = autoAdjustEventTextColorAgainstBg;
        this.showSeparators = showSeparators;
        this.showTimeLabels = showTimeLabels;
        this.showAllDayEvents = showAllDayEvents;
        this.showMonthHeader = showMonthHeader;
        this.dateFormat = dateFormat;
        this.timeFormat = timeFormat;
        this.showWeekHeader = showWeekHeader;
        this.showTodayButton = showTodayButton;
        this.showWeekdayNames = showWeekdayNames;
        this.navigationMode = navigationMode;
        this.scrollEnabled = scrollEnabled;
    }

    // Bits set in mask / mask2 replace the matching argument with its default value.
    public CalendarSettings(int minYear, int dayLabelBgColor, int todayHighlightColor, int eventMinDuration, int gridLineWidth, boolean useCompactLayout, int eventTextSize, int dateTextSize, int hourHeight, int headerHeight, int dayLabelHeight, int weekNumberBgColor, int primaryMonthColor, int secondaryMonthColor, int weekdayColor, int saturdayColor, int sundayColor, int allDayEventTextColor, int timedEventTextColor, int wordWrap, int todayHighlightOption, boolean showDayHeaders, boolean showChineseLunarCalendar, boolean showNowLine, boolean showVerticalLine, int showEventStartHour, boolean drawRoundedRectangle, boolean drawTimedEventsWithRectangles, boolean highlightMultiWeekEvents, boolean useArrowEdge, boolean autoAdjustEventTextColorAgainstBg, boolean showSeparators, boolean showTimeLabels, boolean showAllDayEvents, boolean showMonthHeader, String dateFormat, String timeFormat, boolean showWeekHeader, boolean showTodayButton, boolean showWeekdayNames, boolean navigationMode, boolean scrollEnabled, int mask, int mask2) {
        // Unmasked arguments pass through unchanged. For example, mask = 1 | 1024 with mask2 = 0
        // gives minYear Integer.MIN_VALUE and eventTextSize 12, with everything else as passed.
        // weekStartDay, weekNumberStartDay, showAllDayRow, showWeekNumbers, timeColumnWidth and
        // eventPadding are always set to Integer.MIN_VALUE, 1, true, true, 24 and
        // Integer.MIN_VALUE, whatever the masks say.
        this((mask & 1) != 0 ? Integer.MIN_VALUE : minYear, (mask & 2) != 0 ? Integer.MIN_VALUE : dayLabelBgColor, (mask & 4) != 0 ? Integer.MIN_VALUE : todayHighlightColor, Integer.MIN_VALUE, 1, (mask & 32) != 0 ? 3 : eventMinDuration, (mask & 256) != 0 ? 1 : gridLineWidth, (mask & 512) != 0 ? false : useCompactLayout, (mask & 1024) != 0 ? 12 : eventTextSize, (mask & 2048) != 0 ? 12 : dateTextSize, true, true, (mask & 16384) != 0 ? 0 : hourHeight, (mask & 32768) != 0 ? 1 : headerHeight, 24, (mask & 16777216) != 0 ? Integer.MIN_VALUE : dayLabelHeight, (mask & 33554432) != 0 ? Integer.MIN_VALUE : weekNumberBgColor, (mask & 67108864) != 0 ? Integer.MIN_VALUE : primaryMonthColor, (mask & 134217728) != 0 ? Integer.MIN_VALUE : secondaryMonthColor, (mask & 268435456) != 0 ? Integer.MIN_VALUE : weekdayColor, (mask & 536870912) != 0 ? Integer.MIN_VALUE : saturdayColor, (mask & 1073741824) != 0 ? Integer.MIN_VALUE : sundayColor, Integer.MIN_VALUE, (mask2 & 1) != 0 ? Integer.MIN_VALUE : allDayEventTextColor, (mask2 & 2) != 0 ? Integer.MIN_VALUE : timedEventTextColor, (mask2 & 4) != 0 ? 5 : wordWrap, (mask2 & 8) != 0 ? 2 : todayHighlightOption, (mask2 & 16) != 0 ? false : showDayHeaders, (mask2 & 32) != 0 ? false : showChineseLunarCalendar, (mask2 & 64) != 0 ? true : showNowLine, (mask2 & 128) != 0 ? false : showVerticalLine, (mask2 & 256) != 0 ? 0 : showEventStartHour, (mask2 & 512) != 0 ? true : drawRoundedRectangle, (mask2 & 1024) != 0 ? false : drawTimedEventsWithRectangles, (mask2 & 2048) != 0 ? false : highlightMultiWeekEvents, (mask2 & 4096) != 0 ? true : useArrowEdge, (mask2 & 8192) != 0 ? true : autoAdjustEventTextColorAgainstBg, (mask2 & 16384) != 0 ? true : showSeparators, (mask2 & 32768) != 0 ? false : showTimeLabels, (mask2 & 65536) != 0 ? true : showAllDayEvents, (mask2 & 131072) != 0 ? true : showMonthHeader, (mask2 & 524288) != 0 ? null : dateFormat, (mask2 & 1048576) != 0 ? null : timeFormat, (mask2 & 2097152) != 0 ? false : showWeekHeader, (mask2 & 4194304) != 0 ? true : showTodayButton, (mask2 & 8388608) != 0 ? false : showWeekdayNames, (mask2 & 16777216) != 0 ? false : navigationMode, (mask2 & 33554432) != 0 ? true : scrollEnabled);
    }

    // Bits set in mask / mask2 keep the value from the given settings instead of the argument.
    public static CalendarSettings copyWith$default(CalendarSettings settings, int minYear, int dayLabelBgColor, int eventMinDuration, int eventTextSize, int dateTextSize, int dayLabelHeight, int weekNumberBgColor, int primaryMonthColor, int secondaryMonthColor, int saturdayColor, int sundayColor, int allDayEventTextColor, int timedEventTextColor, int wordWrap, int todayHighlightOption, boolean showNowLine, boolean showVerticalLine, int showEventStartHour, boolean drawRoundedRectangle, boolean drawTimedEventsWithRectangles, boolean highlightMultiWeekEvents, boolean useArrowEdge, boolean showTimeLabels, boolean showAllDayEvents, boolean showMonthHeader, String dateFormat, boolean showWeekdayNames, boolean scrollEnabled, int mask, int mask2) {
        // Fields with no parameter here always come from settings; these include
        // todayHighlightColor, weekdayColor, gridLineWidth, timeFormat and navigationMode. A clear
        // bit takes the argument, so mask = 0 with mask2 = 0 overwrites every listed field, while
        // setting every bit in both masks yields an instance equal to settings. A null settings
        // throws NullPointerException, since several of its fields are always read.
        return new CalendarSettings((mask & 1) != 0 ? settings.minYear : minYear, (mask & 2) != 0 ? settings.dayLabelBgColor : dayLabelBgColor, settings.todayHighlightColor, settings.weekStartDay, settings.weekNumberStartDay, (mask & 32) != 0 ? settings.eventMinDuration : eventMinDuration, settings.gridLineWidth, settings.useCompactLayout, (mask & 1024) != 0 ? settings.eventTextSize : eventTextSize, (mask & 2048) != 0 ? settings.dateTextSize : dateTextSize, settings.showAllDayRow, settings.showWeekNumbers, settings.hourHeight, settings.headerHeight, settings.timeColumnWidth, (mask & 16777216) != 0 ? settings.dayLabelHeight : dayLabelHeight, (mask & 33554432) != 0 ? settings.weekNumberBgColor : weekNumberBgColor, (mask & 67108864) != 0 ? settings.primaryMonthColor : primaryMonthColor, (mask & 134217728) != 0 ? settings.secondaryMonthColor : secondaryMonthColor, settings.weekdayColor, (mask & 536870912) != 0 ? settings.saturdayColor : saturdayColor, (mask & 1073741824) != 0 ? settings.sundayColor : sundayColor, settings.eventPadding, (mask2 & 1) != 0 ? settings.allDayEventTextColor : allDayEventTextColor, (mask2 & 2) != 0 ? settings.timedEventTextColor : timedEventTextColor, (mask2 & 4) != 0 ? settings.wordWrap : wordWrap, (mask2 & 8) != 0 ? settings.todayHighlightOption : todayHighlightOption, settings.showDayHeaders, settings.showChineseLunarCalendar, (mask2 & 64) != 0 ? settings.showNowLine : showNowLine, (mask2 & 128) != 0 ? settings.showVerticalLine : showVerticalLine, (mask2 & 256) != 0 ? settings.showEventStartHour : showEventStartHour, (mask2 & 512) != 0 ? settings.drawRoundedRectangle : drawRoundedRectangle, (mask2 & 1024) != 0 ? settings.drawTimedEventsWithRectangles : drawTimedEventsWithRectangles, (mask2 & 2048) != 0 ? settings.highlightMultiWeekEvents : highlightMultiWeekEvents, (mask2 & 4096) != 0 ? settings.useArrowEdge : useArrowEdge, settings.autoAdjustEventTextColorAgainstBg, settings.showSeparators, (mask2 & 32768) != 0 ? settings.showTimeLabels : showTimeLabels, (mask2 & 65536) != 0 ? settings.showAllDayEvents : showAllDayEvents, (mask2 & 131072) != 0 ? settings.showMonthHeader : showMonthHeader, (mask2 & 524288) != 0 ? settings.dateFormat : dateFormat, settings.timeFormat, settings.showWeekHeader, settings.showTodayButton, (mask2 & 8388608) != 0 ? settings.showWeekdayNames : showWeekdayNames, settings.navigationMode, (mask2 & 33554432) != 0 ? settings.scrollEnabled : scrollEnabled);
    }
}
