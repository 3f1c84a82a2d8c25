/*
 * Runs the month screen's blur-color collector in the lifecycle scope, only while the activity is
 * at least started.
 */
package app.widget.settings

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase
import kotlinx.coroutines.launch

internal fun MonthByWeekWidgetSettingsActivityBase.launchCollector() {
    lifecycleScope.launch {
        whenStarted {
            collectState()
        }
    }
}
