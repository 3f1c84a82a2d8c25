package app.widget.settings

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Asks for the calendar permission (request 100) when the screen opens without it; the answer
 * reaches the activity's permission callbacks.
 * Launched in the activity's lifecycleScope from onCreate; the continuation argument is unused.
 */
class PermissionCollector(
    val activity: DayAndWeekWidgetSettingsActivityBase,
    val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_CALENDAR), 100)
        }
    }
}
