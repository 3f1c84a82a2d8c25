/*
 * Keeps DayAndWeekTertiaryCollector active only while the activity is at least STARTED. Collection
 * is cancelled on stop and begins anew on each later start.
 */
package app.widget.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase

/**
 * DayAndWeek widget 3rd settings starter.
 */
suspend fun DayAndWeekWidgetSettingsActivityBase.DayAndWeekTertiaryStarter() {
        // This call suspends until the lifecycle is destroyed.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            DayAndWeekTertiaryCollector()
        }
    }
