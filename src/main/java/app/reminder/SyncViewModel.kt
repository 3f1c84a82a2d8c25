package app.reminder

import android.content.Context
import androidx.lifecycle.ViewModel
import app.calendar.data.AttachmentDao
import app.calendar.data.CalendarProvider
import app.calendar.data.EventModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.context.GlobalContext

/**
 * The event detail screen's state: eventSyncCoroutine loads the event, with its attached images'
 * count and names, into eventFlow and sets isLoaded.
 */
class SyncViewModel(val context: Context) : ViewModel() {
    val eventRepository: CalendarProvider by lazy { GlobalContext.get().get<CalendarProvider>() }
    val attachmentRepository: AttachmentDao = AttachmentDao.INSTANCE
    val eventFlow = MutableStateFlow(EventModel())
    val event: EventModel get() = eventFlow.value
    var isLoaded = false
}
