package actions

import app.calendar.action.SetAction

/** The calendars-to-display button. */
data object AlphaClicked : SetAction
