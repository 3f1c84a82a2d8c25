package app.effect

/** The positive button of a widget settings confirmation dialog (save and close) was pressed. */
data object DialogConfirmed : SetSettingAction
