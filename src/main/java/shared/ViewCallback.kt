package shared

import android.widget.TextView
import app.calendar.editevent.EventEditor
import app.calendar.editevent.SaveCallback
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import databinding.EventEditorBinding

/** Kind 16: the day chosen in the date picker opened from the editor's start or end date view. */
class ViewCallback(val kind: Int, val owner: EventEditor, val view: TextView, val flag: Boolean) :
    DatePickerDialog.OnDateSetListener {

    override fun onDateSet(dialog: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val start = view === (owner.binding.content as EventEditorBinding).startDateButton
        SaveCallback(start, owner).setDate(year, monthOfYear, dayOfMonth)
    }
}
