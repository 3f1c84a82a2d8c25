package app.calendar.launcher

import android.content.Context
import app.calendar.async.EventRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Opens an event picked in the widget day popup (its Koin key is EventRepository); the event
 * screens are started from the app's context, [contextLazy].
 */
class EventViewLauncher : EventRepository {
    companion object : KoinComponent {
        @JvmField
        val contextLazy: Lazy<Context> = inject()
    }
}
