package app.calendar.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.widget.EditText
import app.calendar.data.EventClipboard
import app.calendar.data.insertEventValues
import app.calendar2.QuickEvent
import com.android.calendar.event.LongPressAddView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.preferences.PreferenceResultHandler
import org.koin.core.context.GlobalContext

/**
 * OK button of the new-event mini dialog (EventDialogFactory): saves an event with the typed title,
 * the given time range and the calendar chosen in [view]. With no calendar chosen (none accepts
 * new events) the dialog just closes. Availability and privacy come from the new-event defaults as
 * in QuickAddParser.saveEvent. Once the insert is done, the calendar is remembered as the last
 * used one, a toast says the event is being created and the main screen reloads its events
 * (PreferenceResultHandler's default kind).
 */
class NewEventSaveListener(
    private val view: LongPressAddView,
    private val context: Context,
    private val startMillis: Long,
    private val endMillis: Long,
    private val allDay: Boolean,
    private val titleField: EditText,
    private val timeZone: String,
) : DialogInterface.OnClickListener {
    /** The running insert, for callers that wait for it. */
    var job: Job? = null

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Read before dismissing, while the view still holds the selection.
        val calendarId = view.getSelectedCalendarId()
        dialog.dismiss()
        if (calendarId == null) {
            return
        }
        val prefs = GlobalContext.get().get<SharedPreferences>(SharedPreferences::class)
        val privacy = prefs.getInt("preferences_default_privacy", 0)
        val event = QuickEvent(
            titleField.text.toString(), calendarId.toInt(), allDay,
            // The provider keeps all-day events in UTC.
            if (allDay) "UTC" else timeZone,
            startMillis, endMillis, null,
            prefs.getInt("preferences_default_availability", 0),
            // A stored privacy above 0 is shifted up by one, as in QuickAddParser.saveEvent.
            if (privacy > 0) privacy + 1 else 0,
        )
        // The scope runs on the main thread, where the result handler ends the save.
        job = EventClipboard.getScope().launch {
            insertEventValues(event, PreferenceResultHandler(1, context, calendarId))
        }
    }
}
