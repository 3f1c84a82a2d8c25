package app.calendar.selector

import android.util.SparseIntArray
import colorpicker.CalendarColorPickerDialog

/** The calendar colour picker, as initColors and queryColors name it. */
typealias WidgetViews = CalendarColorPickerDialog

/** The provider gave no cursor: the picker gets no colours. */
fun NoCursorColors(views: WidgetViews) {
    ReminderViewModel(views, SparseIntArray(), IntArray(0))
}

/** No calendar colour is stored: the picker gets no colours. */
fun EmptyCursorColors(views: WidgetViews) {
    ReminderViewModel(views, SparseIntArray(), IntArray(0))
}

/**
 * Hands the loaded [colors] to the picker, with [colorKeys] (shown colour -> its colour key) for
 * the write of a picked colour; the selection stays as it was.
 */
fun ReminderViewModel(views: WidgetViews, colorKeys: SparseIntArray, colors: IntArray) {
    views.colorKeys = colorKeys
    views.setColors(colors, views.selectedColor)
}
