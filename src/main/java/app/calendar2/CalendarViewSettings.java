/*
 * Holds one immutable snapshot of calendar display settings, covering colours, visible days and
 * hours, header layout and tap actions, all fixed when the object is built. The constructor stores
 * each value in a public final field, and the getters return those values unchanged. A few queries
 * work out answers from the fields: getEffectiveEndHour, hasCustomHours, isShowWeekend,
 * getViewTypeCode, isWeekView and hasWordwrap. copyWith makes a changed copy; for each field,
 * three bit masks decide whether the new argument or the old instance's value is used. equals and
 * hashCode cover every field, so getChecksum reflects all stored values, while toString prints
 * only part of them, one per line.
 */
package app.calendar2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Nothing can change after construction, because the class is final and so is every field. Any
 * change to the settings therefore means building a new instance, either directly or through
 * copyWith.
 */
public final class CalendarViewSettings implements MonthViewSettings {

    /**
     * The colour, size and option fields here and below are plain ints passed through unchanged.
     * This class never checks their range or format.
     */
    public final int dayOfWeekTextColor;
    public final int dayOfWeekBgColor;
    public final int todayHighlightColor;
    public final int lineColor;
    public final int dayOfWeekAlignment;
    public final int defaultEventColor;
    public final int todayTextColor;
    /**
     * calendarsToDisplay may be null. equals compares it with a null-safe check and hashCode
     * counts null as 0, so two instances that both hold null are equal and hash alike.
     */
    public final String calendarsToDisplay;
    public final int weekStartDay;
    public final boolean hideDeclinedEvents;
    public final int titleSize;
    /**
     * showSaturday and showSunday together decide isShowWeekend and getViewTypeCode, so changing
     * either one can change the view type code.
     */
    public final boolean showSaturday;
    public final boolean showSunday;
    public final int weekNumberStandard;
    public final int eventColorHighlightOption;
    public final boolean showVisibleHoursOnly;
    /**
     * startHour, endHour, startMinute and endMinute form the visible time range. hasCustomHours
     * treats 0 in all four as no custom range. getEffectiveEndHour treats endHour 0 with endMinute
     * 0 as hour 24.
     */
    public final int startHour;
    public final int endHour;
    public final int startMinute;
    public final int endMinute;
    public final boolean highlightTodayDayOfWeek;
    /**
     * Has no getter and no parameter in copyWith. Every copy made by copyWith keeps the old
     * instance's value, so it can only be set through the constructor.
     */
    public final int todayDayOfWeekColor;
    public final boolean useLTR;
    public final int weekNumberColor;
    public final int weekNumberBgColor;
    public final int primaryMonthBgColor;
    public final int secondaryMonthBgColor;
    public final int weekdayColor;
    public final int saturdayColor;
    public final int sundayColor;
    public final int holidayColor;
    public final int alldayColor;
    public final int nonAlldayColor;
    /**
     * Feeds two queries. hasWordwrap is true for any non-zero value, while isWeekView is true only
     * for values 1 to 4 inclusive.
     */
    public final int wordwrapOption;
    public final int todayHighlight;
    public final boolean showWeekNumber;
    public final boolean showLunarDate;
    public final boolean fadeSideMonths;
    public final boolean showVerticalLine;
    public final int dateSize;
    public final int showEventStartHour;
    public final boolean drawRoundedRects;
    public final boolean drawTimedEventsWithRects;
    public final boolean highlightMultiweekEvents;
    public final boolean useArrowEdge;
    public final boolean adjustAlldayTextColor;
    public final boolean dimPastEvents;
    public final boolean showDayHeader;
    public final boolean showBorder;
    public final boolean showAllDayEventsOnly;
    public final boolean showMonthRuler;
    public final boolean showWeekNumberHeader;
    public final boolean showEventDayLabel;
    /**
     * defaultCalendarName, calendarTitleFormat and headerTitleFormat may be null, like
     * calendarsToDisplay. They get the same null-safe comparison in equals and the same 0 in
     * hashCode.
     */
    public final String defaultCalendarName;
    public final String calendarTitleFormat;
    public final boolean showLunarHeader;
    public final String headerTitleFormat;
    /**
     * showDayNumber has no getter in this class and can only be read through the public field.
     */
    public final boolean showDayNumber;
    public final int theme;
    public final boolean showCalendarIcons;
    public final int scheme;
    public final boolean dynamicHeight;
    /**
     * Several fields from here on, such as headerColor, headerTextColor, eventDayTapAction,
     * emptyCellTapAction and eventDuration, have no getter. They are reachable only through their
     * public fields.
     */
    public final int headerColor;
    public final int alpha;
    public final boolean useDoubleLineHeader;
    public final boolean showTodayLabel;
    public final boolean showTimeline;
    public final int type;
    public final int headerTextColor;
    public final int headerResource;
    public final int eventDayTapAction;
    public final int emptyCellTapAction;
    public final int eventDuration;
    /**
     * passTimeWithUTCTimezone has no parameter in copyWith, so copies always keep the old
     * instance's value.
     */
    public final boolean passTimeWithUTCTimezone;
    public final boolean useLTRArrows;
    /**
     * headerRadius also has no copyWith parameter. Like todayDayOfWeekColor and
     * passTimeWithUTCTimezone, it can only differ from the old value when the constructor is
     * called directly.
     */
    public final int headerRadius;
    public final int blur;
    public final int startView;
    public final boolean autoAdvancingAtMidnight;

