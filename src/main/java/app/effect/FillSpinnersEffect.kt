package app.effect

import java.util.ArrayList

/**
 * A side effect to populate all spinner/dropdown UI elements.
 *
 * @param themes The list of available theme names.
 * @param schemes The list of available color schemes.
 * @param todayHighlights The list of options for how to highlight the current day.
 * @param widgetSizeOptions The list of selectable widget sizes.
 * @param durations The list of selectable durations.
 * @param weekStartDays The list of days to start the week on.
 * @param alignments The list of alignment options.
 * @param dayOfWeekFormats The list of formats for displaying the day of the week.
 * @param weekNumberStandards The list of standards for week numbers.
 * @param headerColors The list of options for the header color.
 * @param viewTypes The list of available view types.
 * @param eventDayTapActions The list of actions for tapping on days with events.
 * @param emptyDayTapActions The list of actions for tapping on days without events.
 * @param wordWrapOptions The list of word wrap options.
 */
data class FillSpinnersEffect(
    val themes: Array<String>,
    val schemes: Array<String>,
    val todayHighlights: Array<String>,
    val widgetSizeOptions: Array<String>,
    val durations: ArrayList<*>,
    val weekStartDays: Array<String>,
    val alignments: Array<String>,
    val dayOfWeekFormats: Array<String>,
    val weekNumberStandards: Array<String>,
    val headerColors: Array<String>,
    val viewTypes: Array<String>,
    val eventDayTapActions: Array<String>,
    val emptyDayTapActions: Array<String>,
    val wordWrapOptions: Array<String>
) : SideEffect {
    /** The days a week can start on, as the first-day-of-week spinner lists them. */
    val firstDaysOfWeek: Array<String> get() = weekStartDays

    /** The weeks-per-page spinner's options: the widget's view types (1 to 4 weeks, month), by type. */
    val weeksPerPageOptions: Array<String> get() = viewTypes

    /**
     * Arrays compare by identity by default, so each array field is compared with contentEquals to
     * give value equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        return (other as FillSpinnersEffect).let {
            themes.contentEquals(it.themes) &&
            schemes.contentEquals(it.schemes) &&
            todayHighlights.contentEquals(it.todayHighlights) &&
            widgetSizeOptions.contentEquals(it.widgetSizeOptions) &&
            durations == it.durations &&
            weekStartDays.contentEquals(it.weekStartDays) &&
            alignments.contentEquals(it.alignments) &&
            dayOfWeekFormats.contentEquals(it.dayOfWeekFormats) &&
            weekNumberStandards.contentEquals(it.weekNumberStandards) &&
            headerColors.contentEquals(it.headerColors) &&
            viewTypes.contentEquals(it.viewTypes) &&
            eventDayTapActions.contentEquals(it.eventDayTapActions) &&
            emptyDayTapActions.contentEquals(it.emptyDayTapActions) &&
            wordWrapOptions.contentEquals(it.wordWrapOptions)
        }
    }

    /**
     * Must agree with equals: each array contributes its content hash, folded with the usual 31
     * multiplier in field order.
     */
    override fun hashCode(): Int {
        var result = themes.contentHashCode()
        result = 31 * result + schemes.contentHashCode()
        result = 31 * result + todayHighlights.contentHashCode()
        result = 31 * result + widgetSizeOptions.contentHashCode()
        // The list hash already depends on its elements, so no content variant is needed here.
        result = 31 * result + durations.hashCode()
        result = 31 * result + weekStartDays.contentHashCode()
        result = 31 * result + alignments.contentHashCode()
        result = 31 * result + dayOfWeekFormats.contentHashCode()
        result = 31 * result + weekNumberStandards.contentHashCode()
        result = 31 * result + headerColors.contentHashCode()
        result = 31 * result + viewTypes.contentHashCode()
        result = 31 * result + eventDayTapActions.contentHashCode()
        result = 31 * result + emptyDayTapActions.contentHashCode()
        result = 31 * result + wordWrapOptions.contentHashCode()
        return result
    }

    /**
     * Arrays are printed by content so logs show the options instead of array identities.
     */
    override fun toString(): String =
        "FillSpinners(themes=${themes.contentToString()}" +
            ", schemes=${schemes.contentToString()}" +
            ", todayHighlights=${todayHighlights.contentToString()}" +
            ", widgetSizeOptions=${widgetSizeOptions.contentToString()}" +
            ", durations=$durations" +
            ", weekStartDays=${weekStartDays.contentToString()}" +
            ", alignments=${alignments.contentToString()}" +
            ", dayOfWeekFormats=${dayOfWeekFormats.contentToString()}" +
            ", weekNumberStandards=${weekNumberStandards.contentToString()}" +
            ", headerColors=${headerColors.contentToString()}" +
            ", viewTypes=${viewTypes.contentToString()}" +
            ", eventDayTapActions=${eventDayTapActions.contentToString()}" +
            ", emptyDayTapActions=${emptyDayTapActions.contentToString()}" +
            ", wordWrapOptions=${wordWrapOptions.contentToString()})"
}
