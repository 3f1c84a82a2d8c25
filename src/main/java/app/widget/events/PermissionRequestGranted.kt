package app.widget.events

/** The calendar permission (request 100) was granted. */
data object PermissionRequestGranted : WidgetEvent