    /**
     * Stores each argument in the field of the same name, with no checks. String arguments are
     * kept as the same references. copyWith calls this constructor by position, so reordering two
     * parameters of the same type would still compile but would silently swap their values.
     */
    public CalendarViewSettings(int dayOfWeekTextColor, int dayOfWeekBgColor, int todayHighlightColor,
            int lineColor, int dayOfWeekAlignment, int defaultEventColor, int todayTextColor,
            String calendarsToDisplay, int weekStartDay, boolean hideDeclinedEvents, int titleSize,
            boolean showSaturday, boolean showSunday, int weekNumberStandard, int eventColorHighlightOption,
            boolean showVisibleHoursOnly, int startHour, int endHour, int startMinute, int endMinute,
            boolean highlightTodayDayOfWeek, int todayDayOfWeekColor, boolean useLTR, int weekNumberColor,
            int weekNumberBgColor, int primaryMonthBgColor, int secondaryMonthBgColor, int weekdayColor,
            int saturdayColor, int sundayColor, int holidayColor, int alldayColor, int nonAlldayColor,
            int wordwrapOption, int todayHighlight, boolean showWeekNumber, boolean showLunarDate,
            boolean fadeSideMonths, boolean showVerticalLine, int dateSize, int showEventStartHour,
            boolean drawRoundedRects, boolean drawTimedEventsWithRects, boolean highlightMultiweekEvents,
            boolean useArrowEdge, boolean adjustAlldayTextColor, boolean dimPastEvents, boolean showDayHeader,
            boolean showBorder, boolean showAllDayEventsOnly, boolean showMonthRuler,
            boolean showWeekNumberHeader, boolean showEventDayLabel, String defaultCalendarName,
            String calendarTitleFormat, boolean showLunarHeader, String headerTitleFormat,
            boolean showDayNumber, int theme, boolean showCalendarIcons, int scheme, boolean dynamicHeight,
            int headerColor, int alpha, boolean useDoubleLineHeader, boolean showTodayLabel,
            boolean showTimeline, int type, int headerTextColor, int headerResource, int eventDayTapAction,
            int emptyCellTapAction, int eventDuration, boolean passTimeWithUTCTimezone, boolean useLTRArrows,
            int headerRadius, int blur, int startView, boolean autoAdvancingAtMidnight) {
        // No assignment reads another field, so their order carries no meaning. Every field is set
        // before the constructor returns.
        this.dayOfWeekTextColor = dayOfWeekTextColor;
        this.dayOfWeekBgColor = dayOfWeekBgColor;
        this.todayHighlightColor = todayHighlightColor;
        this.lineColor = lineColor;
        this.dayOfWeekAlignment = dayOfWeekAlignment;
        this.defaultEventColor = defaultEventColor;
        this.todayTextColor = todayTextColor;
        this.calendarsToDisplay = calendarsToDisplay;
        this.weekStartDay = weekStartDay;
        this.hideDeclinedEvents = hideDeclinedEvents;
        this.titleSize = titleSize;
        this.showSaturday = showSaturday;
        this.showSunday = showSunday;
        this.weekNumberStandard = weekNumberStandard;
        this.eventColorHighlightOption = eventColorHighlightOption;
        this.showVisibleHoursOnly = showVisibleHoursOnly;
        this.startHour = startHour;
        this.endHour = endHour;
        this.startMinute = startMinute;
        this.endMinute = endMinute;
        this.highlightTodayDayOfWeek = highlightTodayDayOfWeek;
        this.todayDayOfWeekColor = todayDayOfWeekColor;
        this.useLTR = useLTR;
        this.weekNumberColor = weekNumberColor;
        this.weekNumberBgColor = weekNumberBgColor;
        this.primaryMonthBgColor = primaryMonthBgColor;
        this.secondaryMonthBgColor = secondaryMonthBgColor;
        this.weekdayColor = weekdayColor;
        this.saturdayColor = saturdayColor;
        this.sundayColor = sundayColor;
        this.holidayColor = holidayColor;
        this.alldayColor = alldayColor;
        this.nonAlldayColor = nonAlldayColor;
        this.wordwrapOption = wordwrapOption;
        this.todayHighlight = todayHighlight;
        this.showWeekNumber = showWeekNumber;
        this.showLunarDate = showLunarDate;
        this.fadeSideMonths = fadeSideMonths;
        this.showVerticalLine = showVerticalLine;
        this.dateSize = dateSize;
        this.showEventStartHour = showEventStartHour;
        this.drawRoundedRects = drawRoundedRects;
        this.drawTimedEventsWithRects = drawTimedEventsWithRects;
        this.highlightMultiweekEvents = highlightMultiweekEvents;
        this.useArrowEdge = useArrowEdge;
        this.adjustAlldayTextColor = adjustAlldayTextColor;
        this.dimPastEvents = dimPastEvents;
        this.showDayHeader = showDayHeader;
        this.showBorder = showBorder;
        this.showAllDayEventsOnly = showAllDayEventsOnly;
        this.showMonthRuler = showMonthRuler;
        this.showWeekNumberHeader = showWeekNumberHeader;
        this.showEventDayLabel = showEventDayLabel;
        this.defaultCalendarName = defaultCalendarName;
        this.calendarTitleFormat = calendarTitleFormat;
        this.showLunarHeader = showLunarHeader;
        this.headerTitleFormat = headerTitleFormat;
        this.showDayNumber = showDayNumber;
        this.theme = theme;
        this.showCalendarIcons = showCalendarIcons;
        this.scheme = scheme;
        this.dynamicHeight = dynamicHeight;
        this.headerColor = headerColor;
        this.alpha = alpha;
        this.useDoubleLineHeader = useDoubleLineHeader;
        this.showTodayLabel = showTodayLabel;
        this.showTimeline = showTimeline;
        this.type = type;
        this.headerTextColor = headerTextColor;
        this.headerResource = headerResource;
        this.eventDayTapAction = eventDayTapAction;
        this.emptyCellTapAction = emptyCellTapAction;
        this.eventDuration = eventDuration;
        this.passTimeWithUTCTimezone = passTimeWithUTCTimezone;
        this.useLTRArrows = useLTRArrows;
        this.headerRadius = headerRadius;
        this.blur = blur;
        this.startView = startView;
        this.autoAdvancingAtMidnight = autoAdvancingAtMidnight;
    }

    /**
     * The plain getters from here down return their field unchanged. The only methods that compute
     * something are getEffectiveEndHour, isShowWeekend, getViewTypeCode, hasCustomHours,
     * isWeekView, hasWordwrap, getChecksum, equals, hashCode and toString.
     */
    @Override
    public final int getDayOfWeekTextColor() {
        return this.dayOfWeekTextColor;
    }

    @Override
    public final int getDayOfWeekBgColor() {
        return this.dayOfWeekBgColor;
    }

    @Override
    public final int getTodayHighlightColor() {
        return this.todayHighlightColor;
    }

    @Override
    public final int getLineColor() {
        return this.lineColor;
    }

    @Override
    public final int getDayOfWeekAlignment() {
        return this.dayOfWeekAlignment;
    }

    @Override
    public final int getDefaultEventColor() {
        return this.defaultEventColor;
    }

    @Override
    public final int getTodayTextColor() {
        return this.todayTextColor;
    }

    /**
     * May return null, since the constructor accepts null for this field.
     */
    @Override
    public final String getCalendarsToDisplay() {
        return this.calendarsToDisplay;
    }

    @Override
    public final int getWeekStartDay() {
        return this.weekStartDay;
    }

    @Override
    public final boolean isHideDeclinedEvents() {
        return this.hideDeclinedEvents;
    }

    @Override
    public final int getTitleSize() {
        return this.titleSize;
    }

    @Override
    public final boolean isShowSaturday() {
        return this.showSaturday;
    }

    @Override
    public final boolean isShowSunday() {
        return this.showSunday;
    }

    @Override
    public final int getWeekNumberStandard() {
        return this.weekNumberStandard;
    }

    @Override
    public final int getEventColorHighlightOption() {
        return this.eventColorHighlightOption;
    }

    /**
     * When this is false, hasCustomHours returns false whatever the stored hours are.
     */
    @Override
    public final boolean isShowVisibleHoursOnly() {
        return this.showVisibleHoursOnly;
    }

