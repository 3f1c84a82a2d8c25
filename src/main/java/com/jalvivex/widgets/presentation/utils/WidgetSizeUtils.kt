package com.jalvivex.widgets.presentation.utils

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.util.TypedValue
import month.Size

/**
 * Size of a placed widget in pixels. A size measured by the size-tracking screen and stored as
 * "appwidget<N>_explicit_width" / "_explicit_height" wins; otherwise the launcher's reported
 * option sizes are used (min width x max height in portrait, max width x min height in
 * landscape). A widget the launcher reports nothing for gives 0 x 0.
 */
object WidgetSizeUtils {

    @JvmStatic
    fun getWidgetDimension(context: Context, preferences: SharedPreferences?, appWidgetId: Int): Pair<Int, Int> {
        if (preferences != null) {
            val explicitWidth = preferences.getInt("appwidget%d_explicit_width".format(appWidgetId), -1)
            val explicitHeight = preferences.getInt("appwidget%d_explicit_height".format(appWidgetId), -1)
            if (explicitWidth > 0 && explicitHeight > 0) {
                return Pair(explicitWidth, explicitHeight)
            }
        }
        val options = AppWidgetManager.getInstance(context).getAppWidgetOptions(appWidgetId)
            ?: return Pair(0, 0)
        val portrait = context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        val widthDp = options.getInt(
            if (portrait) AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH else AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH,
        )
        val heightDp = options.getInt(
            if (portrait) AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT else AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT,
        )
        return Pair(dpToPx(context, widthDp), dpToPx(context, heightDp))
    }

    /** The widget's drawing area as a [Size], by the same rules as [getWidgetDimension]. */
    @JvmStatic
    fun getCellSize(context: Context, preferences: SharedPreferences?, appWidgetId: Int): Size {
        val (width, height) = getWidgetDimension(context, preferences, appWidgetId)
        return Size(width, height)
    }

    private fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
}
