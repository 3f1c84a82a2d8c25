package app.effect

/** The calendars the widget shows were chosen: their ids joined with commas (null = default). */
data class NameChangedEvent(val selectedIds: String?) : SetSettingAction
