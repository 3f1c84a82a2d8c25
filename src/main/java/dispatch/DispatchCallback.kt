package dispatch

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.preference.Preference
import app.calendar.monthbyweek.CalendarListPresenter
import app.calendar2.Calendar2
import app.preferences.LocalCalendarFragment
import com.android.colorpicker.ColorPickerSwatch.OnColorSelectedListener
import com.jalvivex.vera.calendarplus.activities.PreferencesActivity

/**
 * The colour row of a calendar's settings screen. Kind 7 ([target] the row) opens the calendar's
 * colour picker on a click; kind 6 ([target] the Calendar2) takes the picked colour: it tints the
 * row's icon, has the settings root tint the calendar's row when it comes back, and has the main
 * screen's drawer build its calendar rows again (their boxes take the calendar's colour).
 */
class DispatchCallback(val kind: Int, val fragment: LocalCalendarFragment, val target: Any) :
    OnColorSelectedListener, Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.eventInfo?.let { fragment.dialogHelper?.showColorPicker(it) }
        return true
    }

    override fun onColorSelected(color: Int) {
        val calendar = target as Calendar2
        fragment.findPreference<Preference>("preference_calendar_color")?.icon
            ?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        CalendarListPresenter.visibleFlag = true
        val activity = fragment.activity as PreferencesActivity? ?: return
        activity.highlightKey = calendar.id.toString()
        activity.highlightColor = color
    }
}
