package app.widget.settings

import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase

/**
 * Shows the widget's settings (from DayAndWeekSettingsCollector) on the day & week settings
 * screen. After the first time, the screen's own listeners are set up (onSettingsShown), so
 * showing the stored values does not count as a change.
 */
fun DayAndWeekWidgetSettingsActivityBase.DayAndWeekSettingsHandler(settings: Map<String, Any?>) {
    if (binding == null) return
    showSettings(this)
    if (!settingsShown) {
        settingsShown = true
        onSettingsShown()
    }
}
