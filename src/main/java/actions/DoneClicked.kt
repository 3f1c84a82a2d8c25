package actions

import app.calendar.action.SetAction

/** The day & week settings screen's done button: save and leave. */
data object DoneClicked : SetAction
