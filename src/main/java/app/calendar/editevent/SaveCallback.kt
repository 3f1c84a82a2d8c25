package app.calendar.editevent

import databinding.EventEditorBinding
import java.util.Calendar
import java.util.TimeZone

/**
 * Takes the day picked for the start (start true) or the end into the editor, keeping the time
 * of day; an end before the start moves with it, and a new start keeps the event's length.
 */
class SaveCallback(val start: Boolean, val owner: EventEditor) : DatePickedListener {

    override fun onDatePicked(utcMillis: Long) {
        val day = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        day.timeInMillis = utcMillis
        setDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
    }

    fun setDate(year: Int, month: Int, dayOfMonth: Int) {
        val startTime = owner.viewModel.startTime
        val endTime = owner.viewModel.endTime
        val length = endTime.timeInMillis - startTime.timeInMillis
        if (start) {
            startTime.set(year, month, dayOfMonth)
            endTime.timeInMillis = startTime.timeInMillis + length
        } else {
            endTime.set(year, month, dayOfMonth)
            if (endTime.before(startTime)) {
                endTime.timeInMillis = startTime.timeInMillis
            }
        }
        owner.viewModel.updateModel(
            owner.getModel().copy(start = startTime.timeInMillis, end = endTime.timeInMillis),
        )
        owner.setAllDay((owner.binding.content as EventEditorBinding).allDayCheckbox.isChecked)
    }
}
