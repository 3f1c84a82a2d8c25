package app.widget.events

/** The storage permission request (code 105) was denied. */
data object StoragePermissionDenied : WidgetEvent
