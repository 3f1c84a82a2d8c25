package widgetupdate

import android.content.Context
import app.calendar.async.CalendarChangeJobScheduler

/** Keeps the widgets following calendar changes: (re)schedules the provider-change job. */
class WidgetUpdateRequester {
    fun requestUpdate(context: Context) {
        CalendarChangeJobScheduler.scheduleCalendarJob(context)
    }
}
