package app.calendar.action

/** The day & week preview has the widget's settings, days and events and a size (StateUpdateLambda): the screen redraws it. */
data object CloseEvent : SettingsEvent
