package app.effect

/** The widget's calendar priorities were chosen: the comma-separated calendar ids (or null). */
data class TitleChangedEvent(val value: String?) : SetSettingAction
