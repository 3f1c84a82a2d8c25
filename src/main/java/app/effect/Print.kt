package app.effect

/** The print menu item was chosen on the month-by-week settings screen. */
data object Print : SetSettingAction
