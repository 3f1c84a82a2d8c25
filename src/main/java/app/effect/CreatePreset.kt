package app.effect

/** The "create preset" menu item was chosen on the month-by-week settings screen. */
data object CreatePreset : SetSettingAction
