package async

import kotlinx.coroutines.flow.MutableStateFlow

/** Holds the last [SettingsState] published; null until the settings are first refreshed. */
object SettingsStateHolder {
    @JvmField
    val flow = MutableStateFlow<SettingsState?>(null)
}