    /**
     * Returns the raw start hour. hasCustomHours reads it through this getter rather than the
     * field.
     */
    @Override
    public final int getStartHour() {
        return this.startHour;
    }

    /**
     * Returns the raw stored hour, so 0 stays 0 here. Only getEffectiveEndHour maps 0:00 to hour
     * 24.
     */
    public final int getEndHour() {
        return this.endHour;
    }

    // An unset range (0:00 to 0:00) ends at hour 24.
    @Override
    public final int getEffectiveEndHour() {
        // Only the end time is tested; the start time plays no part. With endHour 0 and endMinute
        // 0 the result is 24. With endHour 0 and endMinute 30 it stays 0, and with endHour 18 and
        // endMinute 0 it is 18. The minute itself is never returned, so a caller that needs it
        // must also read getEndMinute.
        int i = this.endHour;
        return (i == 0 && this.endMinute == 0) ? 24 : i;
    }

    @Override
    public final int getStartMinute() {
        return this.startMinute;
    }

    @Override
    public final int getEndMinute() {
        return this.endMinute;
    }

    @Override
    public final boolean getHighlightTodayDayOfWeek() {
        return this.highlightTodayDayOfWeek;
    }

    @Override
    public final boolean getUseLTR() {
        return this.useLTR;
    }

    @Override
    public final int getWeekNumberColor() {
        return this.weekNumberColor;
    }

    @Override
    public final int getWeekNumberBgColor() {
        return this.weekNumberBgColor;
    }

    @Override
    public final int getPrimaryMonthBgColor() {
        return this.primaryMonthBgColor;
    }

    @Override
    public final int getSecondaryMonthBgColor() {
        return this.secondaryMonthBgColor;
    }

    @Override
    public final int getWeekdayColor() {
        return this.weekdayColor;
    }

    @Override
    public final int getSaturdayColor() {
        return this.saturdayColor;
    }

    @Override
    public final int getSundayColor() {
        return this.sundayColor;
    }

    @Override
    public final int getHolidayColor() {
        return this.holidayColor;
    }

    @Override
    public final int getAlldayColor() {
        return this.alldayColor;
    }

    @Override
    public final int getNonAlldayColor() {
        return this.nonAlldayColor;
    }

    /**
     * Returns the raw option. isWeekView and hasWordwrap both interpret it through this getter.
     */
    @Override
    public final int getWordwrapOption() {
        return this.wordwrapOption;
    }

    @Override
    public final int getTodayHighlight() {
        return this.todayHighlight;
    }

    @Override
    public final boolean getShowWeekNumber() {
        return this.showWeekNumber;
    }

    @Override
    public final boolean getShowLunarDate() {
        return this.showLunarDate;
    }

    @Override
    public final boolean getFadeSideMonths() {
        return this.fadeSideMonths;
    }

    @Override
    public final boolean getShowVerticalLine() {
        return this.showVerticalLine;
    }

    @Override
    public final int getDateSize() {
        return this.dateSize;
    }

    @Override
    public final int getShowEventStartHour() {
        return this.showEventStartHour;
    }

    @Override
    public final boolean getDrawRoundedRects() {
        return this.drawRoundedRects;
    }

    @Override
    public final boolean getDrawTimedEventsWithRects() {
        return this.drawTimedEventsWithRects;
    }

    @Override
    public final boolean getHighlightMultiweekEvents() {
        return this.highlightMultiweekEvents;
    }

    @Override
    public final boolean getUseArrowEdge() {
        return this.useArrowEdge;
    }

    @Override
    public final boolean getAdjustAlldayTextColor() {
        return this.adjustAlldayTextColor;
    }

    @Override
    public final boolean getDimPastEvents() {
        return this.dimPastEvents;
    }

    @Override
    public final boolean getShowDayHeader() {
        return this.showDayHeader;
    }

    @Override
    public final boolean getShowBorder() {
        return this.showBorder;
    }

    @Override
    public final boolean getShowAllDayEventsOnly() {
        return this.showAllDayEventsOnly;
    }

    @Override
    public final boolean getShowMonthRuler() {
        return this.showMonthRuler;
    }

    @Override
    public final boolean getShowWeekNumberHeader() {
        return this.showWeekNumberHeader;
    }

    @Override
    public final boolean getShowEventDayLabel() {
        return this.showEventDayLabel;
    }

    @Override
    public final String getDefaultCalendarName() {
        return this.defaultCalendarName;
    }

    @Override
    public final String getCalendarTitleFormat() {
        return this.calendarTitleFormat;
    }

    @Override
    public final boolean getShowLunarHeader() {
        return this.showLunarHeader;
    }

    public final String getHeaderTitleFormat() {
        return this.headerTitleFormat;
    }

    public final int getTheme() {
        return this.theme;
    }

    @Override
    public final boolean getShowCalendarIcons() {
        return this.showCalendarIcons;
    }

    public final int getScheme() {
        return this.scheme;
    }

    @Override
    public final boolean getDynamicHeight() {
        return this.dynamicHeight;
    }

    public final int getAlpha() {
        return this.alpha;
    }

    public final int getType() {
        return this.type;
    }

    public final int getHeaderResource() {
        return this.headerResource;
    }

    /**
     * True only when both weekend days are shown. With just one of them on it is false, which is
     * why getViewTypeCode tests the one-day case separately.
     */
    @Override
    public final boolean isShowWeekend() {
        return isShowSaturday() && isShowSunday();
    }

    /**
     * Tracing the cases: Saturday and Sunday both on gives 7, exactly one of them on gives 6, and
     * neither gives 5. The first test goes through isShowWeekend, so changing that method changes
     * this result too.
     */
    @Override
    public final int getViewTypeCode() {
        return isShowWeekend() ? 7 : (isShowSaturday() || isShowSunday()) ? 6 : 5;
    }

