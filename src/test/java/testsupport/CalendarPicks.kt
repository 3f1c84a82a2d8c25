package testsupport

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.calendar.selector.VisibleCalendarsFragment
import org.robolectric.Shadows.shadowOf

/** Lays the shown calendar picker's rows out, unchecks the first and presses OK. */
fun uncheckFirstCalendarAndConfirm(picker: VisibleCalendarsFragment) {
    val calendars = picker.recyclerView!!
    calendars.measure(0, 0)
    calendars.layout(0, 0, 600, 800)
    calendars.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    (picker.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
