package listeners

import android.view.View
import android.widget.AutoCompleteTextView

/** Kind 4: the editor's attendee field drops the addresses its validator refuses once it loses focus. */
class FocusListener(val kind: Int, val owner: Any?) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            (view as AutoCompleteTextView).performValidation()
        }
    }
}
