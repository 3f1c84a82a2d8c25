package actions

import app.calendar.action.SetAction

/** The upgrade button. */
data object ThemeClicked : SetAction
