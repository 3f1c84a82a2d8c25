package commands

import app.widget.events.WidgetEvent

/** A preset was loaded: the screen's state starts afresh from the loaded settings. */
data object ResetEvent : WidgetEvent
