/*
 * Drives the month and custom-week settings screen: it inflates the preference XML, loads each
 * widget's starting state and wires listeners that turn user edits into new settings values. Most
 * widgets read from the CalendarSettings held by the view model. Every edit builds a copy with one
 * field changed and passes it to updateSettings. Four list preferences instead read integers from
 * shared preferences. PreferenceChangeHandler instances carry a kind code that chooses their
 * behaviour, color panels open ColorPickerDialog through showColorPicker, and the arrow-edge
 * switch is enabled only while both rounded rectangles and multi-week highlighting are on.
 */
package app.preferences

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SeekBarPreference
import androidx.preference.SwitchPreferenceCompat
import monetization.ReminderStore
import app.calendar.monthbyweek.ColorChangeListener
import app.calendar2.CalendarSettings
import app.calendar2.copy
import app.colorpicker.ColorPickerDialog
import listeners.NoOpListener
import app.calendar.event.EditorPreferences as PreferenceReader
import app.viewmodel.DrawingPreferencesViewModel
import com.jalvivex.calendarplus.integration.R
import com.jalvivex.vera.calendarplus.activities.PreferencesActivity
import com.jalvivex.vera.calendarplus.preferences.ColorPanelPreference
import org.koin.android.ext.android.get

class MonthAndCustomWeekPreferencesFragment : BasePreferencesFragment() {

    /**
     * The settings activity's view model, shared with the month preview (MonthByWeekPreviewFragment).
     */
    val viewModel: DrawingPreferencesViewModel by activityViewModels()

    /**
     * Read afresh on each access, so every copy starts from whatever the view model holds at that
     * moment; the cast throws ClassCastException if the view model holds a settings object of
     * another type.
     */
    val drawingPreferences: CalendarSettings
        get() = viewModel.settings as CalendarSettings

    /**
     * Resolved from Koin on the first read of value, so the store is not looked up while the
     * fragment is built.
     */
    val premiumStateLazy = lazy { get<ReminderStore>() }

    /**
     * One kind-2 handler shared by the plain switches; it picks the setting to change from the
     * preference key, so a single instance can serve them all.
     */
    val changeListener: PreferenceChangeHandler =
        PreferenceChangeHandler(this, 2)

    /**
     * Maps each list key to one CalendarSettings field, replaces that field with value in a copy
     * and hands the copy to the view model; any other key is ignored.
     */
    override fun onBindPreference(preference: Preference, value: Int) {
        when (preference.key) {
            "dateAlignment" -> viewModel.updateSettings(
                drawingPreferences.copy(eventMinDuration = value)
            )

            "preferences_today_highlight_option" -> viewModel.updateSettings(
                drawingPreferences.copy(todayHighlightOption = value)
            )

            "word_wrap_option" -> {
                viewModel.updateSettings(
                    drawingPreferences.copy(wordWrap = value)
                )
            }
        }
    }


    /**
     * Only the case where both flags are true enables the switch; for example, rounded true and
     * multi-week false disables it. The !! throws if the XML lacks the key.
     */
    fun updateArrowEdge(drawRoundedRectangle: Boolean, highlightMultiWeekEvents: Boolean) {
        val useArrowEdgePref =
            findPreference<Preference>("preferences_use_arrow_edge")!!

        useArrowEdgePref.setEnabled(drawRoundedRectangle && highlightMultiWeekEvents)
    }