    /**
     * Builds a new instance where each field comes either from its argument or from old. A set bit
     * for a field keeps old's value and ignores the argument; a clear bit uses the argument. Bits
     * follow parameter order: flags covers dayOfWeekTextColor to alldayColor, flags2 covers
     * nonAlldayColor to alpha, and flags3 covers useDoubleLineHeader to autoAdvancingAtMidnight.
     * With all three masks 0 every argument is used. Even then, old is still read for three
     * fields, so it must not be null.
     */
    public static CalendarViewSettings copyWith(CalendarViewSettings old, int dayOfWeekTextColor, int dayOfWeekBgColor, int todayHighlightColor, int lineColor,
            int dayOfWeekAlignment, int defaultEventColor, int todayTextColor, String calendarsToDisplay, int weekStartDay,
            boolean hideDeclinedEvents, int titleSize, boolean showSaturday, boolean showSunday, int weekNumberStandard,
            int eventColorHighlightOption, boolean showVisibleHoursOnly, int startHour, int endHour, int startMinute,
            int endMinute, boolean highlightTodayDayOfWeek, boolean useLTR, int weekNumberColor, int weekNumberBgColor,
            int primaryMonthBgColor, int secondaryMonthBgColor, int weekdayColor, int saturdayColor, int sundayColor,
            int holidayColor, int alldayColor, int nonAlldayColor, int wordwrapOption, int todayHighlight,
            boolean showWeekNumber, boolean showLunarDate, boolean fadeSideMonths, boolean showVerticalLine,
            int dateSize, int showEventStartHour, boolean drawRoundedRects, boolean drawTimedEventsWithRects,
            boolean highlightMultiweekEvents, boolean useArrowEdge, boolean adjustAlldayTextColor, boolean dimPastEvents,
            boolean showDayHeader, boolean showBorder, boolean showAllDayEventsOnly, boolean showMonthRuler,
            boolean showWeekNumberHeader, boolean showEventDayLabel, String defaultCalendarName, String calendarTitleFormat,
            boolean showLunarHeader, String headerTitleFormat, boolean showDayNumber, int theme, boolean showCalendarIcons,
            int scheme, boolean dynamicHeight, int headerColor, int alpha, boolean useDoubleLineHeader,
            boolean showTodayLabel, boolean showTimeline, int type, int headerTextColor, int headerResource,
            int eventDayTapAction, int emptyCellTapAction, int eventDuration,
            boolean useLTRArrows, int blur, int startView, boolean autoAdvancingAtMidnight, int flags, int flags2, int flags3) {
        // Example: flags = 1 | 4096, which is 4097, keeps old.dayOfWeekTextColor and
        // old.showSunday and takes every other field covered by flags from the arguments. Each
        // test checks a single bit and writes a different local, so the tests are independent of
        // each other.
        if ((flags & 1) != 0) {
            dayOfWeekTextColor = old.dayOfWeekTextColor;
        }
        if ((flags & 2) != 0) {
            dayOfWeekBgColor = old.dayOfWeekBgColor;
        }
        if ((flags & 4) != 0) {
            todayHighlightColor = old.todayHighlightColor;
        }
        if ((flags & 8) != 0) {
            lineColor = old.lineColor;
        }
        if ((flags & 16) != 0) {
            dayOfWeekAlignment = old.dayOfWeekAlignment;
        }
        if ((flags & 32) != 0) {
            defaultEventColor = old.defaultEventColor;
        }
        if ((flags & 64) != 0) {
            todayTextColor = old.todayTextColor;
        }
        if ((flags & 128) != 0) {
            // When this bit is set, the copy shares old's String reference rather than a new
            // string.
            calendarsToDisplay = old.calendarsToDisplay;
        }
        if ((flags & 256) != 0) {
            weekStartDay = old.weekStartDay;
        }
        if ((flags & 512) != 0) {
            hideDeclinedEvents = old.hideDeclinedEvents;
        }
        if ((flags & 1024) != 0) {
            titleSize = old.titleSize;
        }
        if ((flags & 2048) != 0) {
            showSaturday = old.showSaturday;
        }
        if ((flags & 4096) != 0) {
            showSunday = old.showSunday;
        }
        if ((flags & 8192) != 0) {
            weekNumberStandard = old.weekNumberStandard;
        }
        if ((flags & 16384) != 0) {
            eventColorHighlightOption = old.eventColorHighlightOption;
        }
        if ((flags & 32768) != 0) {
            showVisibleHoursOnly = old.showVisibleHoursOnly;
        }
        // startHour through endMinute sit at bits 65536, 131072, 262144 and 524288. Setting all
        // four, which together make 983040, keeps old's whole visible time range while other
        // fields change.
        if ((flags & 65536) != 0) {
            startHour = old.startHour;
        }
        if ((flags & 131072) != 0) {
            endHour = old.endHour;
        }
        if ((flags & 262144) != 0) {
            startMinute = old.startMinute;
        }
        if ((flags & 524288) != 0) {
            endMinute = old.endMinute;
        }
        if ((flags & 1048576) != 0) {
            highlightTodayDayOfWeek = old.highlightTodayDayOfWeek;
        }
        // Always taken over from the old settings.
        int todayDayOfWeekColor = old.todayDayOfWeekColor;
        // No test uses bit 2097152 of flags, so setting it has no effect. useLTR is at bit
        // 4194304, the next bit up.
        if ((flags & 4194304) != 0) {
            useLTR = old.useLTR;
        }
        if ((flags & 8388608) != 0) {
            weekNumberColor = old.weekNumberColor;
        }
        if ((flags & 16777216) != 0) {
            weekNumberBgColor = old.weekNumberBgColor;
        }
        if ((flags & 33554432) != 0) {
            primaryMonthBgColor = old.primaryMonthBgColor;
        }
        if ((flags & 67108864) != 0) {
            secondaryMonthBgColor = old.secondaryMonthBgColor;
        }
        if ((flags & 134217728) != 0) {
            weekdayColor = old.weekdayColor;
        }
        if ((flags & 268435456) != 0) {
            saturdayColor = old.saturdayColor;
        }
        if ((flags & 536870912) != 0) {
            sundayColor = old.sundayColor;
        }
        if ((flags & 1073741824) != 0) {
            holidayColor = old.holidayColor;
        }
        // The mask -2147483648 is bit 31, the sign bit. This test is therefore true exactly when
        // flags is negative.
        if ((-2147483648 & flags) != 0) {
            alldayColor = old.alldayColor;
        }
        // flags2 starts again at bit 0 for nonAlldayColor and runs through bit 31 for alpha. For
        // example, flags2 = 8 keeps only old.showWeekNumber.
        if ((flags2 & 1) != 0) {
            nonAlldayColor = old.nonAlldayColor;
        }
        if ((flags2 & 2) != 0) {
            wordwrapOption = old.wordwrapOption;
        }
        if ((flags2 & 4) != 0) {
            todayHighlight = old.todayHighlight;
        }
        if ((flags2 & 8) != 0) {
            showWeekNumber = old.showWeekNumber;
        }
        if ((flags2 & 16) != 0) {
            showLunarDate = old.showLunarDate;
        }
        if ((flags2 & 32) != 0) {
            fadeSideMonths = old.fadeSideMonths;
        }
        if ((flags2 & 64) != 0) {
            showVerticalLine = old.showVerticalLine;
        }
        if ((flags2 & 128) != 0) {
            dateSize = old.dateSize;
        }
        if ((flags2 & 256) != 0) {
            showEventStartHour = old.showEventStartHour;
        }
        if ((flags2 & 512) != 0) {
            drawRoundedRects = old.drawRoundedRects;
        }
        if ((flags2 & 1024) != 0) {
            drawTimedEventsWithRects = old.drawTimedEventsWithRects;
        }
        if ((flags2 & 2048) != 0) {
            highlightMultiweekEvents = old.highlightMultiweekEvents;
        }
        if ((flags2 & 4096) != 0) {
            useArrowEdge = old.useArrowEdge;
        }
        if ((flags2 & 8192) != 0) {
            adjustAlldayTextColor = old.adjustAlldayTextColor;
        }
        if ((flags2 & 16384) != 0) {
            dimPastEvents = old.dimPastEvents;
        }
        if ((flags2 & 32768) != 0) {
            showDayHeader = old.showDayHeader;
        }
        if ((flags2 & 65536) != 0) {
            showBorder = old.showBorder;
        }
        if ((flags2 & 131072) != 0) {
            showAllDayEventsOnly = old.showAllDayEventsOnly;
        }
        if ((flags2 & 262144) != 0) {
            showMonthRuler = old.showMonthRuler;
        }
        if ((flags2 & 524288) != 0) {
            showWeekNumberHeader = old.showWeekNumberHeader;
        }
        if ((flags2 & 1048576) != 0) {
            showEventDayLabel = old.showEventDayLabel;
        }
        // Bit 2097152 is used here in flags2, for defaultCalendarName, even though the same value
        // has no meaning in flags.
        if ((flags2 & 2097152) != 0) {
            defaultCalendarName = old.defaultCalendarName;
        }
        if ((flags2 & 4194304) != 0) {
            calendarTitleFormat = old.calendarTitleFormat;
        }
        if ((flags2 & 8388608) != 0) {
            showLunarHeader = old.showLunarHeader;
        }
        if ((flags2 & 16777216) != 0) {
            headerTitleFormat = old.headerTitleFormat;
        }
        if ((flags2 & 33554432) != 0) {
            showDayNumber = old.showDayNumber;
        }
        if ((flags2 & 67108864) != 0) {
            // theme is kept from old only when bit 67108864 of flags2 is set; otherwise the
            // argument replaces it.
            theme = old.theme;
        }
        if ((flags2 & 134217728) != 0) {
            showCalendarIcons = old.showCalendarIcons;
        }
        if ((flags2 & 268435456) != 0) {
            scheme = old.scheme;
        }
        if ((flags2 & 536870912) != 0) {
            dynamicHeight = old.dynamicHeight;
        }
        if ((flags2 & 1073741824) != 0) {
            headerColor = old.headerColor;
        }
        // Integer.MIN_VALUE is the same sign-bit mask as the literal used for alldayColor, so
        // alpha is kept from old whenever flags2 is negative.
        if ((flags2 & Integer.MIN_VALUE) != 0) {
            alpha = old.alpha;
        }
        // flags3 starts again at bit 0. Its highest tested bit is 16384, so any higher bit has no
        // effect.
        if ((flags3 & 1) != 0) {
            useDoubleLineHeader = old.useDoubleLineHeader;
        }
        if ((flags3 & 2) != 0) {
            showTodayLabel = old.showTodayLabel;
        }
        if ((flags3 & 4) != 0) {
            showTimeline = old.showTimeline;
        }
        // type is at bit 8 of flags3. Its getter getType returns whatever this step settles on.
        if ((flags3 & 8) != 0) {
            type = old.type;
        }
        if ((flags3 & 16) != 0) {
            headerTextColor = old.headerTextColor;
        }
        if ((flags3 & 32) != 0) {
            headerResource = old.headerResource;
        }
        if ((flags3 & 64) != 0) {
            eventDayTapAction = old.eventDayTapAction;
        }
        if ((flags3 & 128) != 0) {
            emptyCellTapAction = old.emptyCellTapAction;
        }
        if ((flags3 & 256) != 0) {
            eventDuration = old.eventDuration;
        }
        // Always taken over from the old settings.
        boolean passTimeWithUTCTimezone = old.passTimeWithUTCTimezone;
        // useLTRArrows is at bit 1024. Bit 512 is never tested, because passTimeWithUTCTimezone
        // has no parameter and always comes from old.
        if ((flags3 & 1024) != 0) {
            useLTRArrows = old.useLTRArrows;
        }
        // Always taken over from the old settings.
        int headerRadius = old.headerRadius;
        // blur is at bit 4096. Bit 2048 is never tested, which matches headerRadius, the other
        // field without a parameter.
        if ((flags3 & 4096) != 0) {
            blur = old.blur;
        }
        if ((flags3 & 8192) != 0) {
            startView = old.startView;
        }
        if ((flags3 & 16384) != 0) {
            autoAdvancingAtMidnight = old.autoAdvancingAtMidnight;
        }
        // Arguments are passed in the constructor's own parameter order. The three locals declared
        // above fill todayDayOfWeekColor, passTimeWithUTCTimezone and headerRadius.
        return new CalendarViewSettings(dayOfWeekTextColor, dayOfWeekBgColor, todayHighlightColor, lineColor, dayOfWeekAlignment, defaultEventColor, todayTextColor, calendarsToDisplay, weekStartDay, hideDeclinedEvents, titleSize, showSaturday, showSunday, weekNumberStandard, eventColorHighlightOption, showVisibleHoursOnly, startHour, endHour, startMinute, endMinute, highlightTodayDayOfWeek, todayDayOfWeekColor, useLTR, weekNumberColor, weekNumberBgColor, primaryMonthBgColor, secondaryMonthBgColor, weekdayColor, saturdayColor, sundayColor, holidayColor, alldayColor, nonAlldayColor, wordwrapOption, todayHighlight, showWeekNumber, showLunarDate, fadeSideMonths, showVerticalLine, dateSize, showEventStartHour, drawRoundedRects, drawTimedEventsWithRects, highlightMultiweekEvents, useArrowEdge, adjustAlldayTextColor, dimPastEvents, showDayHeader, showBorder, showAllDayEventsOnly, showMonthRuler, showWeekNumberHeader, showEventDayLabel, defaultCalendarName, calendarTitleFormat, showLunarHeader, headerTitleFormat, showDayNumber, theme, showCalendarIcons, scheme, dynamicHeight, headerColor, alpha, useDoubleLineHeader, showTodayLabel, showTimeline, type, headerTextColor, headerResource, eventDayTapAction, emptyCellTapAction, eventDuration, passTimeWithUTCTimezone, useLTRArrows, headerRadius, blur, startView, autoAdvancingAtMidnight);
    }

