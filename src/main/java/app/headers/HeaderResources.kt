package app.headers

import com.jalvivex.widgets.presentation.R

/**
 * Header pictures of the month-by-week widget's colourboard themes (1 and 2), picked by the
 * widget's stored header index: 1 green, 2 pink, any other blue, as in the list widget.
 */
object HeaderResources {
    @Suppress("UNUSED_PARAMETER")
    fun getHeaderResource(theme: Int, index: Int, doubleLine: Boolean): Int = when (index) {
        1 -> R.drawable.list_colorboard_green_header
        2 -> R.drawable.list_colorboard_pink_header
        else -> R.drawable.list_colorboard_blue_header
    }
}
