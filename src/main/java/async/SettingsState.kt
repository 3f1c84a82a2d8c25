package async

/**
 * The settings that app.calendar.dialog.CalendarSettings.refreshSettings publishes through
 * [SettingsStateHolder.flow] when they change.
 */
data class SettingsState(
    val use24HourFormat: Boolean,
    val colorHighlightOption: Int,
    val firstDayOfWeek: Int,
    val hideDeclined: Boolean,
    val dimPastEvents: Boolean,
)
