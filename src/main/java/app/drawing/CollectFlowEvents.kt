package app.drawing

import app.event.SettingsEvent

/**
 * Suspends until the channel accepts the event.
 */
suspend fun WidgetConfigViewModel.CollectFlowEvents(rebuild: SettingsEvent) {
    eventChannel.send(rebuild)
}
