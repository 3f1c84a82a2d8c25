package app.widget.events

/** The storage permission for the background image (request 105) was granted. */
data object ExtraPermissionRequestGranted : WidgetEvent