    /**
     * Returns false whenever showVisibleHoursOnly is off, whatever the hours are. Otherwise it is
     * true unless start and end are both 0:00. Example: with visible hours on, 8:00 to 0:00 gives
     * true and 0:00 to 0:00 gives false. It reads the raw end hour, not getEffectiveEndHour, so
     * the mapping to 24 plays no part.
     */
    @Override
    public final boolean hasCustomHours() {
        if (!isShowVisibleHoursOnly()) {
            return false;
        }
        return (getStartHour() == 0 && getStartMinute() == 0 && getEndHour() == 0 && getEndMinute() == 0) ? false : true;
    }

    @Override
    public final boolean isWeekView() {
        // An inclusive range test: wordwrapOption 1, 2, 3 or 4 gives true, while 0, 5 and negative
        // values give false. Because 0 lies outside the range, a true result here always means
        // hasWordwrap is true as well.
        int wordwrapOption = getWordwrapOption();
        return 1 <= wordwrapOption && wordwrapOption <= 4;
    }

    /**
     * The hash of the whole settings value, so equal settings share a checksum.
     */
    @Override
    public final int getChecksum() {
        // Different settings can also share a checksum, because many field combinations map to one
        // int, so a matching checksum does not prove equality. Any change to the fields or their
        // order in hashCode changes this value too.
        return hashCode();
    }

