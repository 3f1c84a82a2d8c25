/*
 * Emits exactly one value per call: null when there is no request, otherwise the scan repository's
 * result for the request's start, end, include-all flag and search text.
 */
package app.reminder

import domain.ScanFlow
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.reminderScanCoroutine(
    request: ScanFlow?,
    viewModel: ReminderViewModel
) {
    if (request == null) {
        emit(null)
        return
    }

    val scanResult = viewModel.scanRepository.scan(
        request.startMillis, request.endMillis, request.includeAll, request.searchText
    )
    emit(scanResult)
}
