/*
 * Drives the notification settings screen: the alerts, vibrate and snooze-per-event switches, the
 * ringtone and the default snooze. On Android O and later the ringtone belongs to the app's
 * notification channel, so its sound URI and title are copied into shared preferences. Before O,
 * shared preferences hold the ringtone, with the system default notification sound as a fallback,
 * and the ringtone picker result arrives in onActivityResult. RingtonePreferenceListener handles
 * clicks on the ringtone row and the premium check on snooze-per-event. On O and later it sets
 * channelSettingsOpened, and onStart consumes that flag to re-read the channel sound after the
 * user returns.
 */
package app.preferences

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import app.calendar.editevent.EventReminderFormatter
import app.calendar.event.EditorPreferences
import app.calendar3.KoinProvider
import androidx.fragment.app.DialogFragment
import com.jalvivex.calendarplus.integration.R
import com.jalvivex.vera.calendarplus.activities.PreferencesActivity

class NotificationPreferencesFragment : BasePreferencesFragment() {

    // Set when the system channel settings were opened, so the ringtone summary is refreshed on return
    var channelSettingsOpened: Boolean = false
    /**
     * Resolved on first use; RingtonePreferenceListener casts the value to PremiumStatus to decide
     * whether enabling snooze-per-event needs an upgrade.
     */
    @JvmField val premiumLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinProvider(13, this))

    @JvmField var pickerDialog: DialogFragment? = null

    /**
     * Each list is built on first access by a ReminderListSupplier with its own selector. The
     * default-snooze code relies on the value list and label list lining up, so the label for a
     * value sits at that value's index.
     */
    val snoozeEntries = lazy(ReminderListSupplier(this, 0))
    val snoozeEntryValues = lazy(ReminderListSupplier(this, 1))
    private val snoozeValues = lazy(ReminderListSupplier(this, 2))
    private val snoozeLabels = lazy(ReminderListSupplier(this, 3))

    fun getSnoozeLabels(): ArrayList<String> {
        @Suppress("UNCHECKED_CAST")
        return snoozeLabels.value as ArrayList<String>
    }

    fun getSnoozeValues(): ArrayList<Int> {
        @Suppress("UNCHECKED_CAST")
        return snoozeValues.value as ArrayList<Int>
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 matches the ringtone picker started by RingtonePreferenceListener on
        // versions before O.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            if (activity != null && data != null) {
                // A null picked URI gives a null title and null stored strings, so nothing is kept
                // as the ringtone.
                val uri: Uri? = data.getParcelableExtra<Uri>(
                    RingtoneManager.EXTRA_RINGTONE_PICKED_URI
                )
                val uriString = uri?.toString()
                val ringtone = RingtoneManager.getRingtone(activity, uri)
                val title: String? = if (uri != null) {
                    ringtone?.getTitle(activity)
                } else {
                    null
                }
                val editor: SharedPreferences.Editor = getSharedPrefs().edit()
                editor.putString(
                    "preferences_alerts_ringtone",
                    uriString
                )
                // Recording an explicit choice stops onCreatePreferences and the click listener
                // from later replacing an empty ringtone with the system default.
                editor.putBoolean(
                    "alarm_set_explicitly_by_user", true
                )
                editor.putString(
                    "ringtoneName", title
                )
                editor.apply()
                val changeRingtone = findPreference<Preference>(
                    "ringtoneName"
                )
                // Updated here directly because onCreatePreferences does not run again when the
                // picker returns.
                changeRingtone?.summary = title
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the action bar title set in onStart; the activity is null once the fragment is
        // detached.
        val activity: PreferencesActivity? = this.activity as PreferencesActivity?
        if (activity != null) {
            activity.resetTitle()
        }
    }

    override fun onStart() {
        super.onStart()
        val activity: AppCompatActivity? = this.activity as AppCompatActivity?
        if (activity != null) {
            val ab: ActionBar? = activity.supportActionBar
            if (ab != null) {
                ab.setTitle(R.string.preferences_alerts_title)
            }
        }
        if (channelSettingsOpened) {
            // The flag is cleared before the channel is read, so the re-read happens once per
            // visit to the system settings.
            channelSettingsOpened = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val changeRingtone = findPreference<Preference>(
                    "ringtoneName"
                )
                val notificationManager = requireActivity().getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
                val channel = notificationManager.getNotificationChannel(
                    EditorPreferences.getNotificationChannelId(this.activity)
                )
                // A channel without sound leaves the stored values alone; the summary below is
                // still refreshed from whatever name is stored.
                val uri = channel.sound
                if (uri != null) {
                    val ringtone = RingtoneManager.getRingtone(this.activity, uri)
                    val editor: SharedPreferences.Editor = getSharedPrefs().edit()
                    editor.putString(
                        "preferences_alerts_ringtone",
                        uri.toString()
                    )
                    if (ringtone != null) {
                        editor.putString("ringtoneName", ringtone.getTitle(this.activity))
                    }
                    editor.apply()
                }
                // Falls back to an empty summary when no ringtone name has ever been stored.
                changeRingtone!!.summary = getSharedPrefs().getString("ringtoneName", "")
            }
        }
    }

    override fun onCreatePreferences(p0: Bundle?, p1: String?) {
        // The XML must be inflated before any findPreference call below, or those lookups find
        // nothing.
        setPreferencesFromResource(R.xml.notification_preferences, p1)
        super.onCreatePreferences(p0, p1)

        // Alert
        var checkbox = findPreference<SwitchPreferenceCompat>(
            "preferences_alerts"
        )!!
        var preferences = getSharedPrefs()
        // Alerts default to on when the key has never been written.
        checkbox.isChecked = preferences.getBoolean(checkbox.key, true)

        // Ringtone
        val changeRingtone = findPreference<Preference>(
            "ringtoneName"
        )
        var ringtoneName: String? = null
        // On O and later the channel's sound wins over anything stored, and it is copied into
        // preferences each time the screen is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = requireActivity().getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            val channel = notificationManager.getNotificationChannel(
                EditorPreferences.getNotificationChannelId(activity)
            )
            val uri = channel.sound
            if (uri != null) {
                val ringtone = RingtoneManager.getRingtone(activity, uri)
                val editor: SharedPreferences.Editor = getSharedPrefs().edit()
                editor.putString(
                    "preferences_alerts_ringtone",
                    uri.toString()
                )
                if (ringtone != null) {
                    editor.putString("ringtoneName", ringtone.getTitle(activity))
                }
                editor.apply()
            }
        } else {
            // Before O the system default notification sound is stored only when no ringtone is
            // stored and the user has never chosen one. If that lookup throws, the exception is
            // dropped and the preferences stay unset.
            val mAlertRingtone = getSharedPrefs().getString(
                "preferences_alerts_ringtone", null
            )
            val settingsHaveAlarm = getSharedPrefs().getBoolean(
                "alarm_set_explicitly_by_user", false
            )
            if (mAlertRingtone == null && !settingsHaveAlarm) {
                try {
                    val uri = RingtoneManager.getActualDefaultRingtoneUri(
                        activity,
                        RingtoneManager.TYPE_NOTIFICATION
                    )
                    if (uri != null) {
                        val ringtone = RingtoneManager.getRingtone(activity, uri)
                        if (ringtone != null) {
                            val editor: SharedPreferences.Editor = getSharedPrefs().edit()
                            editor.putString(
                                "preferences_alerts_ringtone",
                                uri.toString()
                            )
                            editor.putString(
                                "ringtoneName",
                                ringtone.getTitle(activity)
                            )
                            editor.apply()
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }

        // Read after whichever branch ran, so the summary shows the title just copied, or an empty
        // string.
        ringtoneName = getSharedPrefs().getString("ringtoneName", "")
        changeRingtone!!.summary = ringtoneName
        // Clicking opens the channel settings on O and later, or the ringtone picker on older
        // versions.
        changeRingtone.onPreferenceClickListener = RingtonePreferenceListener(this)

        // Alert vibrate
        checkbox = findPreference<SwitchPreferenceCompat>(
            "preferences_alerts_vibrate"
        )!!
        preferences = getSharedPrefs()
        checkbox.isChecked = preferences.getBoolean(checkbox.key, true)

        // Snooze per event
        checkbox = findPreference<SwitchPreferenceCompat>(
            "preferences_snooze_per_event"
        )!!
        preferences = getSharedPrefs()
        checkbox.isChecked = preferences.getBoolean(checkbox.key, false)
        // Turning this on is refused, with an upgrade dialog, when the premium status says an
        // upgrade is required.
        checkbox.onPreferenceChangeListener = RingtonePreferenceListener(this)

        // Default snooze
        val defaultSnooze = findPreference<Preference>(
            "preferences_default_snooze"
        )
        // Five is used when no default snooze has been stored.
        val snoozeValue = getSharedPrefs().getInt(
            "preferences_default_snooze",
            5
        )
        EventReminderFormatter.ensureSnoozeValue(
            activity,
            getSnoozeValues(),
            getSnoozeLabels(),
            snoozeValue
        )
        // The label lookup needs the stored value to be in the value list, since indexOf gives -1
        // for a missing value and get(-1) throws.
        val index = getSnoozeValues().indexOf(snoozeValue)
        val snoozeLabel: String = getSnoozeLabels().get(index)
        defaultSnooze?.summary = snoozeLabel
        if (defaultSnooze != null) {
            defaultSnooze.onPreferenceClickListener = SnoozePreferenceListener(this, defaultSnooze)
        }
    }
}