    @Override
    public final boolean hasWordwrap() {
        // Any non-zero value counts, negative ones included; only 0 gives false.
        return !(getWordwrapOption() == 0);
    }

    /**
     * Compares every field, which keeps it consistent with hashCode, since hashCode mixes in the
     * same fields. instanceof also rejects null, and because the class is final only another
     * CalendarViewSettings can get past it. String fields go through Intrinsics.areEqual, which
     * treats two nulls as equal and otherwise calls equals.
     */
    @Override
    public final boolean equals(Object other) {
        // The same-reference check returns at once and skips all the field comparisons.
        if (this == other) {
            return true;
        }
        if (!(other instanceof CalendarViewSettings)) {
            return false;
        }
        CalendarViewSettings that = (CalendarViewSettings) other;
        // The first group of fields is checked in one combined condition, where any single
        // mismatch returns false straight away. The rest are checked one at a time below, in
        // declaration order.
        if (this.dayOfWeekTextColor != that.dayOfWeekTextColor || this.dayOfWeekBgColor != that.dayOfWeekBgColor || this.todayHighlightColor != that.todayHighlightColor || this.lineColor != that.lineColor || this.dayOfWeekAlignment != that.dayOfWeekAlignment || this.defaultEventColor != that.defaultEventColor || this.todayTextColor != that.todayTextColor || !Intrinsics.areEqual(this.calendarsToDisplay, that.calendarsToDisplay) || this.weekStartDay != that.weekStartDay || this.hideDeclinedEvents != that.hideDeclinedEvents || this.titleSize != that.titleSize || this.showSaturday != that.showSaturday || this.showSunday != that.showSunday || this.weekNumberStandard != that.weekNumberStandard || this.eventColorHighlightOption != that.eventColorHighlightOption || this.showVisibleHoursOnly != that.showVisibleHoursOnly || this.startHour != that.startHour || this.endHour != that.endHour) {
            return false;
        }
        if (this.startMinute != that.startMinute) {
            return false;
        }
        if (this.endMinute != that.endMinute) {
            return false;
        }
        if (this.highlightTodayDayOfWeek != that.highlightTodayDayOfWeek) {
            return false;
        }
        if (this.todayDayOfWeekColor != that.todayDayOfWeekColor) {
            return false;
        }
        if (this.useLTR != that.useLTR) {
            return false;
        }
        if (this.weekNumberColor != that.weekNumberColor) {
            return false;
        }
        if (this.weekNumberBgColor != that.weekNumberBgColor) {
            return false;
        }
        if (this.primaryMonthBgColor != that.primaryMonthBgColor) {
            return false;
        }
        if (this.secondaryMonthBgColor != that.secondaryMonthBgColor) {
            return false;
        }
        if (this.weekdayColor != that.weekdayColor) {
            return false;
        }
        if (this.saturdayColor != that.saturdayColor) {
            return false;
        }
        if (this.sundayColor != that.sundayColor) {
            return false;
        }
        if (this.holidayColor != that.holidayColor) {
            return false;
        }
        if (this.alldayColor != that.alldayColor) {
            return false;
        }
        if (this.nonAlldayColor != that.nonAlldayColor) {
            return false;
        }
        if (this.wordwrapOption != that.wordwrapOption) {
            return false;
        }
        if (this.todayHighlight != that.todayHighlight) {
            return false;
        }
        if (this.showWeekNumber != that.showWeekNumber) {
            return false;
        }
        if (this.showLunarDate != that.showLunarDate) {
            return false;
        }
        if (this.fadeSideMonths != that.fadeSideMonths) {
            return false;
        }
        if (this.showVerticalLine != that.showVerticalLine) {
            return false;
        }
        if (this.dateSize != that.dateSize) {
            return false;
        }
        if (this.showEventStartHour != that.showEventStartHour) {
            return false;
        }
        if (this.drawRoundedRects != that.drawRoundedRects) {
            return false;
        }
        if (this.drawTimedEventsWithRects != that.drawTimedEventsWithRects) {
            return false;
        }
        if (this.highlightMultiweekEvents != that.highlightMultiweekEvents) {
            return false;
        }
        if (this.useArrowEdge != that.useArrowEdge) {
            return false;
        }
        if (this.adjustAlldayTextColor != that.adjustAlldayTextColor) {
            return false;
        }
        if (this.dimPastEvents != that.dimPastEvents) {
            return false;
        }
        if (this.showDayHeader != that.showDayHeader) {
            return false;
        }
        if (this.showBorder != that.showBorder) {
            return false;
        }
        if (this.showAllDayEventsOnly != that.showAllDayEventsOnly) {
            return false;
        }
        if (this.showMonthRuler != that.showMonthRuler) {
            return false;
        }
        if (this.showWeekNumberHeader != that.showWeekNumberHeader) {
            return false;
        }
        if (this.showEventDayLabel != that.showEventDayLabel) {
            return false;
        }
        // The three remaining String fields are compared by content, not by reference, so
        // separately built but equal strings still match.
        if (!Intrinsics.areEqual(this.defaultCalendarName, that.defaultCalendarName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.calendarTitleFormat, that.calendarTitleFormat)) {
            return false;
        }
        if (this.showLunarHeader != that.showLunarHeader) {
            return false;
        }
        if (!Intrinsics.areEqual(this.headerTitleFormat, that.headerTitleFormat)) {
            return false;
        }
        if (this.showDayNumber != that.showDayNumber) {
            return false;
        }
        if (this.theme != that.theme) {
            return false;
        }
        if (this.showCalendarIcons != that.showCalendarIcons) {
            return false;
        }
        if (this.scheme != that.scheme) {
            return false;
        }
        if (this.dynamicHeight != that.dynamicHeight) {
            return false;
        }
        if (this.headerColor != that.headerColor) {
            return false;
        }
        if (this.alpha != that.alpha) {
            return false;
        }
        if (this.useDoubleLineHeader != that.useDoubleLineHeader) {
            return false;
        }
        if (this.showTodayLabel != that.showTodayLabel) {
            return false;
        }
        if (this.showTimeline != that.showTimeline) {
            return false;
        }
        if (this.type != that.type) {
            return false;
        }
        if (this.headerTextColor != that.headerTextColor) {
            return false;
        }
        if (this.headerResource != that.headerResource) {
            return false;
        }
        if (this.eventDayTapAction != that.eventDayTapAction) {
            return false;
        }
        if (this.emptyCellTapAction != that.emptyCellTapAction) {
            return false;
        }
        if (this.eventDuration != that.eventDuration) {
            return false;
        }
        if (this.passTimeWithUTCTimezone != that.passTimeWithUTCTimezone) {
            return false;
        }
        if (this.useLTRArrows != that.useLTRArrows) {
            return false;
        }
        if (this.headerRadius != that.headerRadius) {
            return false;
        }
        if (this.blur != that.blur) {
            return false;
        }
        if (this.startView != that.startView) {
            return false;
        }
        // All earlier fields have matched by this point, so this last comparison decides the
        // result.
        return this.autoAdvancingAtMidnight == that.autoAdvancingAtMidnight;
    }

