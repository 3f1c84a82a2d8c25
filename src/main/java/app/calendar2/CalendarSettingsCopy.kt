package app.calendar2

/**
 * The settings with the named values replaced, as the Kotlin screens call it; the values not
 * named are kept (no mask bit set in [CalendarSettings.copyWith$default]).
 */
fun CalendarSettings.copy(
    minYear: Int = this.minYear, dayLabelBgColor: Int = this.dayLabelBgColor,
    eventMinDuration: Int = this.eventMinDuration, eventTextSize: Int = this.eventTextSize,
    dateTextSize: Int = this.dateTextSize, dayLabelHeight: Int = this.dayLabelHeight,
    weekNumberBgColor: Int = this.weekNumberBgColor, primaryMonthColor: Int = this.primaryMonthColor,
    secondaryMonthColor: Int = this.secondaryMonthColor, saturdayColor: Int = this.saturdayColor,
    sundayColor: Int = this.sundayColor, allDayEventTextColor: Int = this.allDayEventTextColor,
    timedEventTextColor: Int = this.timedEventTextColor, wordWrap: Int = this.wordWrap,
    todayHighlightOption: Int = this.todayHighlightOption, showNowLine: Boolean = this.showNowLine,
    showVerticalLine: Boolean = this.showVerticalLine, showEventStartHour: Int = this.showEventStartHour,
    drawRoundedRectangle: Boolean = this.drawRoundedRectangle,
    drawTimedEventsWithRectangles: Boolean = this.drawTimedEventsWithRectangles,
    highlightMultiWeekEvents: Boolean = this.highlightMultiWeekEvents, useArrowEdge: Boolean = this.useArrowEdge,
    showTimeLabels: Boolean = this.showTimeLabels, showAllDayEvents: Boolean = this.showAllDayEvents,
    showMonthHeader: Boolean = this.showMonthHeader, dateFormat: String? = this.dateFormat,
    showWeekdayNames: Boolean = this.showWeekdayNames, scrollEnabled: Boolean = this.scrollEnabled,
): CalendarSettings = CalendarSettings.`copyWith$default`(
    this, minYear, dayLabelBgColor, eventMinDuration, eventTextSize, dateTextSize, dayLabelHeight,
    weekNumberBgColor, primaryMonthColor, secondaryMonthColor, saturdayColor, sundayColor,
    allDayEventTextColor, timedEventTextColor, wordWrap, todayHighlightOption, showNowLine, showVerticalLine,
    showEventStartHour, drawRoundedRectangle, drawTimedEventsWithRectangles, highlightMultiWeekEvents,
    useArrowEdge, showTimeLabels, showAllDayEvents, showMonthHeader, dateFormat, showWeekdayNames,
    scrollEnabled, 0, 0,
)
