/*
 * Keeps DayAndWeekSecondaryCollector running only while the activity is at least STARTED.
 * Collection is cancelled on stop and begins anew on each later start.
 */
package app.widget.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase

/**
 * DayAndWeek widget 2nd settings starter.
 */
suspend fun DayAndWeekWidgetSettingsActivityBase.DayAndWeekSecondaryStarter() {
        // This call suspends until the lifecycle is destroyed.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            DayAndWeekSecondaryCollector()
        }
    }
