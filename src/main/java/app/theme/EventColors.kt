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

    /**
     * The known palette colours (the calendar colours, then the event colours) and the darker
     * shade each is drawn in; the same table as WeeklyTask's. The new calendar colour picker offers
     * only the calendar colours listed here.
     */
    @JvmField
    val darkColors: Map<Int, Int> = hashMapOf(
        -509406 to -2883584,
        -370884 to -831459,
        -35529 to -1152256,
        -21178 to -1076736,
        -339611 to -672219,
        -267901 to -1914036,
        -4989844 to -4208334,
        -8662712 to -8670655,
        -15292571 to -16089278,
        -12396910 to -16738937,
        -7151168 to -13388167,
        -6299161 to -16606492,
        -6306073 to -12483341,
        -11958553 to -12624727,
        -6644481 to -8878646,
        -4613377 to -5071654,
        -5997854 to -6395473,
        -3312410 to -7527511,
        -3365204 to -5500074,
        -618062 to -2680225,
        -3118236 to -1737870,
        -5475746 to -8891321,
        -4013374 to -10263709,
        -3490369 to -5792882,
        -2350809 to -2883584,
        -18312 to -831459,
        -272549 to -672219,
        -11421879 to -16089278,
        -8722497 to -13388167,
        -12134693 to -16606492,
        -11238163 to -12624727,
        -5980676 to -8878646,
        -2380289 to -7527511,
        -30596 to -1737870,
        -1973791 to -10263709,
    )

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
