/*
 * Serves as both the change listener for the snooze-per-event switch and the click listener for
 * the ringtone row of NotificationPreferencesFragment. A change that turns the switch on is
 * refused, with an upgrade dialog, when the premium status requires an upgrade; turning it off is
 * always accepted. A click on Android O and later opens the system settings for the app's
 * notification channel and sets the fragment flag that onStart reads on return. On older versions
 * it opens the ringtone picker with request code 0, whose result onActivityResult stores.
 */
package app.preferences

import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.preference.Preference
import app.premium.PremiumStatus
import app.calendar.event.EditorPreferences
import app.premium.UpgradeDialogHelper
import com.jalvivex.calendarplus.integration.R

class RingtonePreferenceListener(
    private val fragment: NotificationPreferencesFragment
) : Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // newValue is cast to Boolean, so this listener only suits switch preferences.
        if (newValue as Boolean && (fragment.premiumLazy.value as PremiumStatus).isUpgradeRequired()) {
            UpgradeDialogHelper.instance.showUpgradeDialog(
                fragment.activity,
                R.string.want_to_upgrade
            )
            // Returning false leaves the switch in its previous, off state.
            return false
        }
        return true
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Set before leaving the app, so the fragment's next onStart re-reads the channel
                // sound the user may have changed.
                channelSettingsOpened = true
                val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                intent.putExtra(
                    Settings.EXTRA_APP_PACKAGE,
                    requireActivity().packageName
                )
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, EditorPreferences.getNotificationChannelId(activity))
                startActivity(intent)
            } else {
                // A stored URI is used first. With no stored URI and no explicit choice, the
                // system default is used and saved. With no stored URI after an explicit choice,
                // ringtoneUri stays null and the picker opens with nothing selected.
                var ringtoneUri: Uri? = null
                val uriString =
                    getSharedPrefs().getString("preferences_alerts_ringtone", null)
                val b = getSharedPrefs().getBoolean("alarm_set_explicitly_by_user", false)
                if (uriString != null) {
                    ringtoneUri = Uri.parse(uriString)
                } else if (!b) {
                    ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(
                        activity,
                        RingtoneManager.TYPE_NOTIFICATION
                    )
                    if (ringtoneUri != null) {
                        val ringtone =
                            RingtoneManager.getRingtone(activity, ringtoneUri)
                        if (ringtone != null) {
                            val editor = getSharedPrefs().edit()
                            editor.putString(
                                "preferences_alerts_ringtone",
                                ringtoneUri.toString()
                            )
                            editor.putString("ringtoneName", ringtone.getTitle(activity))
                            editor.apply()
                        }
                    }
                }
                val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION)
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, ringtoneUri)
                // The current ringtone is passed as both the existing and the default URI, and the
                // separate default entry is hidden.
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, ringtoneUri)
                intent.putExtra(
                    RingtoneManager.EXTRA_RINGTONE_TITLE,
                    resources.getString(R.string.preferences_alerts_ringtone_title)
                )
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, false)
                // Request code 0 is what NotificationPreferencesFragment.onActivityResult checks
                // for.
                startActivityForResult(intent, 0)
            }
        }
        // The click is always reported as handled, on both paths.
        return true
    }
}
