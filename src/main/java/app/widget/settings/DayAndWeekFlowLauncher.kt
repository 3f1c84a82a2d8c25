/*
 * Starts the color collector in the activity's lifecycle scope, running it only while the
 * lifecycle is at least started.
 */
package app.widget.settings

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase
import kotlinx.coroutines.launch

internal fun DayAndWeekWidgetSettingsActivityBase.launchColorCollector() {
    lifecycleScope.launch {
        whenStarted {
            collectColorState()
        }
    }
}
