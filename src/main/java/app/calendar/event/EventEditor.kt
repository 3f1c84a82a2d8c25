package app.calendar.event

import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.provider.CalendarContract
import androidx.appcompat.app.AlertDialog
import app.calendar.data.Projections
import app.calendar2.EventRecord
import android.text.format.DateUtils
import app.util.AppUtils
import dates.CalendarUtils
import java.util.Calendar
import recurrence.DateException
import recurrence.DateParser
import recurrence.DatePattern
import rrule.RecurrenceBuilder
import java.util.TimeZone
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

        /** Reads the editor's event; yields null when the event is gone or unreadable. */
        private fun queryEvent(editor: EventEditor, eventId: Long): EventRecord? {
            val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
            contextOf(editor).contentResolver.query(uri, Projections.EVENT, null, null, null)?.use {
                return if (it.moveToFirst()) Projections.readEventRecord(it) else null
            }
            return null
        }

        /**
         * Reads the event on the IO dispatcher, then shows the dialog that fits it on the main
         * thread. Nothing is shown when the event cannot be read.
         */
        @JvmStatic
        suspend fun loadEvent(editor: EventEditor, eventId: Long): Any? {
            val record = withContext(Dispatchers.IO) { queryEvent(editor, eventId) } ?: return null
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
                    val old = ContentValues()
                    untilBefore(old, event.rrule, event.start, event.timezone, event.allDay, editor.startMillis)
                    if (old.size() > 0) editor.update(eventUri, old)
                }
                DELETE_ALL -> editor.delete(eventUri)
                else -> return Unit
            }
            return perform(Dispatchers.Main, FinishActivityCoroutine(editor, null))
        }

        /**
         * Ends the series at splitTime as editevent.CalendarListPresenter.updateRecurrence (left
         * out) does: puts the old series' RRULE and DTSTART into old and returns the rule for the
         * part from the split on. A COUNT rule is split by count (COUNT=10 with 3 occurrences
         * before the split: the old series keeps COUNT=3, the returned rule gets COUNT=7; with none
         * before, old stays empty and the rule comes back unchanged); any other gets an UNTIL one
         * second before the split, date-only for all-day events.
         */
        @JvmStatic
        fun untilBefore(old: ContentValues, rrule: String?, start: Long, timezone: String?, allDay: Boolean, splitTime: Long): String {
            var rule = rrule!!
            val recurrence = RecurrenceBuilder()
            recurrence.parse(rule)
            val calendar = Calendar.getInstance()
            calendar.timeZone = TimeZone.getTimeZone(timezone!!)
            calendar.timeInMillis = start
            if (recurrence.count > 0) {
                // Occurrences of the original series that lie before the split
                val dates = try {
                    DateParser().expandDates(calendar, DatePattern(rule), start, splitTime)
                } catch (e: DateException) {
                    throw RuntimeException(e)
                }
                if (dates.isEmpty()) return rule
                val rest = RecurrenceBuilder()
                rest.parse(rule)
                rest.count -= dates.size
                rule = rest.toString()
                recurrence.count = dates.size
            } else {
                val until = Calendar.getInstance()
                until.timeZone = TimeZone.getTimeZone("UTC")
                // UNTIL is inclusive, so end one second before the split
                until.timeInMillis = splitTime - DateUtils.SECOND_IN_MILLIS
                if (allDay) {
                    CalendarUtils.clearTime(until)
                    CalendarUtils.clearTime(calendar)
                    calendar.timeZone = TimeZone.getTimeZone("UTC")
                }
                recurrence.until = AppUtils.formatIcalDate(until, true, allDay)
            }
            old.put(CalendarContract.Events.RRULE, recurrence.toString())
            old.put(CalendarContract.Events.DTSTART, calendar.timeInMillis)
            return rule
        }
    }
}
