package app.calendar.action

/** The print menu item was chosen on the day-and-week settings screen. */
data object HandlePrintFromToolbar : SetAction
