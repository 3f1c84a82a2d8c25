package app.background

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object WidgetRefresher {

   /**
    * Events load on IO, and the views update afterwards on the main dispatcher.
    */
   suspend fun refresh(widget: MonthByWeekWidget) {
      MonthByWeekWidget.refresh(widget)

      withContext(Dispatchers.IO) {
         widget.loadEvents()
      }
      withContext(Dispatchers.Main) {
         WidgetUpdater.update(widget)
      }
   }
}
