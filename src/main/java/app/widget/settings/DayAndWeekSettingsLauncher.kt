/*
 * Launches the settings-state collector in the lifecycle scope; whenStarted pauses it below the
 * started state, and the scope cancels it on destroy.
 */
package app.widget.settings

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase
import kotlinx.coroutines.launch

internal fun DayAndWeekWidgetSettingsActivityBase.launchCollector() {
    lifecycleScope.launch {
        whenStarted {
            collectState()
        }
    }
}
