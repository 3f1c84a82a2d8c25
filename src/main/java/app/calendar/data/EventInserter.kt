/*
 * Inserts a new calendar event together with its default reminders in a single provider batch.
 * insertEvent queues the event insert first and looks up reminders for the event's calendar and
 * all-day flag in NotificationPrefs. It appends those reminders behind the insert through the
 * reminder writer and runs the batch on the IO dispatcher. The content resolver comes from a
 * Koin-provided context when the object initializes; the other collaborators resolve lazily on
 * first use.
 */
package app.calendar.data

import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.CalendarContract
import app.calendar2.EventWriter
import app.util2.KoinHolder
import calendar.prefs.NotificationPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

object EventInserter : EventWriter, KoinComponent {
    private val contextHolder: Any? = null

    /**
     * Assigned in init, which reads the context eagerly, so Koin must be able to supply it the
     * first time EventInserter is touched.
     */
    private val contentResolver: ContentResolver

    private val scopeLazy: Lazy<Any?> = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED, KoinResolver(EventInserter, 5)
    )

    private val syncAdapterLazy: Lazy<Any?> = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED, KoinResolver(EventInserter, 6)
    )

    private val calendarRepoLazy: Lazy<Any?> = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED, KoinResolver(EventInserter, 7)
    )

    /**
     * Applies every operation as one batch on the IO dispatcher; a failing operation throws to the
     * caller instead of returning results.
     */
    suspend fun executeBatchOnIo(list: ArrayList<ContentProviderOperation>): Array<ContentProviderResult> =
        withContext(Dispatchers.IO) {
            contentResolver.applyBatch(CalendarContract.AUTHORITY, list)
        }

    suspend fun insertEvent(values: ContentValues): Any? {
        val builder: Uri.Builder = CalendarContract.Events.CONTENT_URI.buildUpon()
        val list = ArrayList<ContentProviderOperation>()
        // Taken before the insert is added, so it is 0, the insert's position, which addReminders
        // receives.
        val i = list.size
        val insertBuilder: ContentProviderOperation.Builder =
            ContentProviderOperation.newInsert(builder.build()).withValues(values)
        list.add(insertBuilder.build())
        // Both keys must be present: a missing calendar_id or allDay throws at the !! below.
        val calendarId: Int? = values.getAsInteger("calendar_id")
        val isAllDayVal: Boolean? = values.getAsBoolean("allDay")
        val getReminders = NotificationPrefs.getReminders(calendarId!!, isAllDayVal!!)
        // With no default reminders, the batch holds only the event insert.
        if (!getReminders.isEmpty()) {
            (syncAdapterLazy.value as BatchService).addReminders(list, i, getReminders)
        }
        // Results are returned typed as Any?, one per operation in batch order.
        return executeBatchOnIo(list)
    }

    override fun getKoin(): Koin = KoinHolder.getKoinApplication()

    init {
        // Read immediately below, so this lazy only wraps an eager lookup.
        val lazyContext: Lazy<Any?> = lazy(
            LazyThreadSafetyMode.SYNCHRONIZED, KoinResolver(EventInserter, 4)
        )
        val context = lazyContext.value as Context
        contentResolver = context.contentResolver
    }
}
