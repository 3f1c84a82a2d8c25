package app.calendar.action

/** The "create preset" menu item was chosen on the day-and-week settings screen. */
data object CreatePreset : SetAction
