/*
 * Turns a tap in an event's context menu into an action on the event selected in a DayAndWeekView.
 * The tapped position is looked up in menuItems to get a command id. That id is matched against 0
 * for viewing and against the view's own item ids for the other commands. Viewing and deleting go
 * through the view's controller, editing and duplicating start an edit activity, and copying and
 * cutting go to the view's EventClipboard.
 */
package app.calendar.ui

import android.app.Activity
import android.content.ContentUris
import android.content.DialogInterface
import android.content.Intent
import android.provider.CalendarContract
import app.calendar.data.EventClipboard
import app.calendar.event.EventController
import app.calendar.event.EventModel
import app.calendar2.CalendarUtils
import app.calendar.selector.CopyToCalendarsDialog
import com.android.calendar.event.EditEventActivity
import com.jalvivex.vera.calendarplus.view.DayAndWeekView

/**
 * Dialog listener for the context menu of an event inside a
 * [DayAndWeekView].  It maps the selected item index to the
 * corresponding menu command and dispatches accordingly.
 */
class EventMenuClickListener(
    val menuItems: ArrayList<Any>,
    val dayAndWeekView: DayAndWeekView,
    val selectedEvent: EventModel,
    val accessLevel: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // which is a position in the dialog's list, so menuItems must hold one numeric id per
        // shown item, in the same order; a non-number entry throws ClassCastException and a
        // position past the end throws IndexOutOfBoundsException.
        val menuId = (menuItems[which] as Number).toInt()

        // Kotlin's when takes the first matching branch, so if a view item id equals 0 or another
        // id, only the earliest branch runs; an id that matches nothing dispatches no action, but
        // the dialog is still dismissed below.
        when (menuId) {
            0 -> {
                // view the event
                dayAndWeekView.state.viewRequested = true
                val eventController =
                    dayAndWeekView.controller
                val beginTime = selectedEvent.beginMillis
                val endTime = selectedEvent.endMillis
                // The view's current selected time goes in the last argument here, while the
                // delete request below passes -1L in that slot.
                val selectedTimeInMillis = dayAndWeekView.selectedTimeInMillis
                eventController.sendEventRelatedEvent(
                    dayAndWeekView,
                    2L,
                    selectedEvent.eventId,
                    beginTime,
                    endTime,
                    EventController.encodeAttendeeResponse(0, false),
                    selectedTimeInMillis
                )
            }
            dayAndWeekView.editItemId -> {
                // edit the event, in an external editor if enabled
                val intent = if (dayAndWeekView.sharedPreferences.getBoolean(
                        "preferences_enable_external_editor",
                        false
                    )
                ) {
                    // With the external editor preference on, the intent names no target class, so
                    // the system picks whichever activity handles editing this event URI; an unset
                    // preference counts as off.
                    val intent = Intent(
                        Intent.ACTION_EDIT,
                        ContentUris.withAppendedId(
                            CalendarContract.Events.CONTENT_URI,
                            selectedEvent.eventId
                        )
                    )
                    intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                        selectedEvent.beginMillis
                    )
                    intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME,
                        selectedEvent.endMillis
                    )
                    intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY,
                        selectedEvent.allDay
                    )
                    intent.putExtra("editMode", true)
                    intent.putExtra("event_color",
                        selectedEvent.color
                    )
                    intent
                } else {
                    val intent = Intent(
                        Intent.ACTION_EDIT,
                        ContentUris.withAppendedId(
                            CalendarContract.Events.CONTENT_URI,
                            selectedEvent.eventId
                        )
                    )
                    // Pinning the class sends the edit intent to the app's own EditEventActivity;
                    // apart from this line, both branches build identical intents.
                    intent.setClass(dayAndWeekView.context, EditEventActivity::class.java)
                    intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                        selectedEvent.beginMillis
                    )
                    intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME,
                        selectedEvent.endMillis
                    )
                    intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY,
                        selectedEvent.allDay
                    )
                    intent.putExtra("editMode", true)
                    intent.putExtra("event_color",
                        selectedEvent.color
                    )
                    intent
                }
                dayAndWeekView.context.startActivity(intent)
            }
            dayAndWeekView.deleteItemId -> {
                // delete the event
                val beginTime = selectedEvent.beginMillis
                val endTime = selectedEvent.endMillis
                val callId = selectedEvent.eventId
                val eventController2 =
                    dayAndWeekView.controller
                eventController2.sendEventRelatedEvent(
                    dayAndWeekView,
                    16L,
                    callId,
                    beginTime,
                    endTime,
                    EventController.encodeAttendeeResponse(0, false),
                    -1L
                )
            }
            dayAndWeekView.duplicateItemId -> {
                // duplicate event
                val intent = Intent(
                    Intent.ACTION_EDIT,
                    ContentUris.withAppendedId(
                        CalendarContract.Events.CONTENT_URI, selectedEvent.eventId
                    )
                )
                intent.setClass(dayAndWeekView.context, EditEventActivity::class.java)
                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, selectedEvent.beginMillis)
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, selectedEvent.endMillis)
                intent.putExtra(
                    CalendarContract.EXTRA_EVENT_ALL_DAY, selectedEvent.allDay
                )
                intent.putExtra("editMode", true)
                intent.putExtra("event_color", selectedEvent.color)
                // Apart from this flag and the optional calendar id, this intent matches the
                // built-in edit intent, and it always targets EditEventActivity whatever the
                // external editor preference says.
                intent.putExtra("duplicate", true)
                // keep the calendar only when its access level is above 500
                if (accessLevel > 500) {
                    intent.putExtra("calendar_id", selectedEvent.calendarId)
                }
                dayAndWeekView.context.startActivity(intent)
            }
            dayAndWeekView.copyItemId -> {
                // copy event to clipboard
                val clipboardId = dayAndWeekView.eventOperationHelper as EventClipboard
                // Copy and cut both reach the clipboard by casting eventOperationHelper to
                // EventClipboard, which throws ClassCastException if the view holds another helper
                // type.
                clipboardId.copy(selectedEvent)
            }
            dayAndWeekView.copyToItemId -> {
                // copy the event to another calendar
                val context = dayAndWeekView.context
                // The EventModel is converted to a calendar item before sharing, and the view's
                // context must be an Activity for the cast below to succeed.
                val item = CalendarUtils.toCalendarItem(selectedEvent)
                CopyToCalendarsDialog.share(
                    context as Activity, item, null
                )
            }
            dayAndWeekView.cutItemId -> {
                // cut event to clipboard
                val clipboardHelper = dayAndWeekView.eventOperationHelper as EventClipboard
                clipboardHelper.cut(selectedEvent)
            }
        }
        dialog.dismiss()
    }
}
