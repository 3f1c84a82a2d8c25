package app.effect

/** The "load preset" menu item was chosen on the month-by-week settings screen. */
data object LoadPreset : SetSettingAction
