package app.calendar.action

/** The "delete current preset" menu item was chosen on the day-and-week settings screen. */
data object DeleteCurrentPreset : SetAction
