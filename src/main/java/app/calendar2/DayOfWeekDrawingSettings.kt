/*
 * Bundles the values used to draw a day-of-week row into one immutable value and gives it value
 * equality. Kotlin's generated equals and hashCode for a data class compare array properties by
 * reference. They are overridden here so that two instances built from separate but equal day-name
 * arrays count as equal and hash alike.
 */
package app.calendar2

data class DayOfWeekDrawingSettings(
    val drawBackground: Boolean,
    val firstDayOfWeek: Int,
    val dayOfWeekAlignment: Int,
    val dayOfWeekFormat: Int,
    val dayOfWeekTextColor: Int,
    val dayOfWeekBgColor: Int,
    val alpha: Int,
    val todayHighlightColor: Int,
    val showSaturday: Boolean,
    val showSunday: Boolean,
    val daysOfWeek: Array<String>,
    val daysOfWeekShort: Array<String>,
    val layoutHelper: LayoutSource,
    val top: Int,
    val height: Int,
    val timezone: String,
    val highlightToday: Boolean
) {
    // The day name arrays are compared and hashed by content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other has a null class here, so the comparison returns false.
        if (javaClass != other?.javaClass) return false

        other as DayOfWeekDrawingSettings

        if (drawBackground != other.drawBackground) return false
        if (firstDayOfWeek != other.firstDayOfWeek) return false
        if (dayOfWeekAlignment != other.dayOfWeekAlignment) return false
        if (dayOfWeekFormat != other.dayOfWeekFormat) return false
        if (dayOfWeekTextColor != other.dayOfWeekTextColor) return false
        if (dayOfWeekBgColor != other.dayOfWeekBgColor) return false
        if (alpha != other.alpha) return false
        if (todayHighlightColor != other.todayHighlightColor) return false
        if (showSaturday != other.showSaturday) return false
        if (showSunday != other.showSunday) return false
        // contentEquals checks the length and then each element in order, so arrays that differ
        // only in order or size are unequal.
        if (!daysOfWeek.contentEquals(other.daysOfWeek)) return false
        if (!daysOfWeekShort.contentEquals(other.daysOfWeekShort)) return false
        if (layoutHelper != other.layoutHelper) return false
        if (top != other.top) return false
        if (height != other.height) return false
        if (timezone != other.timezone) return false
        return highlightToday == other.highlightToday
    }

    override fun hashCode(): Int {
        // Folds every property that equals compares into the hash with the usual multiplier 31, so
        // equal instances always hash alike; Int overflow simply wraps around.
        var result = drawBackground.hashCode()
        result = 31 * result + firstDayOfWeek
        result = 31 * result + dayOfWeekAlignment
        result = 31 * result + dayOfWeekFormat
        result = 31 * result + dayOfWeekTextColor
        result = 31 * result + dayOfWeekBgColor
        result = 31 * result + alpha
        result = 31 * result + todayHighlightColor
        result = 31 * result + showSaturday.hashCode()
        result = 31 * result + showSunday.hashCode()
        // contentHashCode matches contentEquals above; a reference-based hash here would put equal
        // instances in different hash buckets.
        result = 31 * result + daysOfWeek.contentHashCode()
        result = 31 * result + daysOfWeekShort.contentHashCode()
        result = 31 * result + layoutHelper.hashCode()
        result = 31 * result + top
        result = 31 * result + height
        result = 31 * result + timezone.hashCode()
        result = 31 * result + highlightToday.hashCode()
        return result
    }
}
