package app.effect

/** The "delete current preset" menu item was chosen on the month-by-week settings screen. */
data object DeletePreset : SetSettingAction
