package calendars

/**
 * In-memory copy of the calendar display settings: whether all calendars are shown
 * (preferences_sync_visible_calendars) and the selected calendars (preferences_calendars_to_display,
 * null = no selection).
 */
object CalendarDisplaySettings {
    @JvmField
    var showAllCalendars: Boolean = true

    @JvmField
    var calendarsToDisplay: String? = null
}
