package quickresponse

import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** When the dialog shows, focuses [editText], puts the cursor at the end and opens the keyboard. */
class InputShowListener(val editText: EditText, val kind: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        editText.requestFocus()
        editText.setSelection(editText.text.length)
        val imm = editText.context.getSystemService(InputMethodManager::class.java)
        editText.post { imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT) }
    }
}
