/*
 * On Android O and later, builds a JobInfo that targets CalendarContentProviderChangeReceiver and
 * registers on it an events content URI made by SchedulerHelper, then hands it to the system
 * JobScheduler. On older versions the call does nothing.
 */
package app.calendar.async

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.provider.CalendarContract
import app.callbacks.SchedulerHelper
import com.jalvivex.core.shared.CalendarContentProviderChangeReceiver
import org.koin.core.component.KoinComponent

object CalendarChangeJobScheduler : KoinComponent {
    fun scheduleCalendarJob(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A VerifyError while scheduling is ignored.
            try {
                val componentName = ComponentName(context, CalendarContentProviderChangeReceiver::class.java)

                // The job id 5000 is fixed, so each call replaces the job already scheduled under
                // that id instead of adding another.
                val jobInfo = JobInfo.Builder(5000, componentName).apply {
                    SchedulerHelper.noOpFallback()
                    val calendarUri = CalendarContract.Events.CONTENT_URI
                    val eventsUri =
                        SchedulerHelper.createEventsContentUri()
                    SchedulerHelper.addContentUri(this, eventsUri)
                }.build()

                val jobScheduler =
                    context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                jobScheduler.schedule(jobInfo)
            } catch (_: VerifyError) {
            }
        }
    }
}
