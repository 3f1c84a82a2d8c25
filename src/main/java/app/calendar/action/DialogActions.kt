package app.calendar.action

// The day & week settings screen's dialog answers (DialogActionListener by index), written from
// that listener: 0 discards the screen's changes, 1 confirms deleting the loaded preset; 3 to 13
// are the colour picker's "default" button on each colour panel.

/** Discard in the unsaved-changes dialog. */
object DialogDismissEvent : SetAction

/** OK in the delete-preset dialog. */
object ClearEvent : SetAction

/** Default colour chosen for the line, today, header, header text, day label, day label background, hour text, hour background, background, past time background and event text panels. */
object ConfirmEvent : SetAction
object CancelEvent : SetAction
object ResetEvent2 : SetAction
object ApplyEvent : SetAction
object ToggleEvent : SetAction
object SaveEvent : SetAction
object RefreshEvent : SetAction
object OpenEvent : SetAction
object CloseEvent2 : SetAction
object DeleteEvent : SetAction
object DialogChoiceEvent : SetAction
