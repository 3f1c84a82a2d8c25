package app.effect

/** Toolbar home (up) was pressed on the month-by-week settings screen. */
data object HomeClicked : SetSettingAction
