package app.datepicker

import android.text.Editable
import android.text.TextWatcher

/**
 * The recurrence picker's number fields: kind 0 the interval, 1 the end count; the number (its
 * RangeInputFilter holds it to 1-99 or 1-999) goes into the rule and the picker checks its fields again.
 */
class TextWatcherAdapter(val owner: RecurrencePickerDialog, val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        val value = s.toString().toIntOrNull() ?: return
        owner.recurrence = if (kind == 0) {
            owner.recurrence.copy(interval = value)
        } else {
            owner.recurrence.copy(count = value)
        }
        owner.onSectionValidation(owner.frequencyType)
    }
}
