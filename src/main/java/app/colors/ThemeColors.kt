package app.colors

/**
 * Text colours of the month-by-week widget's header themes, which the widget hands its renderer:
 * primary for the days of the shown month, secondary for the other days and labels (see
 * MonthByWeekDrawer.primaryColor). 0 would leave the renderer's own colour.
 */
object ThemeColors {
    /** colourboard headers (theme 2) */
    const val headerSecondary = 0x8A000000.toInt()
    /** darkness: light text on the dark background */
    const val darknessPrimary = 0xFFFFFFFF.toInt()
    const val darknessSecondary = 0xB3FFFFFF.toInt()
    /** brightness: dark text on the light background */
    const val brightnessPrimary = 0xDE000000.toInt()
    const val brightnessSecondary = 0x8A000000.toInt()
    const val modernSecondary = 0x8A000000.toInt()
    const val classicSecondary = 0x8A000000.toInt()
    /** the translucent skins over the widget's background picture */
    const val translucentSecondary = 0x99000000.toInt()
    const val translucentDarkSecondary = 0xB3FFFFFF.toInt()
}
