package colorpicker

import android.content.res.ColorStateList
import android.widget.ImageButton
import com.android.colorpicker.ColorPickerSwatch.OnColorSelectedListener

/**
 * Shows the colour picked in [dialog] on [button] and keeps it in the button's tag, where the new
 * local calendar dialog reads it when the calendar is created.
 */
class ColorButtonCallback(val button: ImageButton, val dialog: CalendarColorPickerDialog) :
    OnColorSelectedListener {
    override fun onColorSelected(color: Int) {
        button.tag = color
        button.imageTintList = ColorStateList.valueOf(color)
    }
}
