package quickresponse

import android.content.ContentValues
import android.content.DialogInterface
import android.graphics.Color
import android.provider.CalendarContract
import android.widget.EditText
import android.widget.ImageButton
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import app.preferences.MainPreferencesFragment
import app.preferences.createLocalCalendarJob
import kotlinx.coroutines.launch
import java.util.TimeZone

/**
 * OK buttons of the settings text dialogs. Kind 0 saves the edited quick response ([first] the
 * text field, [second] the QuickResponsePreferencesFragment, [third] its row); kind 5 creates the
 * new local calendar ([first] the name field, [second] the colour button, [third] the
 * MainPreferencesFragment).
 */
class DialogButtonListener(val first: EditText, val second: Any, val third: Any, val kind: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (kind == 0) {
            (second as QuickResponsePreferencesFragment).saveResponse(third as Preference, first.text.toString())
            return
        }
        val fragment = third as MainPreferencesFragment
        val name = first.text.toString().trim()
        // The colour picked in the dialog is kept in the button's tag; without a pick it is blue.
        val color = (second as ImageButton).tag as Int? ?: Color.BLUE
        // The time zone row keeps the zone id in its tag.
        val timeZone = fragment.timeZoneText?.tag as String? ?: TimeZone.getDefault().id
        val values = ContentValues()
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, LOCAL_ACCOUNT)
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, LOCAL_ACCOUNT)
        values.put(CalendarContract.Calendars.NAME, name)
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, name)
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, color)
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone)
        values.put(CalendarContract.Calendars.VISIBLE, 1)
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        // Local calendars can only be inserted as the sync adapter of their account.
        val uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, LOCAL_ACCOUNT)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            .build()
        fragment.lifecycleScope.launch { createLocalCalendarJob(fragment, uri, values) }
    }

    companion object {
        const val LOCAL_ACCOUNT = "local"
    }
}
