/*
 * Looks up stored data for a settings state and emits it to a flow collector, emitting null
 * instead when no settings are available.
 */
package app.background

import app.calendar2.SettingsState
import kotlinx.coroutines.flow.FlowCollector

class BackgroundSyncJob(private val viewModelReference: MonthByWeekConfigViewModel) {

    suspend fun backgroundSyncJob(
        collector: FlowCollector<Any?>,
        value: SettingsState?
    ){
        // A null state skips the query entirely.
        if (value == null) {
            collector.emit(null)
            return
        }
        (viewModelReference.repository as RepositoryImpl).dataSource.query(
            value.startMillis,
            value.endMillis,
            value.enabled,
            value.label
        ).also { collector.emit(it) }
    }
}
