package app.calendar.editevent

import android.view.View
import android.widget.AdapterView
import databinding.EventEditorBinding

/**
 * The editor's spinners: kind 0 the calendar (its id, colour and reminder limits go into the
 * model, and the reminder rows are reset to its defaults), 1 the availability, 2 the visibility.
 */
class SpinnerSelectionListener(val owner: EventEditor, val kind: Int) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val model = owner.getModel()
        when (kind) {
            0 -> {
                val calendar = owner.calendars?.getOrNull(position) ?: return
                owner.viewModel.updateModel(
                    model.copy(
                        calendarId = calendar.id,
                        calendarColor = calendar.color,
                        calendarMaxReminders = calendar.maxReminders,
                        calendarAllowedReminders = calendar.allowedReminders,
                        calendarAllowedAvailability = calendar.allowedAvailability,
                        ownerAccount = calendar.ownerAccount,
                    ),
                )
                if (model.eventColor == -1) {
                    owner.setColor(calendar.color)
                }
                if (model.calendarId != calendar.id) {
                    owner.resetReminders((owner.binding.content as EventEditorBinding).allDayCheckbox.isChecked)
                }
            }
            1 -> owner.viewModel.updateModel(
                model.copy(availability = (owner.availabilityValues.value as List<*>)[position] as Int),
            )
            // The visibility choices (Default, Private, Public) are the model's access level, which
            // EventModel.contentValues shifts to CalendarContract's
            2 -> owner.viewModel.updateModel(model.copy(accessLevel = position))
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
