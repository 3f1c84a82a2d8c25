package state

import android.content.SharedPreferences

/** Per-widget preference housekeeping. */
object ViewModelState {
    /** Removes every "appwidget<id>_*" setting and the "<id>.startTime" anchor of one widget. */
    @JvmStatic
    fun deleteWidgetPrefs(preferences: SharedPreferences, appWidgetId: Int) {
        val prefix = "appwidget${appWidgetId}_"
        val editor = preferences.edit()
        for (key in preferences.all.keys) {
            if (key.startsWith(prefix)) editor.remove(key)
        }
        editor.remove("$appWidgetId.startTime")
        editor.apply()
    }
}
