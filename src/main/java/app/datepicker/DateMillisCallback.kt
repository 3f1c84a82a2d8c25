package app.datepicker

import android.text.format.Time
import dates.CalendarUtils
import java.util.Calendar
import java.util.TimeZone

// Takes the picked date in UTC millis and hands year, month and day to the dialog.
class DateMillisCallback(val fragment: RecurrencePickerDialog) : (Any?) -> Unit {

    override fun invoke(selection: Any?) {
        // Read in UTC because the millis mark UTC midnight. In a zone behind UTC, 0L would
        // otherwise give 31 December instead of 1 January.
        val c: Calendar = Calendar.getInstance(TimeZone.getTimeZone(Time.TIMEZONE_UTC))
        // A null or non-Long selection throws here.
        c.setTimeInMillis(selection as Long)
        val cache = CalendarUtils.cache
        val year: Int = c.get(Calendar.YEAR)
        val month: Int = c.get(Calendar.MONTH)
        val day: Int = c.get(Calendar.DAY_OF_MONTH)
        RecurrencePickerDialog.onEndDateSet(fragment, year, month, day)
    }
}
