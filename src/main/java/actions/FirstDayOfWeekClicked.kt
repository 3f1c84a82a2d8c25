package actions

import app.calendar.action.SetAction

/** The end hour text: pick the last visible hour. */
data object FirstDayOfWeekClicked : SetAction
