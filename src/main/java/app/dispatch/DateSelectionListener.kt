package app.dispatch

/**
 * What a picker dialog keeps of the screen that opened it, to act on it after the user's choice:
 * the settings screen ([preferencesFragment]) and the screen showing the picker ([holidayScreen]);
 * DialogClickHandler refreshes the widgets through them after a holiday filter change. [T] is the
 * type of value the picker reports (CopyToCalendarsDialog: a calendar id).
 */
class DateSelectionListener<T>(
    @JvmField val preferencesFragment: Any?,
    @JvmField val holidayScreen: Any?,
)
