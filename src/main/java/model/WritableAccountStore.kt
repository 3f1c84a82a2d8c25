package model

import android.content.Context
import android.content.SharedPreferences
import app.calendar.event.PreferenceDefaults
import app.calendar2.AccountStore

/**
 * The app's settings store behind the Koin key AccountStore (CalendarSettings' settingsFlow,
 * EventDialogFactory, EventActionsMenu); only through it does CalendarSettings.refreshSettings
 * publish. isWritable is the 24-hour clock: the new-event dialog adds DateUtils.FORMAT_24HOUR by
 * it. The other members read the settings that refreshSettings publishes with it.
 */
class WritableAccountStore(private val context: Context, private val preferences: SharedPreferences) : AccountStore {
    override fun isWritable(): Boolean = PreferenceDefaults.is24HourFormat(context)

    override fun getAccessLevel(): Int = preferences.getInt("firstDayOfWeek", 1)

    override fun isReadOnly(): Boolean = preferences.getBoolean("preferences_hide_declined", false)

    override fun isVisible(): Boolean = preferences.getBoolean("preferences_dim_past_events", false)
}
