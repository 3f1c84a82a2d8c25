package domain

import app.calendar2.CalendarSettingsView

/**
 * Month drawing settings of a themed surface (a month widget): besides the month options, its
 * header band's colour (Int.MIN_VALUE = the colour provider's), transparency (0 opaque .. 255),
 * theme type (0 light) and whether its header is the large one; its weekday labels' alignment
 * (0 start, 1 centre, 2 end) and format (0 "Mon", 1 "M", 2 "Monday").
 */
interface ThemedMonthByWeekDrawingSettings : CalendarSettingsView {
    val headerBackgroundColor: Int
    val transparency: Int
    val themeType: Int
    val largeHeader: Boolean
    val dayOfWeekAlignment: Int get() = 1
    val dayOfWeekFormat: Int get() = 0
}
