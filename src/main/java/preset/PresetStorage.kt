package preset

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import presets.PresetStore

/**
 * A widget kind's presets, in a preferences file of their own (name): preset N keeps its
 * settings under the keys a widget N would use (`appwidgetN_*`, through the saver and loader the
 * widget kind's repository hands in: DayWeekDrawFunction, DayWeekClickFunction) and its name under
 * `appwidgetN_preset_name`.
 * New presets take the next position; deleting one leaves the others where they are.
 */
class PresetStorage(val name: String) : KoinComponent, PresetStore {
    private val context: Context by inject()

    override fun getPreferences(): SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /** Positions handed out so far, the deleted ones included. */
    fun getPresetCount(): Int = getPreferences().getInt("preset_count", 0)

    fun isPresetValid(position: Int): Boolean = getPresetName(position) != null

    fun getPresetName(position: Int): String? = getPreferences().getString("appwidget${position}_preset_name", null)

    /** Positions of the presets that exist, in the order they were created. */
    fun getPositions(): List<Int> = (0 until getPresetCount()).filter { isPresetValid(it) }

    fun getPresetNames(): Array<String> = getPositions().map { getPresetName(it)!! }.toTypedArray()

    fun deletePreset(position: Int) {
        val preferences = getPreferences()
        val editor = preferences.edit()
        preferences.all.keys.filter { it.startsWith("appwidget${position}_") }.forEach { editor.remove(it) }
        editor.apply()
    }

    private val listeners = ArrayList<Function1<Any?, Any?>>()

    private fun saveName(position: Int, presetName: String) {
        getPreferences().edit().putString("appwidget${position}_preset_name", presetName)
            .putInt("preset_count", maxOf(getPresetCount(), position + 1)).apply()
        listeners.toList().forEach { it(getPresetCount()) }
    }

    override fun presetCount(): Int = getPresetCount()

    override fun hasPresets(): Boolean = getPositions().isNotEmpty()

    override fun isPresetSaved(position: Int): Boolean = isPresetValid(position)

    override fun loadPreset(position: Int, callback: Function1<Any?, Any?>) {
        getPresetName(position)?.let { callback(it) }
    }

    override fun addListener(listener: Function1<Any?, Any?>) {
        listeners.add(listener)
    }

    override fun removeListener(listener: Function1<Any?, Any?>) {
        listeners.remove(listener)
    }

    override suspend fun savePresetAs(settings: Any?, position: Int, widgetType: Int, name: String, mode: Int,
                                      saver: Function4<Any?, Any?, Any?, Any?, Any?>, onSaved: Function2<Any?, Any?, Any?>): Any? {
        saver(settings, widgetType, position, mode)
        saveName(position, name)
        return onSaved(position, name)
    }

    override suspend fun savePreset(settings: Any?, position: Int, widgetType: Int, mode: Int,
                            saver: Function4<Any?, Any?, Any?, Any?, Any?>, onSaved: Function1<Any?, Any?>): Any? {
        val presetName = getPresetName(position) ?: return Unit
        saver(settings, widgetType, position, mode)
        saveName(position, presetName)
        return onSaved(presetName)
    }

    override suspend fun restorePreset(position: Int, loader: Function1<Any?, Any?>, onLoaded: Function3<Any?, Any?, Any?, Any?>): Any? {
        val presetName = getPresetName(position) ?: return Unit
        return onLoaded(loader(position), position, presetName)
    }

    override suspend fun applyPreset(position: Int, onDeleted: Function2<Any?, Any?, Any?>): Any? {
        val presetName = getPresetName(position) ?: return Unit
        deletePreset(position)
        listeners.toList().forEach { it(getPresetCount()) }
        return onDeleted(position, presetName)
    }
}
