package commands

import app.widget.events.WidgetEvent

/** The preset dialog's work is done: it goes away (PresetLoadAction hands it to the view model). */
data object DismissEvent : WidgetEvent
