package app.calendar.editevent

import android.text.Editable
import android.text.TextWatcher

/**
 * The editor's text fields: kind 0 the title, 1 the location, 2 the description go into the
 * model as typed; 3 the attendees, which prepareForSave reads from the field. Any change marks
 * the event as edited.
 */
class EditTextWatcher(val owner: EventEditor, val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        owner.editing = true
        val model = owner.getModel()
        when (kind) {
            0 -> owner.viewModel.updateModel(model.copy(title = s.toString()))
            1 -> owner.viewModel.updateModel(model.copy(location = s.toString()))
            2 -> owner.viewModel.updateModel(model.copy(description = s.toString()))
        }
    }
}
