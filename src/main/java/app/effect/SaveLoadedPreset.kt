package app.effect

/** The "save loaded preset" menu item was chosen on the month-by-week settings screen. */
data object SaveLoadedPreset : SetSettingAction
