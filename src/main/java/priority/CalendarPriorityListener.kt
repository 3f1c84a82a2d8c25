package priority

/** Receives the calendar order chosen in [CalendarPriorityFragment] (ids, comma separated; null = default order). */
interface CalendarPriorityListener {
    fun saveCalendarPriorities(calendarPriorities: String?)
}
