package app.drawing

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.background.readWidgetSettings
import app.background.requestWidgetUpdate
import app.background.writeWidgetSetting
import app.calendar.action.NavigateBack
import app.calendar.action.SetAction
import app.calendar.action.SettingsEvent
import app.calendar.action.ShowDiscardConfirmDialog
import app.calendar.action.UpdateDispatcherCallback
import app.calendar.action.WidgetConfiguredEvent
import app.widget.events.ActivityCreated
import app.widget.events.WidgetEvent
import app.widget.events.WidgetSettingsFinished
import com.jalvivex.widgets.presentation.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * View model of the day & week widget settings screen. It holds the widget's settings, the
 * per-widget preferences `appwidget<N>_*`, as a StateFlow, writes each SetAction to them and emits
 * SettingsEvents (effects) for the screen to act on.
 */
class WidgetConfigViewModel(application: Application) : AndroidViewModel(application) {
    val context: Context get() = getApplication()
    val prefs: SharedPreferences = GlobalContext.get().get()
    var widgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    private val settings = MutableStateFlow<Map<String, Any?>>(emptyMap())
    val settingsFlow: StateFlow<Map<String, Any?>> get() = settings
    private var saved: Map<String, Any?> = emptyMap()
    val eventChannel = Channel<SettingsEvent>(Channel.BUFFERED)
    val effects: Flow<SettingsEvent> = eventChannel.receiveAsFlow()

    fun currentTheme(): Map<String, Any?> = settings.value
    fun currentSettings(): Map<String, Any?> = settings.value
    /** The settings as they were when the screen opened or was last finished. */
    fun savedSettings(): Map<String, Any?> = saved

    fun emitEffect(effect: SettingsEvent) {
        viewModelScope.launch { eventChannel.send(effect) }
    }

    fun handleAction(action: SetAction) {
        // Home with unsaved changes asks first, as back does.
        if (action == NavigateBack) return if (currentSettings() != saved) emitEffect(ShowDiscardConfirmDialog(R.string.wizard_save_message)) else finishConfig()
        if (writeWidgetSetting(prefs, "appwidget$widgetId", action)) {
            settings.value = readWidgetSettings(prefs, "appwidget$widgetId")
            emitEffect(UpdateDispatcherCallback(currentSettings() != saved))
        }
    }

    fun dispatch(event: WidgetEvent?) {
        when (event) {
            is ActivityCreated -> {
                widgetId = event.intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId) ?: widgetId
                settings.value = readWidgetSettings(prefs, "appwidget$widgetId")
                saved = settings.value
            }
            is WidgetSettingsFinished -> finishConfig()
            else -> {}
        }
    }

    /** Marks the widget configured, redraws it and reports the configured id to the screen. */
    fun finishConfig() {
        prefs.edit().putBoolean("appwidget${widgetId}_configured", true).apply()
        sendWidgetUpdate()
        saved = settings.value
        emitEffect(WidgetConfiguredEvent(widgetId))
    }

    fun sendWidgetUpdate() = requestWidgetUpdate(context, widgetId)
}
