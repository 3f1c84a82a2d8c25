/*
 * Turns edits on the month and custom-week screen into new settings. onPreferenceChange picks a
 * branch by the kind fixed at construction, copies the fragment's current CalendarSettings with
 * one field changed and passes the copy to the view model's updateSettings. Returning true lets
 * the preference library store the new value, while returning false rejects it. The library calls
 * this listener before it stores the new value. For that reason, branches 1 and 3 take their own
 * switch's value from the argument and read only the other switch from shared preferences when
 * they recompute the arrow-edge state.
 */
package app.preferences

import androidx.preference.Preference
import app.calendar2.copy
import app.premium.UpgradeDialogHelper
import com.jalvivex.calendarplus.integration.R
import com.jalvivex.vera.calendarplus.preferences.ColorPanelPreference

/**
 * Listener for the month and custom week preferences; [kind] selects which setting
 * a change updates. A click always opens the color picker.
 */
class PreferenceChangeHandler(val fragment: MonthAndCustomWeekPreferencesFragment, val kind: Int) : Preference.OnPreferenceChangeListener,
    Preference.OnPreferenceClickListener {
    /**
     * The argument o is the new, not yet saved value: a Boolean for switches and an Int for seek
     * bars; a mismatched type makes the cast throw.
     */
    override fun onPreferenceChange(preference: Preference, o: Any): Boolean {
        when (kind) {
            1 -> {
                val checked1 = (o as Boolean)
                fragment.viewModel.updateSettings(
                    fragment.drawingPreferences.copy(drawRoundedRectangle = checked1)
                )

                // The default false matches the one the fragment uses when it first sets the
                // arrow-edge state.
                val highlightMultiWeekEvents: Boolean = fragment.sharedPreferences
                    .getBoolean("preferences_highlight_multiweek_events", false)
                fragment.updateArrowEdge(checked1, highlightMultiWeekEvents)

                return true
            }

            // A key with no branch below changes nothing yet still returns true, so the switch
            // still saves its new state.
            2 -> {
                val checked = (o as Boolean)

                when (preference.getKey()) {
                    "show_event_start_hour" -> {
                        fragment.viewModel.updateSettings(
                            fragment.drawingPreferences.copy(
                                showEventStartHour = if (checked) 1 else 0
                            )
                        )
                    }

                    "show_event_start_hour_first" -> {
                        fragment.viewModel.updateSettings(
                            fragment.drawingPreferences.copy(scrollEnabled = checked)
                        )
                    }

                    "preferences_highlight_sundays" -> {
                        fragment.viewModel.updateSettings(
                            fragment.drawingPreferences.copy(showAllDayEvents = checked)
                        )
                    }

                    "preferences_draw_non_allday_events_with_rects" -> {
                        fragment.viewModel.updateSettings(
                            fragment.drawingPreferences.copy(
                                drawTimedEventsWithRectangles = checked
                            )
                        )
                    }

                    "preferences_filter_duplicate_events" -> {
                        fragment.viewModel.updateSettings(
                            fragment.drawingPreferences.copy(
                                showWeekdayNames = checked
                            )
                        )
                    }

                    "preferences_highlight_holidays" -> {
                        fragment.viewModel.updateSettings(
                            fragment.drawingPreferences.copy(showMonthHeader = checked)
                        )
                    }

                    "preferences_use_arrow_edge" -> {
                        fragment.viewModel.updateSettings(
                            fragment.drawingPreferences.copy(useArrowEdge = checked)
                        )
                    }

                    "preferences_draw_vertical_line" -> {
                        fragment.viewModel.updateSettings(
                            fragment.drawingPreferences.copy(showVerticalLine = checked)
                        )
                    }

                    "preferences_highlight_saturdays" -> {
                        fragment.viewModel.updateSettings(
                            fragment.drawingPreferences.copy(showTimeLabels = checked)
                        )
                    }

                    "preferences_fade_side_months" -> {
                        fragment.viewModel.updateSettings(
                            fragment.drawingPreferences.copy(showNowLine = checked)
                        )
                    }
                }

                return true
            }

            // Kind 3 is the multi-week highlight switch. While an upgrade is required (free
            // version) it shows the upgrade dialog and returns false, so the change is rejected
            // and not saved.
            3 -> {
                // The first use here resolves the store from Koin through the lazy. Returning
                // false keeps the switch unchanged and leaves the settings untouched.
                if (fragment.premiumStateLazy.value.isUpgradeRequired()) {
                    UpgradeDialogHelper.instance.showUpgradeDialog(
                        fragment.getActivity(),
                        R.string.want_to_upgrade
                    )
                    return false
                }

                // The default true matches the fragment's own read of this key.
                val currentRoundedRectangleValue: Boolean = fragment.sharedPreferences
                    .getBoolean("preferences_draw_rounded_rects", true)

                val checked: Boolean = (o as Boolean)

                fragment.viewModel.updateSettings(
                    fragment.drawingPreferences.copy(highlightMultiWeekEvents = checked)
                )

                fragment.updateArrowEdge(currentRoundedRectangleValue, checked)

                return true
            }

            10 -> {
                // The summary is updated on every change because the fragment sets it only once,
                // at creation.
                preference.setSummary(o.toString())
                fragment.viewModel.updateSettings(
                    fragment.drawingPreferences.copy(
                        dateTextSize = o as Int
                    )
                )
                return true
            }

            else -> {
                preference.setSummary(o.toString())
                fragment.viewModel.updateSettings(
                    fragment.drawingPreferences.copy(
                        eventTextSize = o as Int
                    )
                )
                return true
            }
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // A click reaches this point for every kind. The cast throws if the listener is attached
        // to anything but a ColorPanelPreference, and returning true marks the click as handled.
        fragment.showColorPicker(preference as ColorPanelPreference)
        return true
    }
}
