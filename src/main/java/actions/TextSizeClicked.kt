package actions

import app.calendar.action.SetAction

/** The start hour text: pick the first visible hour. */
data object TextSizeClicked : SetAction
