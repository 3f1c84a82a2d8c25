package combiners

import app.calendar2.DrawingSettingsAndEvents
import kotlin.coroutines.Continuation

/**
 * The combine step of the month / custom-weeks view model (kind 2, SettingsViewModel) and of the
 * today screen's view model (kind 1, ThemeViewModel): the current drawing settings
 * joined with the latest event list into one DrawingSettingsAndEvents (settings kept, events
 * replaced).
 */
class SettingsCombiner(
    val kind: Int,
    @Suppress("UNUSED_PARAMETER") owner: Any,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(settings: Any?, events: Any?): Any? =
        DrawingSettingsAndEvents.copy(settings as DrawingSettingsAndEvents, null, events as List<*>?, 1)
}
