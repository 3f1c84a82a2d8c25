package app.background

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.effect.FinishActivity
import app.effect.FinishConfirmButtonClick
import app.effect.HomeClicked
import app.effect.SetSettingAction
import app.effect.ShowDiscardConfirmDialog
import app.effect.SideEffect
import app.effect.UpdateDispatcherCallback
import app.widget.events.ActivityCreated
import app.widget.events.WidgetEvent
import app.widget.events.WidgetSettingsFinished
import com.jalvivex.widgets.presentation.R
import java.lang.reflect.Modifier
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * View model of the month-by-week widget settings screen. It holds the widget's settings, the
 * per-widget preferences `appwidget<N>_*`, as a StateFlow, writes each SetSettingAction to them and
 * emits SideEffects for the screen to act on.
 */
class MonthByWeekConfigViewModel(application: Application) : AndroidViewModel(application) {
    val context: Context get() = getApplication()
    val preferences: SharedPreferences = GlobalContext.get().get()
    var widgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    val prefixString: String get() = "appwidget$widgetId"
    /** Position of the preset last saved, deleted or loaded. */
    @JvmField var widgetPosition = -1
    private val settings = MutableStateFlow<Map<String, Any?>>(emptyMap())
    val settingsFlow: StateFlow<Map<String, Any?>> get() = settings
    /** The settings as they were when the screen opened; back with changes asks before leaving. */
    var defaultTheme: Map<String, Any?> = emptyMap()
    val theme: Map<String, Any?> get() = settings.value
    private val effectChannel = Channel<SideEffect>(Channel.BUFFERED)
    val effects: Flow<SideEffect> = effectChannel.receiveAsFlow()

    fun sendEvent(effect: SideEffect) {
        viewModelScope.launch { effectChannel.send(effect) }
    }

    fun handleSettingsEvent(action: SetSettingAction) {
        when (action) {
            // Home with unsaved changes asks first, as back does; the confirm button saves and leaves.
            HomeClicked -> if (theme != defaultTheme) sendEvent(ShowDiscardConfirmDialog(R.string.wizard_save_message)) else finishConfiguration()
            is FinishConfirmButtonClick -> finishConfiguration()
            else -> if (writeWidgetSetting(preferences, prefixString, action)) {
                settings.value = readWidgetSettings(preferences, prefixString)
                sendEvent(UpdateDispatcherCallback(theme != defaultTheme))
            }
        }
    }

    fun getFormattedString(name: String, resId: Int): String = context.getString(resId, name)

    fun handleEvent(event: WidgetEvent) = handleWidgetEvent(event)

    fun handleWidgetEvent(event: WidgetEvent) {
        when (event) {
            is ActivityCreated -> {
                widgetId = event.intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId) ?: widgetId
                settings.value = readWidgetSettings(preferences, prefixString)
                defaultTheme = settings.value
            }
            is WidgetSettingsFinished -> finishConfiguration()
            else -> {}
        }
    }

    /** Marks the widget configured, redraws it and tells the screen to finish with its id. */
    fun finishConfiguration() {
        preferences.edit().putBoolean(prefixString + "_configured", true).apply()
        sendWidgetUpdate()
        defaultTheme = theme
        sendEvent(FinishActivity(widgetId))
    }

    fun sendWidgetUpdate() = requestWidgetUpdate(context, widgetId)
}

/**
 * Writes each instance field of a `Set*` action to `<prefix>_<field in snake case>`, for example
 * SetAlpha(alpha = 80) to `appwidget7_alpha`. Returns false, writing nothing, for actions that are
 * not plain settings (other names, or fields that are not numbers, booleans or strings).
 */
fun writeWidgetSetting(preferences: SharedPreferences, prefix: String, action: Any): Boolean {
    if (!action.javaClass.simpleName.startsWith("Set")) return false
    val editor = preferences.edit()
    for (field in action.javaClass.declaredFields) {
        if (Modifier.isStatic(field.modifiers)) continue
        field.isAccessible = true
        val key = prefix + "_" + field.name.replace(Regex("([A-Z])"), "_$1").lowercase()
        when (val value = field.get(action)) {
            null -> editor.remove(key)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
            else -> return false
        }
    }
    editor.apply()
    return true
}

/** The widget's own preferences, those whose key starts with `<prefix>_`. */
fun readWidgetSettings(preferences: SharedPreferences, prefix: String): Map<String, Any?> =
    preferences.all.filterKeys { it.startsWith(prefix + "_") }

/** Sends APPWIDGET_UPDATE for the one widget to the provider it belongs to. */
fun requestWidgetUpdate(context: Context, widgetId: Int) {
    val provider = AppWidgetManager.getInstance(context).getAppWidgetInfo(widgetId)?.provider ?: return
    context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)))
}
