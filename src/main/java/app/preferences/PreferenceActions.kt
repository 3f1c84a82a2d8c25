package app.preferences

import android.content.Context
import android.content.Intent
import android.content.SearchRecentSuggestionsProvider
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.SearchRecentSuggestions
import android.provider.Settings
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.preference.ListPreference
import androidx.preference.Preference
import calendars.CalendarDisplaySettings
import common.SearchSuggestionProvider
import app.calendar.selector.CalendarPriorityDialog
import app.calendar3.HolidayScreen
import app.dispatch.DateSelectionListener
import app.dispatch.DispatchRunnable
import app.calendar.selector.EventSink
import eventsort.SortOrderDialogFragment
import eventsort.SortSelectionCallback
import calendar.prefs.AgendaSortConfig
import timezone.TimeZonePickerDialog
import app.util.AppUtils
import app.calendar4.HomeTimeZone
import app.calendar4.PermissionHelper
import com.jalvivex.core.presentation.designsystem.R

/**
 * One listener class serves several preferences; kind picks which branch runs, so each preference
 * must be wired with the kind matching its branch in onPreferenceClick or onPreferenceChange.
 */
class PreferenceActions(
    val fragment: GeneralPreferencesFragment,
    val kind: Int
) : Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener,
    SortSelectionCallback, EventSink {

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            0 -> {
                val suggestions =
                    SearchRecentSuggestions(
                        fragment.activity,
                        SearchSuggestionProvider.getSearchAuthority(
                            fragment.activity
                        ),
                        SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES
                    )
                suggestions.clearHistory()
                Toast.makeText(
                    fragment.activity,
                    com.jalvivex.calendarplus.integration.R.string.search_history_cleared,
                    Toast.LENGTH_SHORT
                ).show()
            }
            2 -> {
                val ad = HolidayScreen()
                ad.dateListener = DateSelectionListener<Any>(fragment, ad)

                ad.show(
                    fragment.requireActivity().supportFragmentManager,
                    "HolidayFilterDialogFragment"
                )

                return true
            }
            3 -> {
                // Priority
                val hasReadPermission = PermissionHelper.hasCalendarPermissions()
                if (hasReadPermission) {
                    val fm = fragment.requireActivity().supportFragmentManager
                    // An instance already registered under this tag is reused, so after recreation
                    // it gets fresh priorities rather than a second copy.
                    val cpf = fm.findFragmentByTag("calendarPriorityFragment") as CalendarPriorityDialog?
                        ?: CalendarPriorityDialog()
                    cpf.accountKey = fragment.getPreferences()
                        .getString("preferences_calendar_priorities", null)
                    // When the highlight option has never been stored, 1 is used.
                    cpf.setPriority(fragment.getPreferences().getInt("preferences_event_color_highlight_option", 1))
                    fm.executePendingTransactions()
                    // Kind 8 routes submit back to this class so the chosen order
                    // is written to preferences.
                    cpf.let {
                        if (!it.isAdded) {
                            it.show(fm, "calendarPriorityFragment")
                            it.callback = PreferenceActions(fragment, 8)
                        }
                    }
                }
                return true
            }
            4 -> {
                // Sort Order
                val hasReadPermission = PermissionHelper.hasCalendarPermissions()
                if (hasReadPermission) {
                    val fm = fragment.requireActivity().supportFragmentManager
                    val eosf = fm.findFragmentByTag("eventSortOrderFragment") as SortOrderDialogFragment?
                        ?: SortOrderDialogFragment()
                    val sortOrder = fragment.getPreferences()
                        .getString("preferences_event_sort_order", null)
                    // The raw string stored under preferences_event_sort_order, which may be null,
                    // is turned into the fragment's sort order by the parser.
                    eosf.sortedItems =
                        (fragment.sortOrderParser.value as AgendaSortConfig).parseSort(sortOrder)
                    fm.executePendingTransactions()
                    eosf.let {
                        if (!it.isAdded) {
                            it.show(fm, "eventSortOrderFragment")
                            // Kind 7 routes saveEventSortOrder back so the result is persisted.
                            it.listener = PreferenceActions(fragment, 7)
                        }
                    }
                }
                return true
            }
            9 -> {
                // Some devices have no handler for the per-app locale settings intent; the
                // exception is swallowed, and the flag is then left unset.
                try {
                    val packageName = fragment.requireActivity().packageName
                    val uri: Uri = Uri.parse("package:$packageName")
                    fragment.startActivity(
                        Intent(
                            Settings.ACTION_APP_LOCALE_SETTINGS,
                            uri
                        )
                    )
                    // This is set only after the settings screen has been launched.
                    fragment.languageChangePending = true
                } catch (e: Exception) {
                }

                return true
            }
            11 -> {
                if (fragment.activity != null) {
                    val b = Bundle()
                    // The picker opens on the current instant in the app's configured time zone.
                    b.putLong("bundle_event_start_time", System.currentTimeMillis())

                    val tz = AppUtils.getTimeZone(fragment.activity, null)

                    b.putString(
                        "bundle_event_time_zone",
                        tz
                    )
                    val fm: FragmentManager = fragment.requireActivity().supportFragmentManager
                    val frag =
                        fm.findFragmentByTag("TimeZonePicker") as TimeZonePickerDialog?
                    frag?.dismiss()
                    with(TimeZonePickerDialog()) {
                        arguments = b
                        this.listener = fragment
                        show(fm, "TimeZonePicker")
                    }
                }
                return true
            }
            // The palette row's branch waits in PreferenceActionsLibraryInternals (ThemePalettes).
            1 -> throw UnsupportedOperationException("PreferenceActions kind 1")
            else -> {
                // Every kind not matched above defers its work to a later message-loop turn.
                val handler = Handler()
                handler.post(DispatchRunnable(24, fragment))
                return true
            }
        }

        return true
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (kind) {
            5 -> {
                // newValue must be a Boolean; any other type throws ClassCastException.
                CalendarDisplaySettings.showAllCalendars = newValue as Boolean
                val isChecked = newValue
                // Showing all calendars clears the stored selection both in preferences and in
                // memory, so a later opt-out starts with no list.
                if (isChecked) {
                    val sharedPrefs = fragment.getPreferences()
                    val editor: SharedPreferences.Editor = sharedPrefs.edit()
                    editor.putString(
                        "preferences_calendars_to_display",
                        null
                    )
                    editor.apply()
                    CalendarDisplaySettings.calendarsToDisplay = null
                }

                return true
            }
            6 -> {
                val orientation =
                    fragment.findPreference<ListPreference>("preferences_date_picker_orientation") as ListPreference
                // The orientation preference is enabled only while this switch is off.
                if (!(newValue as Boolean)) {
                    orientation.isEnabled = true
                } else {
                    orientation.isEnabled = false
                }

                return true
            }
            else -> {
                // Turning this switch off sets the home time zone to "auto"; turning it on needs
                // homeTimeZone to be non-null, or the !! throws.
                val result = newValue as Boolean
                val DefaultLocale = if (result) {
                    fragment.homeTimeZone
                } else {
                    "auto"
                }

                val activity = fragment.requireActivity()
                HomeTimeZone.setHomeTimeZone(activity, DefaultLocale!!)
                return true
            }
        }
    }

    override fun onSortOrderSelected(sortOrder: String?) {
        val sharedPrefs = fragment.getPreferences()
        val editor: SharedPreferences.Editor = sharedPrefs.edit()
        // A null sort order is stored as given and is read back as absent.
        editor.putString("preferences_event_sort_order", sortOrder)
        editor.apply()
    }

    override fun onDismissed(accountKey: String?) {
    }

    override fun submit(calendarPriorities: String?) {
        val sharedPrefs = fragment.getPreferences()
        val editor: SharedPreferences.Editor = sharedPrefs.edit()
        // apply() writes asynchronously, so a read straight after may still return the old value
        // on disk, though the in-memory preferences update at once.
        editor.putString("preferences_calendar_priorities", calendarPriorities)
        editor.apply()
    }

}
