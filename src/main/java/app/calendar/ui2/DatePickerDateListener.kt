package app.calendar.ui2

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity
import java.util.Calendar
import java.util.TimeZone

/**
 * Copies the date picked in a date picker, read in UTC, into the activity's
 * selected time and sends an event for it through the activity's controller.
 */
class DatePickerDateListener(
    val activity: CalendarPlusActivity,
) : MaterialPickerOnPositiveButtonClickListener<Long> {

	override fun onPositiveButtonClick(selection: Long?) {
		// The picker's selection is read in UTC so the date does not shift; read in UTC-5,
		// midnight UTC would fall on the previous day.
		val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
		// Throws if the selection is null.
		calendar.setTimeInMillis(selection as Long)

		// Only year, month and day are copied; the selected time of day is kept.
		activity.selectedTime().set(Calendar.YEAR, calendar.get(Calendar.YEAR))
		activity.selectedTime().set(Calendar.MONTH, calendar.get(Calendar.MONTH))
		activity.selectedTime().set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH))

		activity.controller().sendEvent(
			this, 32L, activity.selectedTime(), activity.selectedTime(), -1L, 0
		)
	}
}
