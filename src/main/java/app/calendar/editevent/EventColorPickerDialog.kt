package app.calendar.editevent

import colorpicker.ColorPickerDialogFragment

/**
 * The editor's event colour picker (EditEventClickListener kind 0): the colour picker over the
 * calendar account's event colours, which also knows the calendar's own colour index.
 */
class EventColorPickerDialog : ColorPickerDialogFragment() {
    /** Colour index of the event's calendar. */
    @JvmField var calendarColorIndex = -1
}
