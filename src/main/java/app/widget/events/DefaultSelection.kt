package app.widget.events

/** Back pressed with unsaved changes on the day & week settings screen. */
data object DefaultSelection : WidgetEvent
