package dialogs

import android.content.DialogInterface

/** Cancel button of a settings dialog: cancels the dialog, so its cancel listener runs. */
class CancelListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.cancel()
    }
}
