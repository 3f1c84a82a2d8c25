package app.drawing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads calendar events on the IO dispatcher and then triggers rendering on the Main thread.
 */
internal class WidgetRefresher(private val state: DayAndWeekWidgetUpdater) {

    /**
     * Rendering starts only after event loading on IO has finished, and it runs on Main.
     */
    suspend fun refresh() {
        withContext(Dispatchers.IO) {
            EventLoader(state).load()
        }
        // After loading events, render on the main thread
        withContext(Dispatchers.Main) {
            WidgetRenderer(state).render()
        }
    }

}
