package app.network

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the first value in the given array that differs from
 * [DefaultViewState.value], or [DefaultViewState.value] itself when every
 * value equals it.
 */
class FirstDifferentSearch {

    suspend fun search(flow: FlowCollector<MonthViewState>, args: Array<MonthViewState?>) {
        val defaultValue: MonthViewState = DefaultViewState.value
        // An empty array gives the default. A null entry also counts as different, but the elvis
        // then turns it into the default: [default, null, x] emits the default, not x.
        val firstDifferent = args.firstOrNull { it != defaultValue } ?: defaultValue

        flow.emit(firstDifferent)
    }
}
