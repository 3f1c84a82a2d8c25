/*
 * Starts the theme collector in the lifecycle scope, suspended by whenStarted whenever the
 * activity drops below started.
 */
package app.widget.settings

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.jalvivex.widgets.presentation.activities.ListWidgetSettingsActivityBase
import kotlinx.coroutines.launch

internal fun ListWidgetSettingsActivityBase.launchCollector() {
    lifecycleScope.launch {
        whenStarted {
            collectState()
        }
    }
}
