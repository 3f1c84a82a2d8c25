package app.drawing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the events needed for the widget from the provider.
 */
internal class EventLoader(private val state: DayAndWeekWidgetUpdater) {

    /**
     * Any failure, including one in the background load, is swallowed, and listeners keeps its
     * earlier value if loadEvents throws.
     */
    suspend fun load() {
        try {
            val events = state.repository.queryInstancesByTime(state.begin, state.end, state.themeVO.hideDeclinedEvents, state.themeVO.calendarsToDisplay) as List<*>?
            state.listeners = events
            state.renderer.setEvents(events)
            state.updateTitle()
            state.bindClickIntents()
            // Load the background bitmap on the default dispatcher
            withContext(Dispatchers.Default) {
                WidgetBackgroundLoader(state).load()
            }
        } catch (ignore: Exception) {
            // Errors while loading are ignored
        }
    }
}
