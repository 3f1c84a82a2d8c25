package app.calendar.prompt

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.calendar.editevent.EditEventCancelListener
import app.calendar.editevent.RecurrenceBuilder
import app.calendar.event.CalendarController
import app.calendar.ui.SwitchingClickListener
import app.calendar.ui3.DismissHandler
import app.calendar.ui3.EventActionsMenu
import app.calendar2.ViewStore
import app.preferences.TimePickerClickListener
import app.time.DayUtils
import dialog.MaterialAlertDialogBuilder
import com.jalvivex.calendarplus.integration.R
import listeners.NoOpListener
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Calendar
import java.util.TimeZone
import org.koin.core.context.GlobalContext

/**
 * Helper that shows the dialogs for a selected day.  There are two
 * dialog entry points:
 *
 * * [showNewEventPrompt] – shows a small dialog offering to create a new
 *   event for the selected date.
 * * [showEventList] – shows a list of events for a given cell, using the
 *   adapter from [EventActionsMenu].
 */
object DialogLauncher : KoinComponent {
    private val formatter: ViewStore by inject()

    /**
     * Compose and display a prompt offering to add an event on a
     * particular day.
     *
     * @param context used to create the dialog
     * @param cell    the selected day
     * @param tzId    time zone handed to the new-event button
     */
    fun showNewEventPrompt(
        context: FragmentActivity, cell: Calendar, tzId: String
    ) {
        val builder = MaterialAlertDialogBuilder(context)
        // Start and end are the same instant, so the title is a single date formatted in the
        // cell's own zone.
        val dateLabel = formatter.format(
            cell.timeInMillis,
            cell.timeInMillis,
            cell.timeZone.id, 294934
        )
        builder.setTitle(dateLabel)

        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent because the dialog supplies the container, so the layout root's
        // params are not applied.
        val custom = inflater.inflate(R.layout.no_event_dialog_layout, null, false)
        builder.setView(custom)

        // The dialog is created before the button is wired because the button's listener receives
        // it.
        val alertDialog = builder.create()

        val newEventButton = custom.findViewById<View>(R.id.new_event_button)!!
        newEventButton.setOnClickListener(TimePickerClickListener(context, cell, tzId, alertDialog, 1))

        alertDialog.show()
    }

    /**
     * Display the existing events for a given cell.  The dialog lists them
     * through a custom adapter ([EventActionsMenu]); see
     * [SwitchingClickListener] for click handling.
     */
    fun showEventList(
        context: FragmentActivity, cell: Calendar, events: List<*>
    ) {
        // The cell's day number is handed to the adapter as its reference day.
        val first = DayUtils.getJulianDay(cell)

        val builder = MaterialAlertDialogBuilder(context)
        val label = formatter.format(
            cell.timeInMillis,
            cell.timeInMillis,
            cell.timeZone.id, 294934
        )
        builder.setTitle(label)

        val adapter = EventActionsMenu(
            context,
            com.jalvivex.core.presentation.designsystem.R.layout.common_event_layout,
            events as List<app.calendar2.EventInstanceView>,
            first
        )
        // kind 1 selects SwitchingClickListener's open-event branch, which needs context to be a
        // FragmentActivity.
        builder.setAdapter(adapter, SwitchingClickListener(adapter, context, 1))
        builder.setPositiveButton(android.R.string.ok, NoOpListener(10))

        val alertDialog = builder.create()
        // The adapter receives the dialog only after create().
        adapter.dialog = alertDialog

        alertDialog.setOnCancelListener(EditEventCancelListener(1))
        alertDialog.setOnDismissListener(
            DismissHandler(adapter, 1)
        )
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.show()
    }

    /**
     * Send a create-event request through the [CalendarController] for
     * the given time in the given time zone.
     */
    fun startNewEvent(context: FragmentActivity, cal: Calendar, tzId: String) {
        // The time is copied into a calendar in tzId, so later reads use that zone and cal itself
        // is never changed.
        val calCopy = Calendar.getInstance(TimeZone.getTimeZone(tzId))
        calCopy.timeInMillis = cal.timeInMillis

        val duration = RecurrenceBuilder()
        duration.setTime(calCopy.timeInMillis, tzId)

        var flags = 0L
        // Flag 16 marks all-day, the same flag SwitchingClickListener sends for an all-day
        // selection.
        if (duration.isAllDay()) {
            flags = 16L
        }

        // Type 1 with event id -1 is the same new-event request SwitchingClickListener sends.
        CalendarController.getInstance(
            context
        ).sendEventRelatedEvent(this@DialogLauncher, 1L,
            -1L,
            duration.getStartMillis(),
            duration.getEndMillis(),
            flags,
            -1L
        )
    }

    override fun getKoin(): Koin = GlobalContext.get()
}
