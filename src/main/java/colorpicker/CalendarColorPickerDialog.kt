package colorpicker

import android.content.Context
import android.os.Bundle
import android.provider.CalendarContract
import android.util.SparseIntArray
import app.callbacks.MultiCallback
import app.calendar2.ColorResolver
import app.theme.EventColors
import com.android.colorpicker.ColorPickerSwatch.OnColorSelectedListener
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * Colour picker for one calendar. It offers the calendar colours initColors loads ([LoadColorsJob]);
 * picking a new colour writes its colour key to the calendar (skipped when [calendarId] is -1, a
 * calendar not created yet) and tells [colorCallback].
 */
class CalendarColorPickerDialog : ColorPickerDialogFragment() {
    var calendarId = -1L

    /** Offered colour -> its provider colour key (CalendarContract.Colors.COLOR_KEY). */
    var colorKeys = SparseIntArray()

    /** Offered colour -> the stored colour it shows. */
    val colorIdMap = SparseIntArray()

    val colorResolverLazy: Lazy<EventColors> = lazy { get<ColorResolver>() as EventColors }

    /** The application context: the colours load before the picker is shown. */
    val contextLazy: Lazy<Context> = inject()

    var colorCallback: OnColorSelectedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        calendarId = arguments?.getLong(KEY_CALENDAR_ID, -1L) ?: -1L
        colorListener = MultiCallback(9, this)
    }

    companion object {
        const val KEY_CALENDAR_ID = "calendar_id"

        /** The stored colour, then its key. */
        val colorProjection = arrayOf(CalendarContract.Colors.COLOR, CalendarContract.Colors.COLOR_KEY)
    }
}
