package app.theme

import android.graphics.Color
import androidx.core.graphics.ColorUtils

/**
 * Colors for drawing events and calendars. [darkTheme] tells whether the app currently draws on a
 * dark background; [defaultMode] is the colour mode a widget settings screen last chose (1, the
 * display colour, until then).
 */
object EventColors : app.calendar2.ColorResolver {
    @JvmField
    @Volatile
    var darkTheme: Boolean = false

    @JvmField
    @Volatile
    var defaultMode: Int = 1

    /** The stored calendar or event colour as shown on screen: always fully opaque. */
    @JvmStatic
    fun getDisplayColor(color: Int): Int = ColorUtils.setAlphaComponent(color, 255)

    override fun getColor(color: Int): Int = getDisplayColor(color)

    /**
     * Mode 0 keeps the stored colour (made opaque); any other mode uses the display colour, which
     * on a dark background is darkened by a fifth so light text stays readable on it.
     */
    @JvmStatic
    fun resolveColor(mode: Int, color: Int, dark: Boolean): Int {
        val display = getDisplayColor(color)
        if (mode == 0 || !dark) {
            return display
        }
        return ColorUtils.blendARGB(display, Color.BLACK, 0.2f)
    }

    /** Same as [resolveColor] with mode 1 when [highlight] is set and mode 0 otherwise. */
    @JvmStatic
    fun resolveColor(highlight: Boolean, color: Int, dark: Boolean): Int =
        resolveColor(if (highlight) 1 else 0, color, dark)

    /** Half-way between the colour and white, used for past events. */
    @JvmStatic
    fun toLightVariant(color: Int): Int = ColorUtils.blendARGB(color, Color.WHITE, 0.5f)

    @JvmStatic
    fun withAlpha(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha.coerceIn(0, 255))

    /**
     * True when text in [textColor] would be hard to read on [background]: their contrast ratio is
     * below 3:1. Callers then switch the text to a fixed dark colour.
     */
    @JvmStatic
    fun isCompatible(background: Int, textColor: Int): Boolean =
        ColorUtils.calculateContrast(
            ColorUtils.setAlphaComponent(textColor, 255),
            ColorUtils.setAlphaComponent(background, 255)
        ) < 3.0
}
