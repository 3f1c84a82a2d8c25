/*
 * Refreshes a widget, loads its events on the IO dispatcher and then updates its views on the main
 * thread, so the update always sees the loaded events.
 */
package app.background

import app.background.MonthByWeekWidget.Companion.refresh
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object WidgetRefresher {

   suspend fun refresh(widget: MonthByWeekWidget) {
      widget.refresh()

      withContext(Dispatchers.IO) {
         widget.loadEvents()
      }
      withContext(Dispatchers.Main) {
         WidgetUpdater.update(widget)
      }
   }
}
