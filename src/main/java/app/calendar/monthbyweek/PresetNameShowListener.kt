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
     * Mode 0 only shows the keyboard; every other mode also disables a dialog button first, so
     * mode 1 and any unknown mode behave the same.
     */
    override fun onShow(dialog: DialogInterface) {
        when (mode) {
            0 -> {
                PaletteThemeHelper.showKeyboardDelayed(editText)
            }
            1 -> {
                // turns off one of the dialog's buttons
                ; (dialog as AlertDialog)
                    .i
                    .i
                    .setEnabled(false)
                PaletteThemeHelper.showKeyboardDelayed(editText)
            }
            else -> {
                ; (dialog as AlertDialog)
                    .i
                    .i
                    .setEnabled(false)
                PaletteThemeHelper.showKeyboardDelayed(editText)
            }
        }
    }
}
