package app.widget.settings

import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase

class MonthByWeekSettingsLauncher(val activity: MonthByWeekWidgetSettingsActivityBase) {

    suspend fun launch() {
        // Runs the settings collection tied to the activity's lifecycle.
        androidx.lifecycle.O_2.i(activity) {
            MonthByWeekSettingsCollector2(activity).collect()
        }
    }
}
