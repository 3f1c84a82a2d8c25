package app.calendar.monthbyweek

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.theme.PaletteThemeHelper

internal class PresetNameShowListener(
    private val editText: EditText,
    private val mode: Int,
) : DialogInterface.OnShowListener {
    /**
     * Mode 0 only shows the keyboard; every other mode also disables the positive button first, so
     * mode 1 and any unknown mode behave the same.
     */
    override fun onShow(dialog: DialogInterface) {
        when (mode) {
            0 -> {
                PaletteThemeHelper.postEditTextDelayed(editText)
            }
            1 -> {
                // turns off the dialog's positive button until a name is entered
                ; (dialog as AlertDialog)
                    .getButton(DialogInterface.BUTTON_POSITIVE)
                    .setEnabled(false)
                PaletteThemeHelper.postEditTextDelayed(editText)
            }
            else -> {
                ; (dialog as AlertDialog)
                    .getButton(DialogInterface.BUTTON_POSITIVE)
                    .setEnabled(false)
                PaletteThemeHelper.postEditTextDelayed(editText)
            }
        }
    }
}
