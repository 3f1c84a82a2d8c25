/*
 * One listener serves several DayWeekPreferencesFragment preferences, and actionId selects the
 * behaviour. On click, ids 1 and 2 open the hour picker with true and false respectively, and any
 * other id opens the color picker. On change, id 0 recomputes the indent preference, and any other
 * id is handled as a span value formatted by formatMinutes.
 */
package app.preferences

import androidx.preference.Preference
import androidx.preference.SeekBarPreference
import com.jalvivex.vera.calendarplus.preferences.ColorPanelPreference

class SettingsChangeListener(private val fragment: DayWeekPreferencesFragment, private val actionId: Int) :
    Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (actionId) {
            2 -> {
                fragment.showHourPicker(false)
            }
            1 -> {
                fragment.showHourPicker(true)
            }
            else -> {
                // This cast throws unless the preference is a ColorPanelPreference, so ids other
                // than 1 and 2 must only be attached to those.
                val colorPreference = preference as ColorPanelPreference
                fragment.showColorPicker(colorPreference)
            }
        }
        return true
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        return when (actionId) {
            0 -> {
                val retainWidth = newValue as Boolean
                val sharedPreferences = fragment.sharedPreferencesInstance
                val overlappingEventsDisplayIndex = sharedPreferences.getInt("preference_overlapping_events_display",
                    0
                )
                // True when the stored index is 0 or absent, because the default is 0.
                val overlappingEventsDisplayDefaultIndex = overlappingEventsDisplayIndex == 0
                fragment.updateIndentPreference(retainWidth, overlappingEventsDisplayDefaultIndex)
                true
            }
            else -> {
                val initialMinSpan = newValue as Int
                if (initialMinSpan == 0) {
                    // a span of 0 is not allowed; reset to 1 and reject the change
                    val min10Min = preference as SeekBarPreference
                    // Assigning the value directly stores 1. The false return keeps the dragged 0
                    // from being saved.
                    min10Min.value = 1
                    min10Min.summary = fragment.formatMinutes(1)
                    false
                } else {
                    val newMin = newValue as Int
                    // Returning true lets the preference save newValue after the summary is
                    // updated.
                    preference.setSummary(fragment.formatMinutes(newMin))
                    true
                }
            }
        }
    }
}
