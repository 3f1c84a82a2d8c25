/*
 * Keeps MonthByWeekSecondaryCollector running only while the activity is at least STARTED.
 * Collection is cancelled on stop and begins anew on each later start.
 */
package app.widget.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase

/**
 * MonthByWeek widget 2nd settings starter.
 */
suspend fun MonthByWeekWidgetSettingsActivityBase.MonthByWeekSecondaryStarter() {
        // This call suspends until the lifecycle is destroyed.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            MonthByWeekSecondaryCollector()
        }
    }