    fun showColorPicker(preference: ColorPanelPreference) {
        val activity = this.activity
        val fragmentManager = activity?.supportFragmentManager
        // The lookup uses the same tag that is passed to show below; if activity is null the
        // manager is null too, and the dialog is built but never shown.
        val existingFragment =
            fragmentManager?.findFragmentByTag("ColorPickerDialogFragment") as ColorPickerDialog?
        if (existingFragment != null) {
            // Dismiss any other instances of this fragment
            existingFragment.dismiss()
        }
        // The picker starts from the panel's current color, passed under the argument key color.
        val arguments = Bundle()
        arguments.putInt("color", preference.color)
        val colorPicker = ColorPickerDialog()
        colorPicker.setArguments(arguments)

        val key = preference.key
        // Picks the dialog title from the preference key; any key not listed falls back to the
        // generic select-color string.
        colorPicker.dialogTitleRes = (
            when (key) {
                "preferences_day_of_week_bg_color" -> R.string.day_label_bg_color
                "allday_event_text_color" -> R.string.allday_event_text_color
                "preferences_week_number_color" -> R.string.week_number_text_color
                "preferences_week_number_bg_color" -> R.string.week_number_bg_color
                "preferences_secondary_month_color" -> R.string.secondary_month_color
                "preferences_primary_month_color" -> R.string.primary_month_color
                "non_allday_event_text_color" -> R.string.non_allday_event_text_color
                else -> R.string.select_color_label
            }
        )

        val positiveClickListener = ColorPickerClickListener(colorPicker, this, preference, key, 2)
        colorPicker.positiveClickListener = positiveClickListener

        val negativeClickListener = NoOpListener(4)
        colorPicker.negativeClickListener = negativeClickListener

        // dialogTitle is the text of the neutral (default) button; the dialog's title comes from
        // dialogTitleRes set above.
        val title = requireContext().getString(com.jalvivex.core.shared.R.string.default_label)
        colorPicker.dialogTitle = title

        val neutralClickListener = ColorChangeListener(this, preference, key, 4)
        colorPicker.neutralClickListener = neutralClickListener

        if (fragmentManager != null) {
            // dismiss above only schedules the removal. Running pending transactions first lets
            // the old dialog leave before the new one is added, and isAdded guards against adding
            // this instance twice.
            fragmentManager.executePendingTransactions()
            if (!colorPicker.isAdded()) {
                colorPicker.show(fragmentManager, "ColorPickerDialogFragment")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The host is expected to be a PreferencesActivity; the cast throws for any other activity
        // type, while a detached fragment gets null and skips the refresh.
        val activity = getActivity() as PreferencesActivity?
        if (activity != null) {
            activity.refreshState()
        }
    }

    override fun onResume() {
        super.onResume()

        // The title is set on every resume, so it is restored whenever this screen comes back to
        // the front.
        val compatActivity = getActivity() as AppCompatActivity?
        if (compatActivity != null) {
            val actionBar = compatActivity.supportActionBar
            if (actionBar != null) {
                actionBar.setTitle(R.string.preferences_month_and_custom_week_view)
            }
        }
    }

    override fun onCreatePreferences(bundle: Bundle?, s: String?) {
        // The XML must be inflated before any findPreference call; each !! below throws if the XML
        // lacks that key.
        setPreferencesFromResource(R.xml.month_and_custom_week_view_preferences, s)
        super.onCreatePreferences(bundle, s)

        val toHighlightOption = findPreference<ListPreference>(
            "preferences_today_highlight_option"
        )
        // setValueIndex needs an index within the entry list, so a stored option outside that
        // range throws. The summary shows the matching entry text; for example, option 1 shows the
        // second entry.
        toHighlightOption!!.setValueIndex(drawingPreferences.todayHighlightOption)
        toHighlightOption.setSummary(toHighlightOption.getEntries()[drawingPreferences.todayHighlightOption])
        initSummary(toHighlightOption)

        val primaryMonthColor = findPreference<ColorPanelPreference>(
            "preferences_primary_month_color"
        )
        primaryMonthColor!!.setPanelColor(drawingPreferences.primaryMonthColor)
        // Each color panel gets its own handler with a distinct kind, but only as a click
        // listener, and onPreferenceClick ignores the kind and opens the picker.
        primaryMonthColor.onPreferenceClickListener = PreferenceChangeHandler(this, 0)

        val secondaryMonthColor = findPreference<ColorPanelPreference>(
            "preferences_secondary_month_color"
        )
        secondaryMonthColor!!.setPanelColor(drawingPreferences.secondaryMonthColor)
        secondaryMonthColor.onPreferenceClickListener = PreferenceChangeHandler(this, 4)

        val dayOfWeekBgColorPreference = findPreference<ColorPanelPreference>(
            "preferences_day_of_week_bg_color"
        )
        dayOfWeekBgColorPreference!!.setPanelColor(drawingPreferences.dayLabelBgColor)
        dayOfWeekBgColorPreference.onPreferenceClickListener = PreferenceChangeHandler(this, 5)

        val weekNumberColorPreference = findPreference<ColorPanelPreference>(
            "preferences_week_number_color"
        )
        weekNumberColorPreference!!.setPanelColor(drawingPreferences.dayLabelHeight)
        weekNumberColorPreference.onPreferenceClickListener = PreferenceChangeHandler(this, 6)

        val weekNumberBgColorPreference = findPreference<ColorPanelPreference>(
            "preferences_week_number_bg_color"
        )
        weekNumberBgColorPreference!!.setPanelColor(drawingPreferences.weekNumberBgColor)
        weekNumberBgColorPreference.onPreferenceClickListener = PreferenceChangeHandler(this, 7)

        val allDayTextColorPreference = findPreference<ColorPanelPreference>(
            "allday_event_text_color"
        )
        allDayTextColorPreference!!.setPanelColor(drawingPreferences.allDayEventTextColor)
        allDayTextColorPreference.onPreferenceClickListener = PreferenceChangeHandler(this, 8)

        val nonAllDayTextColorPreference = findPreference<ColorPanelPreference>(
            "non_allday_event_text_color"
        )
        nonAllDayTextColorPreference!!.setPanelColor(drawingPreferences.timedEventTextColor)
        nonAllDayTextColorPreference.onPreferenceClickListener = PreferenceChangeHandler(this, 9)

        val dateTextSize = findPreference<SeekBarPreference>(
            "preferences_date_text_size"
        )
        // The seek bar's summary shows the raw number; kind 10 writes dateTextSize and updates the
        // summary on each change.
        dateTextSize!!.setValue(drawingPreferences.dateTextSize)
        dateTextSize.setSummary(dateTextSize.getValue().toString())
        dateTextSize.onPreferenceChangeListener = PreferenceChangeHandler(this, 10)

        val eventTextSize = findPreference<SeekBarPreference>(
            "preferences_event_text_size"
        )
        eventTextSize!!.setValue(drawingPreferences.eventTextSize)
        eventTextSize.setSummary(eventTextSize.getValue().toString())
        // Kind 11 has no branch of its own in the handler, so it falls into the final branch,
        // which writes eventTextSize.
        eventTextSize.onPreferenceChangeListener = PreferenceChangeHandler(this, 11)

        val showWeekDayNames = findPreference<SwitchPreferenceCompat>(
            "preferences_filter_duplicate_events"
        )
        showWeekDayNames!!.setChecked(drawingPreferences.showWeekdayNames)
        // These switches share changeListener, which dispatches on the key, so each key needs a
        // matching branch in the handler to change any setting.
        showWeekDayNames.onPreferenceChangeListener = changeListener

        val showHour = findPreference<SwitchPreferenceCompat>(
            "show_event_start_hour"
        )
        // showEventStartHour is stored as an Int; only the value 1 shows as checked, so 0 or any
        // other number leaves the switch off.
        showHour!!.setChecked(drawingPreferences.showEventStartHour == 1)
        showHour.onPreferenceChangeListener = changeListener

        val showHourFirst = findPreference<SwitchPreferenceCompat>(
            "show_event_start_hour_first"
        )
        showHourFirst!!.setChecked(drawingPreferences.scrollEnabled)
        showHourFirst.onPreferenceChangeListener = changeListener

        val drawVertLine = findPreference<SwitchPreferenceCompat>(
            "preferences_draw_vertical_line"
        )
        // This is the only preference here that may be absent from the XML; when it is, no state
        // or listener is set.
        if (drawVertLine != null) {
            drawVertLine.setChecked(drawingPreferences.showVerticalLine)
            drawVertLine.onPreferenceChangeListener = changeListener
        }

        val fadeMonths = findPreference<SwitchPreferenceCompat>(
            "preferences_fade_side_months"
        )
        fadeMonths!!.setChecked(drawingPreferences.showNowLine)
        fadeMonths.onPreferenceChangeListener = changeListener

        val drawRoundedRectangle = findPreference<SwitchPreferenceCompat>(
            "preferences_draw_rounded_rects"
        )
        drawRoundedRectangle!!.setChecked(drawingPreferences.drawRoundedRectangle)
        // Kind 1 stores the new value and also refreshes the arrow-edge switch's enabled state.
        drawRoundedRectangle.onPreferenceChangeListener = PreferenceChangeHandler(this, 1)

        val drawNonAllDayEventsWithRects = findPreference<SwitchPreferenceCompat>(
            "preferences_draw_non_allday_events_with_rects"
        )
        drawNonAllDayEventsWithRects!!.setChecked(drawingPreferences.drawTimedEventsWithRectangles)
        drawNonAllDayEventsWithRects.onPreferenceChangeListener = changeListener

        val highlightSaturdays = findPreference<SwitchPreferenceCompat>(
            "preferences_highlight_saturdays"
        )
        highlightSaturdays!!.setChecked(drawingPreferences.showTimeLabels)
        highlightSaturdays.onPreferenceChangeListener = changeListener

        val highlightSunday = findPreference<SwitchPreferenceCompat>(
            "preferences_highlight_sundays"
        )
        highlightSunday!!.setChecked(drawingPreferences.showAllDayEvents)
        highlightSunday.onPreferenceChangeListener = changeListener

        val highlightHoliday = findPreference<SwitchPreferenceCompat>(
            "preferences_highlight_holidays"
        )
        highlightHoliday!!.setChecked(drawingPreferences.showMonthHeader)
        highlightHoliday.onPreferenceChangeListener = changeListener

        val highlightMultiWeekEvents = findPreference<SwitchPreferenceCompat>(
            "preferences_highlight_multiweek_events"
        )
        highlightMultiWeekEvents!!.setChecked(drawingPreferences.highlightMultiWeekEvents)
        // Kind 3 may reject the change while an upgrade is required, leaving the switch as it was.
        highlightMultiWeekEvents.onPreferenceChangeListener = PreferenceChangeHandler(this, 3)

        val useArrowEdge = findPreference<SwitchPreferenceCompat>(
            "preferences_use_arrow_edge"
        )
        useArrowEdge!!.setChecked(drawingPreferences.useArrowEdge)
        useArrowEdge.onPreferenceChangeListener = changeListener

        val compatMonth = findPreference<ListPreference>(
            "monthViewMode"
        )

        // These list values come from shared preferences under the preference's own key,
        // defaulting to index 0, not from the view model; no change listener is attached to them
        // in this method.
        val str: String? = compatMonth!!.getKey()
        val value = PreferenceReader.getInt(sharedPreferences, str, 0)


        // An index past the entries throws here as well; for example, index 3 with three entries,
        // where the valid indices are 0 to 2.
        compatMonth.setValueIndex(value)
        compatMonth.setSummary(compatMonth.getEntries()[value])
        initSummary(compatMonth)

        val dayTap = findPreference<ListPreference>(
            "eventDapTapAction"
        )

        val str5: String? = dayTap!!.getKey()
        val value5 = PreferenceReader.getInt(sharedPreferences, str5, 0)


        dayTap.setValueIndex(value5)
        dayTap.setSummary(dayTap.getEntries()[value5])
        initSummary(dayTap)

        val noEventTap = findPreference<ListPreference>(
            "emptyDayTapAction"
        )

        val str6: String? = noEventTap!!.getKey()
        val value6 = PreferenceReader.getInt(sharedPreferences, str6, 0)


        noEventTap.setValueIndex(value6)
        noEventTap.setSummary(noEventTap.getEntries()[value6])
        initSummary(noEventTap)

        val compatWeek = findPreference<ListPreference>(
            "customWeekViewMode"
        )

        val str2: String? = compatWeek!!.getKey()
        val value2 = PreferenceReader.getInt(sharedPreferences, str2, 0)


        compatWeek.setValueIndex(value2)
        compatWeek.setSummary(compatWeek.getEntries()[value2])
        initSummary(compatWeek)

        val wordWrap = findPreference<ListPreference>(
            "word_wrap_option"
        )
        wordWrap!!.setValueIndex(drawingPreferences.wordWrap)
        wordWrap.setSummary(wordWrap.getEntries()[drawingPreferences.wordWrap])
        initSummary(wordWrap)

        val dayOfWeekAlignment = findPreference<ListPreference>(
            "dateAlignment"
        )
        dayOfWeekAlignment!!.setValueIndex(drawingPreferences.eventMinDuration)
        dayOfWeekAlignment.setSummary(dayOfWeekAlignment.getEntries()[drawingPreferences.eventMinDuration])
        initSummary(dayOfWeekAlignment)

        // The starting enabled state uses the stored switch values with the same defaults as the
        // handler, true and false. With nothing stored that gives true and false, so the
        // arrow-edge switch starts disabled.
        updateArrowEdge(
            sharedPreferences.getBoolean(
                "preferences_draw_rounded_rects",
                true
            ),
            sharedPreferences.getBoolean(
                "preferences_highlight_multiweek_events",
                false
            )
        )
    }
}
