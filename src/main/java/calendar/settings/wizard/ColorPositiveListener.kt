package calendar.settings.wizard

import android.content.DialogInterface
import app.colorpicker.ColorPickerDialog
import settings.action.EventColorAction

/** Kind 0: "OK" in the display page's colour picker makes the picked colour the timed events' text colour. */
class ColorPositiveListener(
    private val kind: Int,
    private val dialog: ColorPickerDialog,
    private val fragment: EventDisplayFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(d: DialogInterface?, which: Int) {
        if (kind == 0) fragment.getSettings().onEvent(EventColorAction(dialog.colorPickerView.color))
    }
}
