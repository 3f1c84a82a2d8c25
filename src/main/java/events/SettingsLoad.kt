package events

import app.calendar2.WidgetSettings

/** A preset's settings, to be applied to the widget being configured. */
data class SettingsLoad(val settings: WidgetSettings)
