package preset

import android.content.Context
import android.content.SharedPreferences
import app.calendar2.CalendarViewSettings
import appwidget.config.WidgetConfigStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The month widgets' presets, in a preferences file of their own (name): preset N keeps its
 * settings under the keys a widget N would use (`appwidgetN_*`, written and read by
 * WidgetConfigStore.saveMonthTheme/loadMonthTheme) and its name under `appwidgetN_preset_name`.
 * New presets take the next position; deleting one leaves the others where they are.
 */
class PresetStorage(val name: String) : KoinComponent {
    private val context: Context by inject()

    fun getPreferences(): SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /** Positions handed out so far, the deleted ones included. */
    fun getPresetCount(): Int = getPreferences().getInt("preset_count", 0)

    fun isPresetValid(position: Int): Boolean = getPresetName(position) != null

    fun getPresetName(position: Int): String? = getPreferences().getString("appwidget${position}_preset_name", null)

    /** Positions of the presets that exist, in the order they were created. */
    fun getPositions(): List<Int> = (0 until getPresetCount()).filter { isPresetValid(it) }

    fun getPresetNames(): Array<String> = getPositions().map { getPresetName(it)!! }.toTypedArray()

    fun savePreset(settings: CalendarViewSettings, position: Int, presetName: String) {
        val preferences = getPreferences()
        WidgetConfigStore.saveMonthTheme(context, settings, preferences, position, false, 1)
        preferences.edit().putString("appwidget${position}_preset_name", presetName)
            .putInt("preset_count", maxOf(getPresetCount(), position + 1)).apply()
    }

    fun loadPreset(position: Int): CalendarViewSettings =
        WidgetConfigStore.loadMonthTheme(context, getPreferences(), position)

    fun deletePreset(position: Int) {
        val preferences = getPreferences()
        val editor = preferences.edit()
        preferences.all.keys.filter { it.startsWith("appwidget${position}_") }.forEach { editor.remove(it) }
        editor.apply()
    }
}
