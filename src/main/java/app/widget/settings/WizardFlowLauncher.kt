/*
 * Launches the wizard-step collector in the lifecycle scope, letting it run only while the
 * activity is started.
 */
package app.widget.settings

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.jalvivex.widgets.presentation.activities.WizardActivity
import kotlinx.coroutines.launch

internal fun WizardActivity.launchCollector() {
    lifecycleScope.launch {
        whenStarted {
            collectState()
        }
    }
}
