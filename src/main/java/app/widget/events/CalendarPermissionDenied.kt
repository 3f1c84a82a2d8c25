package app.widget.events

/** The calendar permission request (code 100) was denied. */
data object CalendarPermissionDenied : WidgetEvent
