package app.colorpicker

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.android.colorpicker.ColorPickerPalette
import com.android.colorpicker.ColorPickerSwatch.OnColorSelectedListener

/**
 * The colour picker of the widget settings screens: the palette dialog of
 * colorpicker.ColorPickerDialogFragment, opened on the colour passed as the "color" argument, with
 * its own title, a cancel listener, and a neutral button (defaultLabel) that restores the default.
 */
class ColorPickerDialogFragment : colorpicker.ColorPickerDialogFragment() {
    var onColorSelectedListener: OnColorSelectedListener? = null
    var onCancelListener: DialogInterface.OnCancelListener? = null
    var defaultLabel: String? = null
    var onDefaultColorListener: DialogInterface.OnClickListener? = null
    var titleResId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (colors == null) {
            colors = PALETTE
            selectedColor = arguments?.getInt("color") ?: 0
        }
        columns = 4
        size = ColorPickerPalette.SIZE_SMALL
        colorListener = onColorSelectedListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (titleResId != 0) titleId = titleResId
        val dialog = super.onCreateDialog(savedInstanceState) as AlertDialog
        if (defaultLabel != null && onDefaultColorListener != null) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, defaultLabel, onDefaultColorListener)
        }
        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelListener?.onCancel(dialog)
    }

    companion object {
        private val PALETTE = intArrayOf(
            Color.WHITE, Color.BLACK, Color.DKGRAY, Color.LTGRAY, Color.RED, Color.rgb(255, 152, 0),
            Color.YELLOW, Color.GREEN, Color.rgb(0, 150, 136), Color.CYAN, Color.BLUE, Color.MAGENTA
        )
    }
}
