/*
 * Applies a widget size selection to the stored settings on IO, removes the widget's scale-factor
 * preference when AdLoader reports enabled, then requests a widget update.
 */
package app.drawing

import app.compat.AdLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WidgetConfigViewModel.CleanupScaleFactorPrefs(selection: Int) {
    val repository = repository as DayAndWeekWidgetRepository
    val originalTheme = requireTheme()
    val prefs = prefs
    val widgetId = widgetId
    // Repository, theme, prefs and widgetId are read into locals first, so the IO block uses the
    // values from the moment of the call.
    withContext(Dispatchers.IO) {
        ApplyWidgetSizeCoroutine(
            repository,
            originalTheme,
            prefs,
            widgetId,
            selection,
            null
        ).invoke(this, null)
    }

    if (AdLoader.isEnabled()) {
        // For widget 7 the key is "appwidget7_scale_factor".
        val key = String.format(
            "appwidget%d_scale_factor",
            this@CleanupScaleFactorPrefs.widgetId
        )
        val editor = this@CleanupScaleFactorPrefs.prefs.edit()
        editor.remove(key)
        editor.apply()
    }

    // Runs only after the IO work returns, since withContext suspends until then.
    sendWidgetUpdate()
}
