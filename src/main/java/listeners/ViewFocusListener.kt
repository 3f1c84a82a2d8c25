package listeners

import android.view.View
import app.datepicker.RecurrencePickerDialog

/** Kind 2: the recurrence picker checks its fields again once the end count loses focus. */
class ViewFocusListener(val kind: Int, val owner: RecurrencePickerDialog) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            owner.onSectionValidation(owner.frequencyType)
        }
    }
}
