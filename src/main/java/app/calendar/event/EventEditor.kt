package app.calendar.event

import android.app.Activity
import android.content.ContentProviderOperation
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.provider.CalendarContract
import androidx.appcompat.app.AlertDialog
import app.calendar.data.CalendarProvider
import app.calendar.data.eventQuery
import app.calendar.editevent.CalendarListPresenter
import app.calendar.editevent.EditEventFragment
import app.calendar2.EventRecord
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/**
 * Deletes an event after asking the user, and writes events to CalendarContract.Events.
 *
 * load(begin, end, eventId) reads the event; a single event gets an OK/cancel dialog
 * (DeleteDialogCoroutine, OK runs okListener), a repeating one the choice of this instance, this
 * and following, or all (RecurringDeleteDialogCoroutine, OK runs runEventState). insert, update and
 * delete run the provider calls on the IO dispatcher, with the values passed as parameters. After a
 * delete onFinished runs and, with finishActivity set, the activity is finished.
 */
class EventEditor(
    @JvmField val context: Context,
    @JvmField val activity: Activity?,
    @JvmField val finishActivity: Boolean,
) {
    /** The application context whose content resolver the writes go through. */
    @JvmField val contextLazy: Lazy<Context> = lazy { context.applicationContext ?: context }

    /** The app's scope from Koin (MainScope when Koin is not started); the work outlives dialogs. */
    @JvmField val scopeLazy: Lazy<CoroutineScope> =
        lazy { GlobalContext.getOrNull()?.get<CoroutineScope>() ?: MainScope() }

    /** The event read by load(); null until then. */
    @JvmField var event: EventRecord? = null

    /** Start and end of the instance the user picked, as given to load(). */
    @JvmField var startMillis: Long = -1
    @JvmField var endMillis: Long = -1

    /** Recurring choice: DELETE_SELECTED, DELETE_ALL_FOLLOWING or DELETE_ALL; -1 for none yet. */
    @JvmField var selectedIndex: Int = -1

    @JvmField var dialog: AlertDialog? = null
    @JvmField var dismissListener: DialogInterface.OnDismissListener? = null
    @JvmField val okListener: DialogInterface.OnClickListener = EventActionClickListener(this, 0)

    /** Runs once a delete has been handed off. */
    @JvmField var onFinished: Runnable? = null

    /** Told that the user confirmed a delete, so a screen showing the event can stop saving it. */
    @JvmField var saveCallback: DeleteNotice? = null

    class DeleteNotice {
        @JvmField var deleteConfirmed: Boolean = false
    }

    /** Reads event eventId and asks whether to delete it (the instance begin..end if repeating). */
    fun load(begin: Long, end: Long, eventId: Long) {
        startMillis = begin
        endMillis = end
        event = null
        scopeLazy.value.launch { loadEvent(this@EventEditor, eventId) }
    }

    /** Inserts a new event row; yields its Uri, or null if the provider rejects it. */
    suspend fun insert(values: ContentValues): Uri? =
        perform(Dispatchers.IO, InsertEventCoroutine(this, values, null)) as Uri?

    /** Writes values to the rows at uri (one event with an id-appended uri); yields the count. */
    suspend fun update(uri: Uri, values: ContentValues): Int =
        perform(Dispatchers.IO, UpdateEventCoroutine(this, uri, values, null)) as Int

    /** Deletes the rows at uri matching selection (all of them for null); yields the count. */
    suspend fun delete(uri: Uri, selection: String? = null, selectionArgs: Array<String>? = null): Int =
        perform(Dispatchers.IO, DeleteEventsCoroutine(this, uri, selection, selectionArgs, null)) as Int

    companion object {
        const val DELETE_SELECTED = 0
        const val DELETE_ALL_FOLLOWING = 1
        const val DELETE_ALL = 2

        @JvmStatic
        fun contextOf(editor: EventEditor): Context = editor.contextLazy.value

        /** Runs one of the event coroutine classes (a SuspendLambda) in context and yields its result. */
        @Suppress("UNCHECKED_CAST")
        private suspend fun perform(context: CoroutineContext, block: Function2<Any?, Any?, Any?>): Any? =
            withContext(context) {
                val scope: CoroutineScope = this
                suspendCoroutineUninterceptedOrReturn { cont -> block.invoke(scope, cont) }
            }

        /**
         * Reads the event on the IO dispatcher, then shows the dialog that fits it on the main
         * thread. Nothing is shown when the event cannot be read.
         */
        @JvmStatic
        suspend fun loadEvent(editor: EventEditor, eventId: Long): Any? {
            val record = withContext(Dispatchers.IO) { eventQuery(eventId, GlobalContext.get().get<CalendarProvider>()) } ?: return null
            editor.event = record
            if (editor.startMillis == -1L) editor.startMillis = record.start
            if (editor.endMillis == -1L) editor.endMillis = record.end
            val dialog = if (record.rrule.isNullOrEmpty()) DeleteDialogCoroutine(record, editor, null)
            else RecurringDeleteDialogCoroutine(record, editor, null)
            return perform(Dispatchers.Main, dialog)
        }

        /** Entry for a resumed EventLoadContinuation: reloads the editor's current event. */
        @JvmStatic
        suspend fun loadEvent(editor: EventEditor): Any? = editor.event?.let { loadEvent(editor, it.eventId) }

        /**
         * Deletes the repeating event as selectedIndex says, then runs the closing steps
         * (FinishActivityCoroutine). This instance: a cancelled exception row is inserted for it.
         * This and following: the rule is cut off just before this instance (all of it is deleted
         * when this is the first one). All: the event row is deleted.
         */
        @JvmStatic
        suspend fun runEventState(editor: EventEditor): Any? {
            val event = editor.event ?: return Unit
            val eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, event.eventId)
            when (editor.selectedIndex) {
                DELETE_SELECTED -> editor.insert(ContentValues().apply {
                    put(CalendarContract.Events.TITLE, event.title)
                    put(CalendarContract.Events.EVENT_TIMEZONE, event.timezone)
                    put(CalendarContract.Events.ALL_DAY, if (event.allDay) 1 else 0)
                    put(CalendarContract.Events.ORIGINAL_ALL_DAY, if (event.allDay) 1 else 0)
                    put(CalendarContract.Events.CALENDAR_ID, event.calendarId)
                    put(CalendarContract.Events.DTSTART, editor.startMillis)
                    put(CalendarContract.Events.DTEND, editor.endMillis)
                    put(CalendarContract.Events.ORIGINAL_SYNC_ID, event.syncId)
                    put(CalendarContract.Events.ORIGINAL_ID, event.eventId)
                    put(CalendarContract.Events.ORIGINAL_INSTANCE_TIME, editor.startMillis)
                    put(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_CANCELED)
                })
                DELETE_ALL_FOLLOWING -> if (event.start == editor.startMillis) {
                    editor.delete(eventUri)
                } else {
                    val ops = ArrayList<ContentProviderOperation>()
                    CalendarListPresenter.updateRecurrence(ops, EditEventFragment.modelOf(event), editor.startMillis)
                    if (ops.isNotEmpty()) withContext(Dispatchers.IO) {
                        contextOf(editor).contentResolver.applyBatch(CalendarContract.AUTHORITY, ops)
                    }
                }
                DELETE_ALL -> editor.delete(eventUri)
                else -> return Unit
            }
            return perform(Dispatchers.Main, FinishActivityCoroutine(editor, null))
        }
    }
}
