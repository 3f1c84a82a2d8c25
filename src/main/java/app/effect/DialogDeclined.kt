package app.effect

/** The negative button of a widget settings confirmation dialog (discard the changes) was pressed. */
data object DialogDeclined : SetSettingAction
