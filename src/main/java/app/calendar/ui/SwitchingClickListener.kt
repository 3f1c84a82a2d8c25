/*
 * Handles a tap in one of two dialogs, chosen by kind. With kind 0, eventActionsMenu is a
 * DayAndWeekView and context is a Ref.LongRef holding the start time, and only position 0 sends a
 * create request. Any other kind treats them as an EventActionsMenu and a FragmentActivity, and
 * sends request type 2 for the tapped event.
 */
package app.calendar.ui

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import app.calendar.event.CalendarController
import app.calendar.event.EventController
import app.calendar.ui3.EventActionsMenu
import app.calendar2.EventInstanceView as EventTimeBase
import com.jalvivex.vera.calendarplus.view.DayAndWeekView
import kotlin.jvm.internal.Ref
import org.koin.core.component.KoinComponent

class SwitchingClickListener(
    val eventActionsMenu: KoinComponent,
    val context: Any,
    val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (this.kind == 0) {
            val dayAndWeekView = this.eventActionsMenu as DayAndWeekView
            if (which != 0) {
                return
            }
            val flags: Long = if (
                dayAndWeekView.selectionAllday
            ) 16L else 0L
            val eventController =
                dayAndWeekView.controller
            // An all-day selection ends at 0; otherwise the end is the selected time plus the
            // selection duration, e.g. 36,000,000 + 3,600,000 = 39,600,000.
            val endTime =
                if (dayAndWeekView.selectionAllday) 0L else dayAndWeekView.selectedTimeInMillis + DayAndWeekView.getSelectionDuration(dayAndWeekView)
            eventController.sendEventRelatedEvent(this, 1L,
                -1L,
                (context as Ref.LongRef).element, endTime, flags, -1L)
            return
        }

        // which indexes the adapter's events list, so it must match the order the adapter shows
        // them in.
        val eventInstanceView = (eventActionsMenu as EventActionsMenu).events[which] as EventTimeBase
        val activity = context as FragmentActivity
        try {
            CalendarController.getInstance(
                activity
            ).sendEventRelatedEvent(this,
                2L,
                eventInstanceView.eventId,
                eventInstanceView.begin,
                eventInstanceView.end,
                EventController.encodeAttendeeResponse(0, false),
                0L
            )
        } catch (e: Exception) {
        }
    }
}
