/*
 * Collects settings only while the activity is at least STARTED. repeatOnLifecycle cancels
 * collection on stop and builds a fresh MonthByWeekSettingsCollector2 on every restart.
 */
package app.widget.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase

class MonthByWeekSettingsLauncher(val activity: MonthByWeekWidgetSettingsActivityBase) {

    suspend fun launch() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            MonthByWeekSettingsCollector2(activity).collect()
        }
    }
}
