package app.calendar.data

import android.content.DialogInterface
import java.util.Calendar

/**
 * The choice in the clipboard's paste dialog for a repeating event. mode 1 (copy_paste_action_labels):
 * 0 pastes the whole series starting on the day, 1 pastes only one occurrence (a single event).
 * mode 0 (repeating_labels, or repeating_labels_no_selected without the first entry when the
 * event has no sync id), for a cut: "only this event" pastes one occurrence as a new single
 * event and leaves the series as it is, "all events" moves the series.
 */
class EventPasteChoiceListener(
    @JvmField val event: EventModel,
    @JvmField val calendar: Calendar,
    @JvmField val mode: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val singleOccurrence = if (mode == 1) which == 1
        else which == 0 && !event.syncId.isNullOrEmpty()
        val pasted = if (!singleOccurrence) event
        else if (mode == 1) event.copy(rrule = null, duration = null)
        else event.copyEmpty().copy(rrule = null, duration = null)
        EventClipboard.pasteEvent(pasted, calendar)
    }
}
