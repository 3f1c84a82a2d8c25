package app.pool

import android.graphics.Color

/**
 * One comparator type for several orderings; [kind] picks the rule. Kind 8 orders colours by hue,
 * then saturation, then value, so a palette reads as a colour wheel (the colour picker's swatches).
 */
class EventStartComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int {
        when (kind) {
            else -> {
                val left = FloatArray(3)
                val right = FloatArray(3)
                Color.colorToHSV(first as Int, left)
                Color.colorToHSV(second as Int, right)
                for (i in 0 until 3) {
                    val order = left[i].compareTo(right[i])
                    if (order != 0) return order
                }
                return 0
            }
        }
    }
}
