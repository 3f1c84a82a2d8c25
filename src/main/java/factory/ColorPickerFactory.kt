package factory

import android.os.Bundle
import colorpicker.CalendarColorPickerDialog
import com.android.colorpicker.ColorPickerPalette
import com.jalvivex.calendar.common.R

/** Creates the colour picker for one calendar (-1 for a calendar not created yet). */
object ColorPickerFactory {
    @JvmStatic
    fun newInstance(calendarId: Long, isTablet: Boolean): CalendarColorPickerDialog {
        val dialog = CalendarColorPickerDialog()
        val args = Bundle()
        // Keys as read by ColorPickerDialogFragment.onCreate.
        args.putInt("title_id", R.string.color_picker_default_title)
        args.putInt("columns", 4)
        args.putInt("size", if (isTablet) ColorPickerPalette.SIZE_LARGE else ColorPickerPalette.SIZE_SMALL)
        args.putLong(CalendarColorPickerDialog.KEY_CALENDAR_ID, calendarId)
        dialog.arguments = args
        return dialog
    }
}
