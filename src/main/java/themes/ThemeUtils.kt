package themes

import domain.ThemedMonthByWeekDrawingSettings

object ThemeUtils {
    /** Settings carry a theme (header colour, transparency, theme type) when they are themed settings. */
    @JvmStatic
    fun isThemed(settings: Any?): Boolean = settings is ThemedMonthByWeekDrawingSettings
}
