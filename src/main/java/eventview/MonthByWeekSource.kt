package eventview

/** Told by the detail screen's load (app.reminder.eventSyncCoroutine) when the event is gone. */
interface MonthByWeekSource {
    fun onEventNotFound()
}
