package app.reminder

import callback.ListCallback

internal suspend fun ViewModelState.loadListCoroutine(callback: ListCallback) {
    val calendars = eventRepository.loadCalendars(null)

    val colors = eventRepository.loadColors()
    colorStore.colors = colors

    // A null calendar result is passed on as an empty list, so the callback never receives null.
    callback.onResult(calendars ?: emptyList())
}
