package events

import app.calendar.action.SettingsEvent

/** Asks the day & week settings screen to open the system's image picker for the widget's background. */
data object PickImageEvent : SettingsEvent
