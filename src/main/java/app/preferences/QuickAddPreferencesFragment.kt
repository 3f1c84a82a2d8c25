/*
 * Drives the quick add settings screen: the confirmation switch, the default input type list and
 * the quick add menu in the notification bar. onStart sets the action bar title and onDestroyView
 * asks PreferencesActivity to reset it. Switch states are read from shared preferences with false
 * as the default. Changes to the notification bar option go through a premium gate.
 */
package app.preferences

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.ListPreference
import androidx.preference.SwitchPreferenceCompat
import app.calendar.event.EditorPreferences
import app.callbacks.MultiCallback
import app.calendar3.KoinProvider
import com.jalvivex.calendarplus.integration.R
import com.jalvivex.vera.calendarplus.activities.PreferencesActivity

class QuickAddPreferencesFragment : BasePreferencesFragment() {

    val quickAddLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinProvider(14, this))

    override fun onDestroyView() {
        super.onDestroyView()
        if (activity != null) {
            val activity: PreferencesActivity = this.activity as PreferencesActivity
            activity.resetTitle()
        }
    }

    override fun onStart() {
        super.onStart()
        val activity: AppCompatActivity = this.activity as AppCompatActivity
        val ab: ActionBar? = activity.supportActionBar
        if (ab != null) {
            ab.setTitle(getString(R.string.quick_add))
        }
    }

    override fun onCreatePreferences(p0: Bundle?, p1: String?) {
        setPreferencesFromResource(R.xml.quick_add_preferences, p1)
        super.onCreatePreferences(p0, p1)

        // Show confirmation dialog
        var checkbox: SwitchPreferenceCompat = findPreference(
            "useQuickAddConfirm"
        )!!
        var preferences = getSharedPrefs()
        var key = checkbox.key
        checkbox.setChecked(preferences.getBoolean(key, false))

        // Inputs
        val listPreference: ListPreference? =
            findPreference("quickAddDefaultInputType")
        val prefs = getSharedPrefs()
        val key2 = listPreference!!.getKey()
        // The stored value is an index, default 0, used both to select the entry and to pick its
        // summary text, so it must be within the entries' range.
        val selected = EditorPreferences.getIntPreference(prefs, key2, 0)
        listPreference.setValueIndex(selected)
        listPreference.summary = listPreference.getEntries().get(selected)
        setupListPreference(listPreference)

        // Quick add menu in notification bar
        checkbox = findPreference("showQuickAddMenuInNotificationBar")!!
        preferences = getSharedPrefs()
        key = checkbox.key
        // The switch shows the stored value; what is stored next is decided by the change listener
        // below.
        checkbox.setChecked(preferences.getBoolean(key, false))
        // Turning the option off cancels the notification posted with ID 0; the premium gate
        // (MultiCallback kind 0) accepts or refuses the change and starts the notification service.
        checkbox.setOnPreferenceChangeListener { p, newValue ->
            if (!(newValue as Boolean)) {
                val notificationManager = requireActivity()
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                notificationManager?.cancel(0)
            }
            // This call's Boolean result is the listener's result, so the gate decides whether the
            // new value is kept. The notification is cancelled before the gate runs, whatever its
            // answer.
            MultiCallback(0, this).onPreferenceChange(p, newValue)
        }
    }

}
