package editor

import app.calendar2.Calendar2

/** Told by the detail screen's load (app.reminder.eventSyncCoroutine) once the event is loaded, with the calendars read with it. */
interface ResultCallback {
    fun onResult(calendars: List<Calendar2>)
}
