package app.callbacks

import actions.SelectNameAction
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
import colorpicker.LoadColorsJob
import colorpicker.OnColorSelectedListener
import colorpicker.SaveColorJob
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jalvivex.calendarplus.integration.R
import com.jalvivex.core.shared.preferences.IntegerListPreference
import com.jalvivex.vera.calendarplus.notification.QuickAddNotificationService
import dialogs.CancelListener
import calendar.settings.wizard.EventOrderFragment
import calendar.settings.wizard.SettingsClickListener
import factory.ColorPickerFactory
import premium.UpgradeState
import quickresponse.DialogButtonListener
import quickresponse.InputShowListener
import quickresponse.QuickResponsePreferencesFragment
import app.preferences.BasePreferencesFragment
import app.preferences.DialogShowListener
import app.preferences.DurationPickerListener
import settings.NotificationPreferencesFragment
import app.preferences.PresetNameWatcher
import app.preferences.QuickAddPreferencesFragment
import timezone.TimeZoneHelper
import viewmodel.EventOrderStore
import viewmodel.EventOrderViewModel
import java.util.TimeZone

/**
 * Each method casts target to the type that its kind expects. A mismatched kind and target throws
 * ClassCastException.
 */
class MultiCallback(val kind: Int, val target: Any?) :
    H2.b_2,
    OnColorSelectedListener,
    Preference.OnPreferenceClickListener,
    Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (kind) {
            17 -> {
                val fragment = target as BasePreferencesFragment
                val stringValue = newValue!!.toString()
                if (preference is ListPreference) {
                    val listPreference = preference
                    val index = listPreference.findIndexOfValue(stringValue)
                    // An unknown value clears the summary instead of showing a stale entry.
                    preference.setSummary(if (index >= 0) listPreference.entries[index] else null)
                    if (listPreference is IntegerListPreference) {
                        try {
                            // If the value is not in the list, the index is negative and the
                            // lookup throws. As with a non-integer value, the exception is
                            // swallowed and the bind is skipped.
                            fragment.onBindPreference(preference, listPreference.entryValues[index].toString().toInt())
                        } catch (_: Exception) {
                        }
                    }
                } else {
                    preference.setSummary(stringValue)
                }

                return true
            }

            else -> {
                val mainFragment = target as NotificationPreferencesFragment
                val enabled = newValue as Boolean
                // Turning the option on while an upgrade is needed shows the dialog and returns
                // false. The preference then keeps its old value and no service is started.
                if (enabled && (mainFragment.upgradeState.value as UpgradeState).needsUpgrade()) {
                    UpgradeDialogHelper.instance.showUpgradeDialog(mainFragment.x(), R.string.want_to_upgrade)
                    return false
                }
                val intent = Intent()
                // The intent action tells the service whether to add or remove the notification.
                if (enabled) intent.action = "add"
                else intent.action = "remove"

                intent.setClass(mainFragment.i0(), QuickAddNotificationService::class.java)
                mainFragment.i0().startService(intent)
                return true
            }
        }
    }

    override fun f(name: String?) {
        val fragment = target as EventOrderFragment

        ((fragment.viewModel.value as EventOrderViewModel).store.value as EventOrderStore).dispatch(SelectNameAction(name))
        if (name == null) {
            // A null name means no selection, so the default button is checked. This fails if the
            // binding is already gone.
            fragment.binding!!.defaultButton.isChecked = true
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            13 -> {
                val fragment = target as QuickResponsePreferencesFragment
                val context = fragment.x()
                if (context != null) {
                    val inflater = context.getSystemService("layout_inflater")
                    val layout = (inflater as LayoutInflater).inflate(R.layout.quick_response_edit, null, false)
                    val textView = layout.findViewById<View>(R.id.contents) as EditText
                    textView.setText(preference.k)
                    val builder = MaterialAlertDialogBuilder(context)
                    builder.setView(layout)
                    builder.z(android.R.string.ok, DialogButtonListener(textView, fragment, preference, 0))
                    builder.w(android.R.string.cancel, null)
                    val dialogE: Dialog = builder.create()
                    dialogE.setOnShowListener(InputShowListener(textView, 0))
                    dialogE.show()
                }
                // This returns true even when there is no context and no dialog is shown.
                return true
            }

            else -> {
                val fragment = target as QuickAddPreferencesFragment
                val inflater = fragment.i0().getLayoutInflater()
                val view = inflater.inflate(R.layout.new_local_calendar, null)
                val editText = view.findViewById<View>(R.id.calendar_name_edittext) as EditText
                val imageButton = view.findViewById<View>(R.id.calendar_color_image) as ImageButton
                val materialAlertDialogBuilder = MaterialAlertDialogBuilder(fragment.i0())
                materialAlertDialogBuilder.z(android.R.string.ok, DialogButtonListener(editText, imageButton, fragment, 5))
                materialAlertDialogBuilder.w(android.R.string.cancel, CancelListener(7))
                materialAlertDialogBuilder.setView(view)
                val alertDialogE = materialAlertDialogBuilder.create()
                editText.addTextChangedListener(PresetNameWatcher(alertDialogE, 1))
                fragment.timezoneButton = view.findViewById<View>(R.id.timezone_button) as TextView?
                val calendarTimezoneId = TimeZone.getDefault().getID()
                val gmtDisplayName = (fragment.timeZoneHelper.value as TimeZoneHelper).getGmtDisplayName(fragment.i0(), calendarTimezoneId, System.currentTimeMillis())
                fragment.timezoneButton?.setTag(calendarTimezoneId)
                fragment.timezoneButton?.setText(gmtDisplayName)
                fragment.timezoneButton?.setOnClickListener(SettingsClickListener(8, fragment))
                val isTablet = fragment.E().getBoolean(R.bool.tablet_config)
                val existingPicker =
                    fragment
                        .i0()
                        .w()
                        .E("ColorPickerDialog") as m1.p_2?
                existingPicker?.u0(false, false)
                // The picker is given -1L. In onColorSelected, a calendarId of -1L skips the
                // provider write but still fires the callback.
                val colorPicker = ColorPickerFactory.newInstance(-1L, isTablet)
                colorPicker.colorCallback = Z1.r_2(imageButton, colorPicker)
                colorPicker.lifecycleScope.launch(block = LoadColorsJob(colorPicker, null) as suspend CoroutineScope.() -> Unit)
                imageButton.setOnClickListener(DurationPickerListener(0, fragment, colorPicker))
                alertDialogE.setOnShowListener(DialogShowListener(alertDialogE, editText, 0))
                alertDialogE.setTitle(R.string.new_local_calendar_title)
                alertDialogE.show()
                return true
            }
        }
    }

    override fun onColorSelected(color: Int) {
        when (kind) {
            9 -> {
                val fragment = target as CalendarColorPickerDialog
                // Choosing the color already selected does nothing: there is no write and no
                // callback.
                if (color != fragment.selectedColor) {
                    if (fragment.calendarId != -1L) {
                        val values = ContentValues()
                        // The provider stores the key mapped from the color rather than the color
                        // value.
                        values.put("calendar_color_index", fragment.colorKeys.get(color))
                        fragment.lifecycleScope.launch(block = SaveColorJob(fragment, values, null) as suspend CoroutineScope.() -> Unit)
                    }
                    fragment.colorCallback?.onColorSelected(color)
                }
            }

            else -> {
                (target as v6.c_2?)?.k(color)
            }
        }
    }
}
