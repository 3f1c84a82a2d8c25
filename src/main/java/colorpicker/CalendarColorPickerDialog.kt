package colorpicker

import android.os.Bundle
import app.callbacks.MultiCallback
import com.android.colorpicker.ColorPickerSwatch.OnColorSelectedListener

/**
 * Colour picker for one calendar. It offers the calendar colours of the calendar's account
 * (loaded by [LoadColorsJob]); picking a new colour writes its colour key to the calendar
 * (skipped when [calendarId] is -1, a calendar not created yet) and tells [colorCallback].
 */
class CalendarColorPickerDialog : ColorPickerDialogFragment() {
    var calendarId = -1L

    /** Offered colour -> its provider colour key (CalendarContract.Colors.COLOR_KEY). */
    val colorKeys = HashMap<Int, String>()

    var colorCallback: OnColorSelectedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        calendarId = arguments?.getLong(KEY_CALENDAR_ID, -1L) ?: -1L
        colorListener = MultiCallback(9, this)
    }

    companion object {
        const val KEY_CALENDAR_ID = "calendar_id"
    }
}
