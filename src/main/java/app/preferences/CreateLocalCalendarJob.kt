package app.preferences

import android.content.ContentValues
import android.net.Uri
import android.widget.Toast
import com.jalvivex.calendarplus.integration.R
import com.jalvivex.vera.calendarplus.activities.PreferencesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun createLocalCalendarJob(fragment:MainPreferencesFragment, uri: Uri, values: ContentValues) {


    // The insert completes before the old categories are removed and loadCalendars() runs.
    withContext(Dispatchers.IO) {
        // CalendarDaoImpl (fragment.lazyColors) has no insert, so the provider is written directly.
        fragment.requireContext().applicationContext.contentResolver.insert(uri, values)
    }

    // drop the old categories; they are rebuilt by loadCalendars()
    fragment.categories?.forEach { fragment.preferenceScreen.removePreference(it as androidx.preference.Preference) }
    // This is set before the reload so that it is already in place when the list is rebuilt.
    app.calendar.monthbyweek.CalendarListPresenter.visibleFlag = true
    Toast.makeText(fragment.activity, R.string.new_local_calendar_creation_notice, Toast.LENGTH_SHORT).show()
    fragment.loadCalendars()
    (fragment.activity as PreferencesActivity?)?.refreshPreferences()
}
