/*
 * Runs queryColors for the given WidgetViews on the IO dispatcher.
 */
package app.calendar.selector

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun initColors(widgetViews: WidgetViews) {
    withContext(Dispatchers.IO) {
        queryColors(widgetViews)
    }
}
