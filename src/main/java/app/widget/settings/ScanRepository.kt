package app.widget.settings

import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase

/**
 * Redraws the day & week screen's preview with the settings (the view model's
 * quaternarySettingsFlow, collected by DayAndWeekQuaternaryCollector) each time they change.
 */
@Suppress("UNUSED_PARAMETER")
fun DayAndWeekWidgetSettingsActivityBase.ScanRepository(settings: Map<String, Any?>) {
    if (binding != null) refreshPreview()
}
