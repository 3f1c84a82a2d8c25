package app.widget.events

/** Back was pressed while the settings differ from those the screen opened with. */
data object BackPressedWithChanges : WidgetEvent
