package domain

import app.calendar2.CalendarSettingsView

/**
 * Month drawing settings of a themed surface (a month widget): besides the month options, its
 * header band's colour (Int.MIN_VALUE = the colour provider's), transparency (0 opaque .. 255),
 * theme type (0 light) and whether its header is the large one.
 */
interface ThemedMonthByWeekDrawingSettings : CalendarSettingsView {
    val headerBackgroundColor: Int
    val transparency: Int
    val themeType: Int
    val largeHeader: Boolean
}
