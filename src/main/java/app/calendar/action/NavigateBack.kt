package app.calendar.action

/** Toolbar home (up) was pressed on the day-and-week settings screen. */
data object NavigateBack : SetAction
