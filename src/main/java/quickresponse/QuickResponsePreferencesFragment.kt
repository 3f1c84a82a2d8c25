package quickresponse

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import app.callbacks.MultiCallback
import app.calendar.factories.SwitchFactory
import app.preferences.BasePreferencesFragment
import com.jalvivex.calendarplus.integration.R
import org.koin.android.ext.android.inject

/**
 * Settings screen of the quick responses (the canned texts offered when emailing guests). Each
 * response is one row; tapping it opens an edit dialog (MultiCallback kind 13). The responses are
 * stored as a string set under [KEY_QUICK_RESPONSES]; until one is edited the resource defaults
 * are shown (SwitchFactory kind 17 reads them).
 */
class QuickResponsePreferencesFragment : BasePreferencesFragment() {
    var responses: Array<String> = emptyArray()
    @JvmField val lazyPrefs: Lazy<SharedPreferences> = inject()
    @JvmField val lazyCalendars: Lazy<Context> = inject()

    override fun onCreatePreferences(bundle: Bundle?, str: String?) {
        super.onCreatePreferences(bundle, str)
        val context = requireContext()
        @Suppress("UNCHECKED_CAST")
        responses = SwitchFactory(17, this).invoke() as Array<String>
        val screen = preferenceManager.createPreferenceScreen(context)
        responses.forEachIndexed { index, response ->
            val preference = Preference(context)
            preference.key = index.toString()
            preference.title = response
            preference.isPersistent = false
            preference.onPreferenceClickListener = MultiCallback(13, this)
            screen.addPreference(preference)
        }
        preferenceScreen = screen
    }

    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity?)?.supportActionBar?.setTitle(R.string.preferences_quick_responses_title)
    }

    /** Replaces the response shown by [preference] with [text] and stores the whole set. */
    fun saveResponse(preference: Preference, text: String) {
        val index = preference.key.toInt()
        responses[index] = text
        preference.title = text
        sharedPreferencesInstance.edit().putStringSet(KEY_QUICK_RESPONSES, responses.toHashSet()).apply()
    }

    companion object {
        const val KEY_QUICK_RESPONSES = "preferences_quick_responses"
    }
}
