/*
 * Reads the calendar colors (color_type 0) from CalendarContract and records each color's key and
 * id under its ARGB value. It collects the distinct ARGB values whose id is in the resolver's
 * darkColors, sorts them with EventStartComparator(8), and hands all three results to
 * ReminderViewModel on Main.
 */
package app.calendar.selector

import android.content.Context
import android.provider.CalendarContract
import android.util.SparseIntArray
import app.pool.EventStartComparator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Arrays

suspend fun queryColors(widgetViews: WidgetViews) {
    val colorResolver = widgetViews.colorResolverLazy
    val uri = CalendarContract.Colors.CONTENT_URI
    val selection = "color_type = 0"
    val cursor = (widgetViews.contextLazy.value as Context).contentResolver.query(
        uri,
        WidgetViews.colorProjection,
        selection,
        null,
        null
    )
    val map = SparseIntArray()
    val list = mutableListOf<Int>()
    // A null cursor and an empty cursor each end early with their own handler on Main, and nothing
    // is recorded in either case.
    if (cursor == null) {
        withContext(Dispatchers.Main) {
            NoCursorColors(widgetViews)
        }
        return
    }
    cursor.use {
        if (!cursor.moveToFirst()) {
            withContext(Dispatchers.Main) {
                EmptyCursorColors(widgetViews)
            }
            return
        }
        do {
            val colorKey = cursor.getInt(1)
            val colorId = cursor.getInt(0)
            val argb = colorResolver.value.getColor(colorId)
            // Both maps are keyed by ARGB, so when two rows share a color, the later row's key and
            // id replace the earlier ones.
            map.put(argb, colorKey)
            widgetViews.colorIdMap.put(argb, colorId)
            if (!list.contains(argb) && colorResolver.value.darkColors.containsKey(colorId)) {
                list.add(argb)
            }
        } while (cursor.moveToNext())
    }

    val darkColors = list.toTypedArray()
    Arrays.sort(darkColors, EventStartComparator(8))
    val size = darkColors.size
    val colors = IntArray(size)
    var index = 0
    while (index < size) {
        colors[index] = darkColors[index]
        index++
    }
    withContext(Dispatchers.Main) {
        ReminderViewModel(widgetViews, map, colors)
    }
}
