package actions

import app.calendar.action.SetAction

/** The custom background image button: pick an image. */
data object BackgroundImageClicked : SetAction