    /**
     * Combines the fields in declaration order with the usual multiply-by-31 scheme. int overflow
     * wraps around silently, so the result stays deterministic for equal inputs. Booleans add 1231
     * for true and 1237 for false, the same values Boolean.hashCode uses, and null Strings add 0.
     * Reordering these lines changes every hash and checksum, but not equality.
     */
    @Override
    public final int hashCode() {
        // Worked start: with dayOfWeekTextColor 5 and dayOfWeekBgColor 2, the running value after
        // the next line is 5 * 31 + 2 = 157, before todayHighlightColor is mixed in.
        int hashCode = this.dayOfWeekTextColor;
        hashCode = hashCode * 31 + this.dayOfWeekBgColor;
        hashCode = hashCode * 31 + this.todayHighlightColor;
        hashCode = hashCode * 31 + this.lineColor;
        hashCode = hashCode * 31 + this.dayOfWeekAlignment;
        hashCode = hashCode * 31 + this.defaultEventColor;
        hashCode = hashCode * 31 + this.todayTextColor;
        // A null calendarsToDisplay adds 0 instead of calling hashCode on null, which would throw.
        hashCode = hashCode * 31 + (this.calendarsToDisplay == null ? 0 : this.calendarsToDisplay.hashCode());
        hashCode = hashCode * 31 + this.weekStartDay;
        // Example: hideDeclinedEvents true adds 1231 after the multiply, and false adds 1237, so
        // flipping it changes the running value by 6.
        hashCode = hashCode * 31 + (this.hideDeclinedEvents ? 1231 : 1237);
        hashCode = hashCode * 31 + this.titleSize;
        hashCode = hashCode * 31 + (this.showSaturday ? 1231 : 1237);
        hashCode = hashCode * 31 + (this.showSunday ? 1231 : 1237);
        hashCode = hashCode * 31 + this.weekNumberStandard;
        hashCode = hashCode * 31 + this.eventColorHighlightOption;
        hashCode = hashCode * 31 + (this.showVisibleHoursOnly ? 1231 : 1237);
        hashCode = hashCode * 31 + this.startHour;
        hashCode = hashCode * 31 + this.endHour;
        hashCode = hashCode * 31 + this.startMinute;
        hashCode = hashCode * 31 + this.endMinute;
        hashCode = hashCode * 31 + (this.highlightTodayDayOfWeek ? 1231 : 1237);
        // todayDayOfWeekColor is included even though copyWith cannot change it, so copies that
        // share it still hash alike.
        hashCode = hashCode * 31 + this.todayDayOfWeekColor;
        hashCode = hashCode * 31 + (this.useLTR ? 1231 : 1237);
        hashCode = hashCode * 31 + this.weekNumberColor;
        hashCode = hashCode * 31 + this.weekNumberBgColor;
        hashCode = hashCode * 31 + this.primaryMonthBgColor;
        hashCode = hashCode * 31 + this.secondaryMonthBgColor;
        hashCode = hashCode * 31 + this.weekdayColor;
        hashCode = hashCode * 31 + this.saturdayColor;
        hashCode = hashCode * 31 + this.sundayColor;
        hashCode = hashCode * 31 + this.holidayColor;
        hashCode = hashCode * 31 + this.alldayColor;
        hashCode = hashCode * 31 + this.nonAlldayColor;
        hashCode = hashCode * 31 + this.wordwrapOption;
        hashCode = hashCode * 31 + this.todayHighlight;
        hashCode = hashCode * 31 + (this.showWeekNumber ? 1231 : 1237);
        hashCode = hashCode * 31 + (this.showLunarDate ? 1231 : 1237);
        hashCode = hashCode * 31 + (this.fadeSideMonths ? 1231 : 1237);
        hashCode = hashCode * 31 + (this.showVerticalLine ? 1231 : 1237);
        hashCode = hashCode * 31 + this.dateSize;
        hashCode = hashCode * 31 + this.showEventStartHour;
        hashCode = hashCode * 31 + (this.drawRoundedRects ? 1231 : 1237);
        hashCode = hashCode * 31 + (this.drawTimedEventsWithRects ? 1231 : 1237);
        hashCode = hashCode * 31 + (this.highlightMultiweekEvents ? 1231 : 1237);
        hashCode = hashCode * 31 + (this.useArrowEdge ? 1231 : 1237);
        hashCode = hashCode * 31 + (this.adjustAlldayTextColor ? 1231 : 1237);
        hashCode = hashCode * 31 + (this.dimPastEvents ? 1231 : 1237);
        hashCode = hashCode * 31 + (this.showDayHeader ? 1231 : 1237);
        hashCode = hashCode * 31 + (this.showBorder ? 1231 : 1237);
        hashCode = hashCode * 31 + (this.showAllDayEventsOnly ? 1231 : 1237);
        hashCode = hashCode * 31 + (this.showMonthRuler ? 1231 : 1237);
        hashCode = hashCode * 31 + (this.showWeekNumberHeader ? 1231 : 1237);
        hashCode = hashCode * 31 + (this.showEventDayLabel ? 1231 : 1237);
        hashCode = hashCode * 31 + (this.defaultCalendarName == null ? 0 : this.defaultCalendarName.hashCode());
        hashCode = hashCode * 31 + (this.calendarTitleFormat == null ? 0 : this.calendarTitleFormat.hashCode());
        hashCode = hashCode * 31 + (this.showLunarHeader ? 1231 : 1237);
        hashCode = hashCode * 31 + (this.headerTitleFormat != null ? this.headerTitleFormat.hashCode() : 0);
        hashCode = hashCode * 31 + (this.showDayNumber ? 1231 : 1237);
        hashCode = hashCode * 31 + this.theme;
        hashCode = hashCode * 31 + (this.showCalendarIcons ? 1231 : 1237);
        hashCode = hashCode * 31 + this.scheme;
        hashCode = hashCode * 31 + (this.dynamicHeight ? 1231 : 1237);
        hashCode = hashCode * 31 + this.headerColor;
        hashCode = hashCode * 31 + this.alpha;
        hashCode = hashCode * 31 + (this.useDoubleLineHeader ? 1231 : 1237);
        hashCode = hashCode * 31 + (this.showTodayLabel ? 1231 : 1237);
        hashCode = hashCode * 31 + (this.showTimeline ? 1231 : 1237);
        hashCode = hashCode * 31 + this.type;
        hashCode = hashCode * 31 + this.headerTextColor;
        hashCode = hashCode * 31 + this.headerResource;
        hashCode = hashCode * 31 + this.eventDayTapAction;
        hashCode = hashCode * 31 + this.emptyCellTapAction;
        hashCode = hashCode * 31 + this.eventDuration;
        hashCode = hashCode * 31 + (this.passTimeWithUTCTimezone ? 1231 : 1237);
        hashCode = hashCode * 31 + (this.useLTRArrows ? 1231 : 1237);
        hashCode = hashCode * 31 + this.headerRadius;
        hashCode = hashCode * 31 + this.blur;
        hashCode = hashCode * 31 + this.startView;
        // The last field is added after the final multiply, and the total built up so far is
        // returned.
        return hashCode * 31 + (this.autoAdvancingAtMidnight ? 1231 : 1237);
    }

