package app.widget.events

/** The month-by-week settings screen's widget settings are loaded (and migrated, SettingsMigrator). */
data object Initialized : WidgetEvent
