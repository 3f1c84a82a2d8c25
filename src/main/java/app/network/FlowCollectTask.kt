package app.network

import app.ui.state.StateCollector
import data.DataSource
import model.RequestParams

/**
 * Collects the flow that [dataSource] gives for [request] and hands its values,
 * together with [request], to [handler].
 */
class FlowCollectTask(
    private val dataSource: DataSource,
    private val request: RequestParams,
    private val handler: ReminderViewModel,
) {
    /**
     * Suspends until the observed flow completes; each value goes to StateCollector along with
     * handler and request.
     */
    suspend fun collect() {
        dataSource.observe(request)
            .collect(StateCollector(4, handler, request))
    }
}
