/*
 * Routes most rows of the general preferences screen through one class, which picks its behavior
 * from the integer kind given at construction. onPreferenceClick opens dialogs, clears search
 * history, or launches system settings, and posts a DispatchRunnable for any kind it does not
 * list. onPreferenceChange handles the show-all-calendars switch, the date picker orientation
 * toggle and, by default, the home time zone. The class also serves as the callback for the
 * sort-order and priority dialogs: instances built with kind 7 and kind 8 are attached to them, so
 * onSortOrderSelected and submit write results to shared preferences. Before each show, dialogs
 * are reused by fragment tag or by fields on the fragment, and pending transactions are flushed
 * before checking isAdded.
 */
package app.preferences

import android.content.Context
import app.inject.factories.SwitchFunction
import colorpalette.ColorPaletteDialogFragment
import colorselection.ColorSelectionListener
import app.compat.AdLoader
import palettes.ThemePalettes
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
 * The same kind value selects a branch in both onPreferenceClick and onPreferenceChange, so an
 * instance's kind has to match the preference it is attached to.
 */
class PreferenceActions(
    val fragment: GeneralPreferencesFragment,
    val kind: Int
) : Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener,
    SortSelectionCallback, EventSink {

    /**
     * Every branch returns true, marking the click as handled.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            0 -> {
                // Kind 0 deletes all query history for the suggestions authority given by
                // getSearchAuthority, then shows a short toast; it reaches the final return rather
                // than returning inside its branch.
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
                // Kind 2 builds a new HolidayScreen on every click, with a DateSelectionListener
                // that holds both the fragment and the dialog.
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
                // Without calendar permission nothing is shown, but the click still counts as
                // handled.
                if (hasReadPermission) {
                    val fm = fragment.requireActivity().supportFragmentManager
                    // A dialog already registered under this tag is reused; otherwise a new one is
                    // made. The stored priorities string (null if none) and the highlight option
                    // (default 1) are loaded into it on each click.
                    val cpf = fm.findFragmentByTag("calendarPriorityFragment") as CalendarPriorityDialog?
                        ?: CalendarPriorityDialog()
                    cpf.accountKey = fragment.getPreferences()
                        .getString("preferences_calendar_priorities", null)
                    cpf.setPriority(fragment.getPreferences().getInt("preferences_event_color_highlight_option", 1))
                    // Pending transactions are flushed so isAdded sees a show committed just
                    // before. The callback is attached only when the dialog is shown here, so a
                    // reused dialog that is already added keeps its current callback.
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
                    // Kind 4 follows the same reuse-by-tag pattern. The saved sort string, which
                    // may be null, is parsed by the fragment's AgendaSortConfig into the dialog's
                    // sortedItems.
                    val eosf = fm.findFragmentByTag("eventSortOrderFragment") as SortOrderDialogFragment?
                        ?: SortOrderDialogFragment()
                    val sortOrder = fragment.getPreferences()
                        .getString("preferences_event_sort_order", null)
                    eosf.sortedItems =
                        (fragment.sortOrderParser.value as AgendaSortConfig).parseSort(sortOrder)
                    fm.executePendingTransactions()
                    eosf.let {
                        if (!it.isAdded) {
                            it.show(fm, "eventSortOrderFragment")
                            // The kind 7 instance receives onSortOrderSelected and stores the
                            // chosen order.
                            it.listener = PreferenceActions(fragment, 7)
                        }
                    }
                }
                return true
            }
            9 -> {
                // Kind 9 opens the system's per-app language screen for this package.
                // languageChangePending is set only if startActivity returns without throwing; any
                // exception is caught and ignored, leaving the flag unchanged.
                try {
                    val packageName = fragment.requireActivity().packageName
                    val uri: Uri = Uri.parse("package:$packageName")
                    fragment.startActivity(
                        Intent(
                            Settings.ACTION_APP_LOCALE_SETTINGS,
                            uri
                        )
                    )
                    fragment.languageChangePending = true
                } catch (e: Exception) {
                }

                return true
            }
            11 -> {
                // Kind 11 does nothing if the fragment is detached. Otherwise it passes the
                // current time and the time zone from AppUtils.getTimeZone as arguments.
                if (fragment.activity != null) {
                    val b = Bundle()
                    b.putLong("bundle_event_start_time", System.currentTimeMillis())

                    val tz = AppUtils.getTimeZone(fragment.activity, null)

                    b.putString(
                        "bundle_event_time_zone",
                        tz
                    )
                    val fm: FragmentManager = fragment.requireActivity().supportFragmentManager
                    // Any picker already shown under the "TimeZonePicker" tag is dismissed before
                    // a fresh one is shown, so at most one stays open from here. The fragment
                    // itself receives the selection.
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
            // Kind 1 builds one IntArray per slot 0..15, holding primary, secondary and tertiary
            // colors in that order. ThemePalettes.IDS[i] chooses the resource set for slot i, so
            // IDS needs at least 16 entries or indexing throws. For example, IDS[3] = 7 puts the
            // colorPrimary_7 set into slot 3.
            1 -> {
                val context: Context = fragment.requireActivity()

                val list = arrayListOf<IntArray>()
                for (i in 0..15) {
                    when (ThemePalettes.IDS[i]) {
                        0 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_0)
                            array[1] = res.getColor(R.color.colorSecondary_0)
                            array[2] = res.getColor(R.color.colorTertiary_0)
                            list.add(array)
                        }
                        1 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_1)
                            array[1] = res.getColor(R.color.colorSecondary_1)
                            array[2] = res.getColor(R.color.colorTertiary_1)
                            list.add(array)
                        }
                        2 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_2)
                            array[1] = res.getColor(R.color.colorSecondary_2)
                            array[2] = res.getColor(R.color.colorTertiary_2)
                            list.add(array)
                        }
                        3 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_3)
                            array[1] = res.getColor(R.color.colorSecondary_3)
                            array[2] = res.getColor(R.color.colorTertiary_3)
                            list.add(array)
                        }
                        4 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_4)
                            array[1] = res.getColor(R.color.colorSecondary_4)
                            array[2] = res.getColor(R.color.colorTertiary_4)
                            list.add(array)
                        }
                        5 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_5)
                            array[1] = res.getColor(R.color.colorSecondary_5)
                            array[2] = res.getColor(R.color.colorTertiary_5)
                            list.add(array)
                        }
                        6 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_6)
                            array[1] = res.getColor(R.color.colorSecondary_6)
                            array[2] = res.getColor(R.color.colorTertiary_6)
                            list.add(array)
                        }
                        7 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_7)
                            array[1] = res.getColor(R.color.colorSecondary_7)
                            array[2] = res.getColor(R.color.colorTertiary_7)
                            list.add(array)
                        }
                        8 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_8)
                            array[1] = res.getColor(R.color.colorSecondary_8)
                            array[2] = res.getColor(R.color.colorTertiary_8)
                            list.add(array)
                        }
                        9 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_9)
                            array[1] = res.getColor(R.color.colorSecondary_9)
                            array[2] = res.getColor(R.color.colorTertiary_9)
                            list.add(array)
                        }
                        10 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_10)
                            array[1] = res.getColor(R.color.colorSecondary_10)
                            array[2] = res.getColor(R.color.colorTertiary_10)
                            list.add(array)
                        }
                        11 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_11)
                            array[1] = res.getColor(R.color.colorSecondary_11)
                            array[2] = res.getColor(R.color.colorTertiary_11)
                            list.add(array)
                        }
                        12 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_12)
                            array[1] = res.getColor(R.color.colorSecondary_12)
                            array[2] = res.getColor(R.color.colorTertiary_12)
                            list.add(array)
                        }
                        13 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_13)
                            array[1] = res.getColor(R.color.colorSecondary_13)
                            array[2] = res.getColor(R.color.colorTertiary_13)
                            list.add(array)
                        }
                        14 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_14)
                            array[1] = res.getColor(R.color.colorSecondary_14)
                            array[2] = res.getColor(R.color.colorTertiary_14)
                            list.add(array)
                        }
                        15 -> {
                            val res = context.resources
                            val array = IntArray(3)
                            array[0] = res.getColor(R.color.colorPrimary_15)
                            array[1] = res.getColor(R.color.colorSecondary_15)
                            array[2] = res.getColor(R.color.colorTertiary_15)
                            list.add(array)
                        }
                        else -> {
                            // Any id outside 0..15 falls through to this entry.
                            val res = context.resources
                            val array = IntArray(3)

                            // On S or later it uses the system dynamic accent colors: tone 200
                            // when R.bool.dark is true and tone 600 otherwise. Earlier versions
                            // use the default resource colors.
                            if (AdLoader.isSOrLater()) {
                                if (res.getBoolean(R.bool.dark)) {
                                    array[0] = res.getColor(android.R.color.system_accent1_200)
                                    array[1] = res.getColor(android.R.color.system_accent2_200)
                                    array[2] = res.getColor(android.R.color.system_accent3_200)
                                } else {
                                    array[0] = res.getColor(android.R.color.system_accent1_600)
                                    array[1] = res.getColor(android.R.color.system_accent2_600)
                                    array[2] = res.getColor(android.R.color.system_accent3_600)
                                }

                            } else {
                                array[0] = res.getColor(R.color.colorPrimary_default)
                                array[1] = res.getColor(R.color.colorSecondary_default)
                                array[2] = res.getColor(R.color.colorTertiary_default)
                            }

                            list.add(array)
                        }
                    }
                }

                // Size 1 on tablet configurations, 2 otherwise; it is passed as the dialog's
                // "size" argument.
                val displaySize = if (fragment.resources.getBoolean(com.jalvivex.calendarplus.integration.R.bool.tablet_config))
                    1
                else
                    2

                // The palette list is rebuilt on every click but is used only when the dialog is
                // first created. A cached dialog keeps the colors and selection it was built with.
                if (fragment.colorPicker == null) {
                    val preferences = fragment.getPreferences()

                    val key = "preferences_app_palette_theme"

                    // -1 is used as the selected palette when none has been stored yet.
                    val defaultValue = -1
                    val result = preferences.getInt(key, defaultValue)

                    val dialog = ColorPaletteDialogFragment().apply {
                        themeColors = list
                        arguments = Bundle().apply {
                            putInt("title_id", com.jalvivex.widgets.presentation.R.string.theme_palette_title)
                            putInt("columns", 4)
                            putInt("size", displaySize)
                        }

                        // Flatten the palettes into one array, three colors per palette
                        val source = themeColors
                        if (source != null) {
                            val count = source.size
                            paletteColors = IntArray(count * 3)
                            var index = 0
                            for (i in 0 until count) {
                                val palette = themeColors!![i] as IntArray
                                for (j in 0 until 3) {
                                    paletteColors!![index] = palette[j]
                                    index++
                                }
                            }
                        }

                        selectedPalette = result
                    }
                    fragment.colorPicker = dialog

                    // A selected palette is forwarded to SwitchFunction(8, fragment), which
                    // handles it outside this class.
                    dialog.listener = ColorSelectionListener { SwitchFunction(8, fragment).invoke(it) }
                }

                val fragmentManager = fragment.activity?.supportFragmentManager
                if (fragmentManager != null) {
                    // As in the other dialog branches, flushing first keeps a quick second click
                    // from adding the same instance again.
                    fragmentManager.executePendingTransactions()
                    fragment.colorPicker?.let {

                        if (!it.isAdded) {
                            fragment.colorPicker?.show(
                                fragmentManager,
                                "ColorPalettePickerDialog",
                            )
                        }
                    }
                }


                return true
            }
            else -> {
                // Any kind not listed posts DispatchRunnable(24, fragment) to the current thread's
                // looper, so it runs after this click callback has returned.
                val handler = Handler()
                handler.post(DispatchRunnable(24, fragment))
                return true
            }
        }

        // Only kind 0 reaches this return; every other branch returns inside the when.
        return true
    }

    /**
     * Returning true in every branch lets the preference persist newValue, which each branch casts
     * to Boolean.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (kind) {
            5 -> {
                // Kind 5 updates the in-memory show-all flag. Turning it on also clears the stored
                // calendar selection (putString with null removes the key) and the in-memory copy.
                // Turning it off leaves any earlier selection in place.
                CalendarDisplaySettings.showAllCalendars = newValue as Boolean
                val isChecked = newValue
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
                // Kind 6 enables the orientation list only while this switch is off.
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
                // The home time zone is written using the activity, so the fragment must be
                // attached or requireActivity throws.
                HomeTimeZone.setHomeTimeZone(activity, DefaultLocale!!)
                return true
            }
        }
    }

    /**
     * Called on the kind 7 instance attached to the sort dialog. It saves the order asynchronously
     * under the key that kind 4 reads when the dialog next opens.
     */
    override fun onSortOrderSelected(sortOrder: String?) {
        val sharedPrefs = fragment.getPreferences()
        val editor: SharedPreferences.Editor = sharedPrefs.edit()
        editor.putString("preferences_event_sort_order", sortOrder)
        editor.apply()
    }

    /**
     * Dismissing the priority dialog leaves the stored priorities unchanged.
     */
    override fun onDismissed(accountKey: String?) {
    }

    /**
     * Called on the kind 8 instance attached to the priority dialog. It stores the string that
     * kind 3 loads into accountKey the next time the dialog opens.
     */
    override fun submit(calendarPriorities: String?) {
        val sharedPrefs = fragment.getPreferences()
        val editor: SharedPreferences.Editor = sharedPrefs.edit()
        editor.putString("preferences_calendar_priorities", calendarPriorities)
        editor.apply()
    }

}
