/*
 * Routes preference, click and colour-picker events to one of several handlers chosen by the
 * integer `kind`, with `target` cast to whatever object that handler needs. On a preference change
 * it either updates a summary and binds integer list values, or turns the quick-add notification
 * service on or off after an upgrade check. On a preference click it opens either a quick-response
 * edit dialog or a new-local-calendar dialog wired to a time-zone button and a colour picker. On a
 * colour pick it saves the calendar's colour index and forwards the colour, or calls `target` as a
 * function. The only state is the two constructor fields, and a `target` whose type doesn't match
 * the branch reached throws ClassCastException at the cast.
 */
package app.callbacks

import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.premium.UpgradeDialogHelper
import colorpicker.CalendarColorPickerDialog
import colorpicker.ColorButtonCallback
import colorpicker.LoadColorsJob
import com.android.colorpicker.ColorPickerSwatch.OnColorSelectedListener
import colorpicker.SaveColorJob
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jalvivex.calendarplus.integration.R
import com.jalvivex.core.shared.preferences.IntegerListPreference
import com.jalvivex.vera.calendarplus.notification.QuickAddNotificationService
import dialogs.CancelListener
import calendar.settings.wizard.SettingsClickListener
import factory.ColorPickerFactory
import monetization.ReminderStore
import quickresponse.DialogButtonListener
import quickresponse.InputShowListener
import quickresponse.QuickResponsePreferencesFragment
import app.preferences.BasePreferencesFragment
import app.preferences.DialogShowListener
import app.preferences.DurationPickerListener
import app.preferences.QuickAddPreferencesFragment
import app.preferences.PresetNameWatcher
import app.preferences.MainPreferencesFragment
import timezone.TimeZoneFormatter
import java.util.TimeZone

/**
 * Each method checks only one or two kinds and sends every other value to its `else` branch, so
 * `kind` must be paired with the listener role it is registered for.
 */
