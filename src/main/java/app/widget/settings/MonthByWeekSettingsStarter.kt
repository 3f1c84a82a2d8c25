/*
 * Keeps MonthByWeekSettingsCollector active only while the activity is at least STARTED.
 * Collection stops on stop and begins anew on each later start.
 */
package app.widget.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase

/**
 * MonthByWeek widget 1st settings starter.
 */
suspend fun MonthByWeekWidgetSettingsActivityBase.MonthByWeekSettingsStarter() {
        // This call suspends until the lifecycle is destroyed.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            MonthByWeekSettingsCollector()
        }
    }
