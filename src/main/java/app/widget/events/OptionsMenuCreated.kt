package app.widget.events

/** The settings screen's options menu has been created; menu visibility can now be applied. */
data object OptionsMenuCreated : WidgetEvent