class MultiCallback(val kind: Int, val target: Any?) :
    OnColorSelectedListener,
    Preference.OnPreferenceClickListener,
    Preference.OnPreferenceChangeListener {
    /**
     * Returning true lets the preference store `newValue`, while false rejects the change and
     * keeps the old value.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (kind) {
            17 -> {
                val fragment = target as BasePreferencesFragment
                // A null `newValue` throws here before any summary is set.
                val stringValue = newValue!!.toString()
                if (preference is ListPreference) {
                    val listPreference = preference
                    // findIndexOfValue returns -1 for an unknown value, which leaves the summary
                    // null.
                    val index = listPreference.findIndexOfValue(stringValue)
                    preference.setSummary(if (index >= 0) listPreference.entries[index] else null)
                    if (listPreference is IntegerListPreference) {
                        // With an index of -1, or an entry value that is not a valid Int, the
                        // lookup throws inside this try and onBindPreference is skipped without
                        // any error shown.
                        try {
                            fragment.onBindPreference(preference, listPreference.entryValues[index].toString().toInt())
                        } catch (_: Exception) {
                        }
                    }
                } else {
                    // Preferences that are not list preferences show the raw string value as their
                    // summary.
                    preference.setSummary(stringValue)
                }

                return true
            }

            else -> {
                val mainFragment = target as QuickAddPreferencesFragment
                val enabled = newValue as Boolean
                // Only switching the preference on is gated, so turning it off always reaches the
                // service.
                if (enabled && (mainFragment.quickAddLazy.value as ReminderStore).isUpgradeRequired()) {
                    UpgradeDialogHelper.instance.showUpgradeDialog(mainFragment.activity, R.string.want_to_upgrade)
                    return false
                }
                val intent = Intent()
                // The service receives an explicit intent, and its action string tells it whether
                // to add or remove the notification.
                if (enabled) intent.action = "add"
                else intent.action = "remove"

                intent.setClass(mainFragment.requireActivity(), QuickAddNotificationService::class.java)
                mainFragment.requireActivity().startService(intent)
                return true
            }
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            13 -> {
                val fragment = target as QuickResponsePreferencesFragment
                val context = fragment.activity
                // When the fragment is detached no dialog appears, but the click is still reported
                // as handled.
                if (context != null) {
                    val inflater = context.getSystemService("layout_inflater")
                    val layout = (inflater as LayoutInflater).inflate(R.layout.quick_response_edit, null, false)
                    val textView = layout.findViewById<View>(R.id.contents) as EditText
                    // The editor starts with the preference's current title, and the OK listener
                    // receives the field, the fragment and the preference so it can apply the
                    // edit.
                    textView.setText(preference.title)
                    val builder = MaterialAlertDialogBuilder(context)
                    builder.setView(layout)
                    builder.setPositiveButton(android.R.string.ok, DialogButtonListener(textView, fragment, preference, 0))
                    // A null listener on Cancel just dismisses the dialog.
                    builder.setNegativeButton(android.R.string.cancel, null)
                    val dialogE: Dialog = builder.create()
                    dialogE.setOnShowListener(InputShowListener(textView, 0))
                    dialogE.show()
                }
                return true
            }

            else -> {
                val fragment = target as MainPreferencesFragment
                val inflater = fragment.requireActivity().getLayoutInflater()
                val view = inflater.inflate(R.layout.new_local_calendar, null)
                val editText = view.findViewById<View>(R.id.calendar_name_edittext) as EditText
                val imageButton = view.findViewById<View>(R.id.calendar_color_image) as ImageButton
                val materialAlertDialogBuilder = MaterialAlertDialogBuilder(fragment.requireActivity())
                materialAlertDialogBuilder.setPositiveButton(android.R.string.ok, DialogButtonListener(editText, imageButton, fragment, 5))
                materialAlertDialogBuilder.setNegativeButton(android.R.string.cancel, CancelListener(7))
                materialAlertDialogBuilder.setView(view)
                val alertDialogE = materialAlertDialogBuilder.create()
                editText.addTextChangedListener(PresetNameWatcher(alertDialogE, 1))
                // The time-zone view is kept on the fragment so other listeners can reach it, and
                // its tag holds the zone ID while its text shows the GMT display name.
                fragment.timeZoneText = view.findViewById<View>(R.id.timezone_button) as TextView?
                val calendarTimezoneId = TimeZone.getDefault().getID()
                val gmtDisplayName = (fragment.lazyTimeZoneFormatter.value as TimeZoneFormatter).getGmtDisplayName(fragment.requireActivity(), calendarTimezoneId, System.currentTimeMillis())
                fragment.timeZoneText?.setTag(calendarTimezoneId)
                fragment.timeZoneText?.setText(gmtDisplayName)
                fragment.timeZoneText?.setOnClickListener(SettingsClickListener(8, fragment))
                val isTablet = fragment.resources.getBoolean(R.bool.tablet_config)
                val existingPicker =
                    fragment
                        .requireActivity()
                        .supportFragmentManager
                        .findFragmentByTag("ColorPickerDialog") as androidx.fragment.app.DialogFragment?
                existingPicker?.dismiss()
                // The kind-9 branch below skips the database write when `calendarId` is -1, so if
                // this -1L becomes that ID the picker only reports the colour back through its
                // callback.
                val colorPicker = ColorPickerFactory.newInstance(-1L, isTablet)
                // The callback is set before colour loading is launched, so it is in place before
                // any colour can be selected.
                colorPicker.colorCallback = ColorButtonCallback(imageButton, colorPicker)
                colorPicker.lifecycleScope.launch(block = LoadColorsJob(colorPicker, null) as suspend CoroutineScope.() -> Unit)
                imageButton.setOnClickListener(DurationPickerListener(0, fragment, colorPicker))
                alertDialogE.setOnShowListener(DialogShowListener(alertDialogE, editText, 0))
                alertDialogE.setTitle(R.string.new_local_calendar_title)
                alertDialogE.show()
                return true
            }
        }
    }

    /**
     * Choosing the colour that is already selected does nothing at all.
     */
    override fun onColorSelected(color: Int) {
        when (kind) {
            9 -> {
                val fragment = target as CalendarColorPickerDialog
                if (color != fragment.selectedColor) {
                    if (fragment.calendarId != -1L) {
                        val values = ContentValues()
                        // The stored value is the key mapped from the colour, not the colour
                        // integer itself.
                        values.put("calendar_color_index", fragment.colorKeys.get(color))
                        fragment.lifecycleScope.launch(block = SaveColorJob(fragment, values, null) as suspend CoroutineScope.() -> Unit)
                    }
                    // The callback runs even when `calendarId` is -1, which means the database
                    // write is skipped but the colour change is still reported.
                    fragment.colorCallback?.onColorSelected(color)
                }
            }

            else -> {
                (target as kotlin.jvm.functions.Function1<Int, Unit>?)?.invoke(color)
            }
        }
    }
}
