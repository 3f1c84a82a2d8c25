package shared

import app.calendar.editevent.EventEditor
import callbacks.RecurrenceSetListener
import recurrence.RecurrenceRule

/**
 * Kind 16: the rule chosen in the editor's recurrence picker goes into the model, and the repeat
 * button shows it.
 */
class RecurrenceCallback(val kind: Int, override val host: EventEditor, val text: StringBuilder) :
    RecurrenceSetListener {

    override fun onRecurrenceSet(rrule: String?, recurrence: RecurrenceRule?, untilJulianDay: Int) {
        host.viewModel.updateModel(host.getModel().copy(rrule = rrule))
        host.untilDate = untilJulianDay
        host.updateView()
    }
}
