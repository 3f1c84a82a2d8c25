package domain

/** A search request (ReminderScanCoroutine): the time range, whether every calendar counts, the text. */
data class ScanFlow(
    val startMillis: Long,
    val endMillis: Long,
    val includeAll: Boolean,
    val searchText: String?
)
