/*
 * Runs DayAndWeekQuaternaryCollector only while the activity is at least STARTED. Collection is
 * cancelled on stop and begins anew on the next start.
 */
package app.widget.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase

/**
 * DayAndWeek widget 4th settings starter.
 */
suspend fun DayAndWeekWidgetSettingsActivityBase.DayAndWeekQuaternaryStarter() {
        // This call suspends until the lifecycle is destroyed, so anything after it runs only
        // then.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            DayAndWeekQuaternaryCollector()
        }
    }
