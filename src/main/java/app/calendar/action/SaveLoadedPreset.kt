package app.calendar.action

/** The "save loaded preset" menu item was chosen on the day-and-week settings screen. */
data object SaveLoadedPreset : SetAction