    /**
     * Prints one field per line as name:value, each preceded by a newline, so the text starts with
     * a line break. Only some fields appear, in an order of their own. defaultEventColor,
     * todayTextColor and every String field except calendarsToDisplay are left out, among others,
     * so two unequal instances can print the same text.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();

        // The header-related fields come first; the rest follow in a mixed order that does not
        // match the declarations.
        sb.append("\n theme:"); sb.append(this.theme);
        sb.append("\n scheme:"); sb.append(this.scheme);
        sb.append("\n headerResource:"); sb.append(this.headerResource);
        sb.append("\n headerColor:"); sb.append(this.headerColor);
        sb.append("\n headerTextColor:"); sb.append(this.headerTextColor);

        sb.append("\n dayOfWeekTextColor:"); sb.append(this.dayOfWeekTextColor);
        sb.append("\n dayOfWeekBgColor:"); sb.append(this.dayOfWeekBgColor);
        sb.append("\n todayHighlightColor:"); sb.append(this.todayHighlightColor);
        sb.append("\n lineColor:"); sb.append(this.lineColor);
        sb.append("\n dayOfWeekAlignment:"); sb.append(this.dayOfWeekAlignment);
        // StringBuilder appends a null calendarsToDisplay as the text null.
        sb.append("\n calendarsToDisplay:"); sb.append(this.calendarsToDisplay);

        sb.append("\n weekStartDay:"); sb.append(this.weekStartDay);

        sb.append("\n useDoubleLineHeader:"); sb.append(this.useDoubleLineHeader);
        sb.append("\n hideDeclinedEvents:"); sb.append(this.hideDeclinedEvents);
        sb.append("\n alpha:"); sb.append(this.alpha);
        sb.append("\n titleSize:"); sb.append(this.titleSize);
        sb.append("\n showSaturday:"); sb.append(this.showSaturday);
        sb.append("\n showSunday:"); sb.append(this.showSunday);
        sb.append("\n type:"); sb.append(this.type);
        sb.append("\n blur:"); sb.append(this.blur);
        sb.append("\n weekNumberStandard:"); sb.append(this.weekNumberStandard);
        sb.append("\n startView:"); sb.append(this.startView);
        sb.append("\n eventColorHighlightOption:"); sb.append(this.eventColorHighlightOption);
        sb.append("\n autoAdvancingAtMidnight:"); sb.append(this.autoAdvancingAtMidnight);
        sb.append("\n showVisibleHoursOnly:"); sb.append(this.showVisibleHoursOnly);
        sb.append("\n startHour:"); sb.append(this.startHour);
        sb.append("\n endHour:"); sb.append(this.endHour);
        sb.append("\n startMinute:"); sb.append(this.startMinute);
        sb.append("\n endMinute:"); sb.append(this.endMinute);
        sb.append("\n highlightTodayDayOfWeek:"); sb.append(this.highlightTodayDayOfWeek);
        sb.append("\n todayDayOfWeekColor:"); sb.append(this.todayDayOfWeekColor);
        sb.append("\n useLTR:"); sb.append(this.useLTR);
        sb.append("\n useLTRArrows:"); sb.append(this.useLTRArrows);
        sb.append("\n headerRadius:"); sb.append(this.headerRadius);
        sb.append("\n weekNumberColor:"); sb.append(this.weekNumberColor);
        sb.append("\n weekNumberBgColor:"); sb.append(this.weekNumberBgColor);
        sb.append("\n primaryMonthBgColor:"); sb.append(this.primaryMonthBgColor);
        sb.append("\n secondaryMonthBgColor:"); sb.append(this.secondaryMonthBgColor);
        sb.append("\n weekdayColor:"); sb.append(this.weekdayColor);
        sb.append("\n saturdayColor:"); sb.append(this.saturdayColor);
        sb.append("\n sundayColor:"); sb.append(this.sundayColor);
        sb.append("\n holidayColor:"); sb.append(this.holidayColor);
        sb.append("\n alldayColor:"); sb.append(this.alldayColor);
        sb.append("\n nonAlldayColor:"); sb.append(this.nonAlldayColor);
        sb.append("\n wordwrapOption:"); sb.append(this.wordwrapOption);
        sb.append("\n eventDuration:"); sb.append(this.eventDuration);
        sb.append("\n passTimeWithUTCTimezone:"); sb.append(this.passTimeWithUTCTimezone);
        sb.append("\n todayHighlight:"); sb.append(this.todayHighlight);
        sb.append("\n showWeekNumber:"); sb.append(this.showWeekNumber);
        sb.append("\n showLunarDate:"); sb.append(this.showLunarDate);
        sb.append("\n fadeSideMonths:"); sb.append(this.fadeSideMonths);
        sb.append("\n showVerticalLine:"); sb.append(this.showVerticalLine);
        sb.append("\n dateSize:"); sb.append(this.dateSize);
        sb.append("\n showEventStartHour:"); sb.append(this.showEventStartHour);

        sb.append("\n drawRoundedRects:"); sb.append(this.drawRoundedRects);
        sb.append("\n drawTimedEventsWithRects:"); sb.append(this.drawTimedEventsWithRects);
        sb.append("\n highlightMultiweekEvents:"); sb.append(this.highlightMultiweekEvents);
        sb.append("\n useArrowEdge:"); sb.append(this.useArrowEdge);
        sb.append("\n eventDayTapAction:"); sb.append(this.eventDayTapAction);
        sb.append("\n emptyCellTapAction:"); sb.append(this.emptyCellTapAction);

        sb.append("\n adjustAlldayTextColor:"); sb.append(this.adjustAlldayTextColor);
        sb.append("\n dimPastEvents:"); sb.append(this.dimPastEvents);
        // The builder's contents are returned as a new String, and nothing is cached between
        // calls.
        return sb.toString();
    }

}
