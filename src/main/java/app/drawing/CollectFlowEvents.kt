/*
 * Forwards a settings event into eventChannel; send suspends while the channel cannot accept it.
 */
package app.drawing

import app.calendar.action.SettingsEvent

suspend fun WidgetConfigViewModel.CollectFlowEvents(rebuild: SettingsEvent) {
    eventChannel.send(rebuild)
}
