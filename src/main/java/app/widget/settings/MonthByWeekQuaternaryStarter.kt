/*
 * Runs MonthByWeekQuaternaryCollector only while the activity is at least STARTED. Collection is
 * cancelled on stop and begins anew on the next start.
 */
package app.widget.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase

/**
 * MonthByWeek widget 4th settings starter.
 */
suspend fun MonthByWeekWidgetSettingsActivityBase.MonthByWeekQuaternaryStarter() {
        // This call suspends until the lifecycle is destroyed.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            MonthByWeekQuaternaryCollector()
        }
    }
