/*
 * Holds one copied or cut calendar event in process-wide state and turns a later paste into a
 * batch of calendar provider operations. copy and cut fill clipboardEvent, clipboardTitle and
 * pendingAction and show a toast, and pasteClipboard later dispatches on pendingAction to a
 * coroutine. pasteEvent shifts an event to the target time with withStartTime, builds an insert or
 * an update plus reminder and attendee rows, and hands them to launchBatch. Collaborators come
 * from Koin through synchronized lazies, and batches run on the IO dispatcher.
 */
package app.calendar.data

import android.app.Activity
import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.provider.CalendarContract
import android.widget.Toast
import app.calendar2.EventClipboard as CalendarItem
import app.calendar2.EventInstanceView
import app.calendar2.SettingsStore
import app.calendar2.toCalendarItem
import app.editing.EventValuesDiff
import dates.CalendarUtils
import app.util2.KoinHolder
import com.jalvivex.core.shared.R
import dialog.MaterialAlertDialogBuilder as ChoiceDialogBuilder
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * A single instance, so every caller shares the same clipboard; its fields are plain vars with no
 * locking.
 */
object EventClipboard : SettingsStore, KoinComponent {
    /**
     * Null until copy or cut runs; withStartTime and pasteEvent throw while it is still null, and
     * launchBatch clears it after a cut.
     */
    var clipboardEvent: CalendarItem? = null
    var clipboardTitle: String? = null
    var lastTitle: String? = null

    /**
     * Each collaborator is resolved once, on first read; SYNCHRONIZED makes concurrent first reads
     * share that single resolution.
     */
    private val contextLazy: Lazy<Any?> = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED, KoinResolver(EventClipboard, 16)
    )

    private val scopeLazy: Lazy<Any?> = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED, KoinResolver(EventClipboard, 17)
    )

    val eventSyncLazy: Lazy<Any?> = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED, KoinResolver(EventClipboard, 18)
    )

    private val calendarSyncLazy: Lazy<Any?> = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED, KoinResolver(EventClipboard, 19)
    )

    private val batchServiceLazy: Lazy<Any?> = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED, KoinResolver(EventClipboard, 20)
    )

    private val resolverLazy: Lazy<Any?> = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED, KoinResolver(EventClipboard, 21)
    )

    private val pasteActionLazy: Lazy<Any?> = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED, KoinResolver(EventClipboard, 22)
    )

    /**
     * pasteClipboard ignores any value other than 0 and 2, so once launchBatch resets it to -1,
     * paste does nothing until the next copy or cut.
     */
    var pendingAction: Int = -1          // -1=none, 0=copy, 2=cut
    /**
     * Held weakly so the clipboard does not keep a finished activity alive; the dialogs are
     * skipped when it was never set or has been collected.
     */
    var activityRef: WeakReference<Activity>? = null
    /**
     * Read during object initialization, so contextLazy must stay declared above it; moved below,
     * contextLazy would still be null here.
     */
    private val contentResolver: ContentResolver = getContext().contentResolver
    val resources: Resources = getContext().resources

    /** Names the paste and toast steps read these by (see ShowPasteToastCoroutine). */
    val context: Context @JvmName("contextValue") get() = getContext()
    val displayTitle: String @JvmName("displayTitleValue") get() = getDisplayTitle()
    val weakActivity: WeakReference<Activity>? get() = activityRef
    /** The reminder and attendee writers of a copy-to (SaveEventCoroutine). */
    val remindersLazy: Lazy<BatchService> = lazy { batchServiceLazy.value as BatchService }
    val attendeesLazy: Lazy<ViewModelState> = lazy { pasteActionLazy.value as ViewModelState }

    /**
     * Runs the whole list as one applyBatch on the IO dispatcher, giving one result per operation
     * in list order; a failing operation throws into the calling coroutine.
     */
    suspend fun executeBatchOnIo(list: ArrayList<ContentProviderOperation>): Array<ContentProviderResult> =
        withContext(Dispatchers.IO) {
            contentResolver.applyBatch(CalendarContract.AUTHORITY, list)
        }

    /** The same for a list typed loosely by its builder; every element is an operation. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("executeAnyBatchOnIo")
    suspend fun executeBatchOnIo(list: ArrayList<Any?>): Array<ContentProviderResult> =
        executeBatchOnIo(list as ArrayList<ContentProviderOperation>)

    /**
     * When z is true, shows the copy/paste labels with listener mode 1; otherwise shows a
     * repeating label set with mode 0. No item is preselected (-1), and nothing appears without a
     * live activity.
     */
    fun showLabelDialog(q: EventDetails, calendar: Calendar, z: Boolean) {
        if (z) {
            if (activityRef?.get() != null) {
                val labels: Array<out String> = resources.getStringArray(R.array.copy_paste_action_labels)
                val ctx: Activity = activityRef?.get()!!
                val dialogBuilder = ChoiceDialogBuilder(ctx)
                dialogBuilder.setSingleChoiceItems(labels, -1, EventPasteChoiceListener(q, calendar, 1))
                val dialog = dialogBuilder.show()
                dialog.setCanceledOnTouchOutside(true)
            }
        } else {
            if (activityRef?.get() != null) {
                val currentItemId = q.syncId
                val labels: Array<out String> = resources.getStringArray(
                    if (currentItemId == null || currentItemId.length == 0) {
                        R.array.repeating_labels_no_selected
                    } else {
                        R.array.repeating_labels
                    }
                )
                val ctx: Activity = activityRef?.get()!!
                val dialogBuilder = ChoiceDialogBuilder(ctx)
                dialogBuilder.setSingleChoiceItems(labels, -1, EventPasteChoiceListener(q, calendar, 0))
                val dialog2 = dialogBuilder.show()
                dialog2.setCanceledOnTouchOutside(true)
            }
        }
    }

    // Moves the event to the given day/time while keeping the clipboard event's duration.
    fun withStartTime(q: EventDetails, calendar: Calendar): EventDetails {
        // The duration comes from the clipboard event, not from q: a one-hour clip (3,600,000 ms)
        // pasted at 14:30 ends at 15:30, whatever q's own length is.
        val clipEvent = clipboardEvent!!
        val clipDuration = clipEvent.end - clipEvent.begin
        var startMillis: Long
        if (q.allDay) {
            // For all-day events, only the local year, month and day are kept, rebuilt at UTC
            // midnight; set() leaves the current time fields in place, which is why clearTime
            // follows.
            val calendar2 = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calendar2.set(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            CalendarUtils.clearTime(calendar2)
            startMillis = calendar2.timeInMillis
        } else {
            startMillis = calendar.timeInMillis
        }
        return q.copy(start = startMillis, end = startMillis + clipDuration)
    }

    fun launchBatch(list: ArrayList<ContentProviderOperation>, q: EventDetails) {
        // The action is captured before the reset below, so the coroutine still learns which
        // action produced the paste.
        val i = pendingAction
        // A cut clipboard can only be pasted once.
        if (i == 2 || i == 1) {
            pendingAction = -1
            clipboardEvent = null
        }
        // Runs asynchronously on the Koin-provided scope, so launchBatch returns before the
        // provider is written.
        getScope().launch {
            applyPastedOperations(list, i, q)
        }
    }

    fun getContext(): Context = contextLazy.value as Context

    fun getScope(): CoroutineScope = scopeLazy.value as CoroutineScope

    fun getDisplayTitle(): String {
        val q = clipboardTitle
        // Null and empty titles both fall back to the localized no-title label.
        return if (q == null || q.length == 0) {
            resources.getString(R.string.no_title_label)
        } else {
            clipboardTitle!!
        }
    }

    /**
     * Creates a new event when q has no uri; otherwise it updates the existing row in place.
     */
    fun pasteEvent(q: EventDetails, calendar: Calendar) {
        val item: EventDetails = withStartTime(q, calendar)
        val values: ContentValues = item.toContentValues()
        val isCreate = q.uri == null
        var creationIndex = -1
        val operations = ArrayList<ContentProviderOperation>()
        if (isCreate) {
            values.put("hasAttendeeData", 1)
            values.put("eventStatus", 1)
            // The insert is the first operation, so this is 0; the reminder and attendee writers
            // receive it as the insert's position in the batch.
            creationIndex = operations.size
            val insertBuilder = ContentProviderOperation.newInsert(
                CalendarContract.Events.CONTENT_URI.buildUpon().build()
            ).withValues(values)
            operations.add(insertBuilder.build())
        } else {
            val q2 = q.uri!!
            EventValuesDiff.applyDiff(q, item, values, 3)
            // A cut pasted where it already is changes nothing, and an update needs values.
            if (values.size() > 0) operations.add(
                ContentProviderOperation
                    .newUpdate(Uri.parse(q2))
                    .withValues(values)
                    .build()
            )
        }
        // Reminders and attendees are added only for a new event; an update batch carries just the
        // event row.
        if (isCreate) {
            (batchServiceLazy.value as BatchService).saveReminders(
                q.uri,
                creationIndex,
                operations,
                item.reminders,
                q.reminders,
                true
            )
            (pasteActionLazy.value as ViewModelState).appendOperations(
                q, item, q.uri, operations, values, creationIndex
            )
        }
        launchBatch(operations, q)
    }

    fun copy(event: EventInstanceView) {
        clipboardEvent = toCalendarItem(event)
        clipboardTitle = clipboardEvent!!.title
        // launchBatch clears neither this action nor the clipboard, so a copied event can be
        // pasted again and again.
        pendingAction = 0
        // copy_message is a format string whose placeholder receives the display title.
        val mask: String = String.format(resources.getString(R.string.copy_message), getDisplayTitle())
        Toast.makeText(getContext(), mask, Toast.LENGTH_SHORT).show()
    }

    /**
     * Copies the clipboard event's hour and minute, read in the target calendar's zone, onto the
     * target while keeping its date, then returns the same mutated instance. For example, a clip
     * starting at 09:15 moves a target at 00:00 to 09:15 on that day. A UTC clip or an empty
     * clipboard leaves the target unchanged.
     */
    fun adjustToClipboardTimeZone(calendar: Calendar): Calendar {
        if (clipboardEvent != null && !clipboardEvent!!.timezone.equals("UTC")) {
            val calendar2 = Calendar.getInstance(TimeZone.getTimeZone(calendar.timeZone.id))
            calendar2.timeInMillis = clipboardEvent!!.begin
            calendar.set(Calendar.HOUR_OF_DAY, CalendarUtils.getHourOfDay(calendar2))
            calendar.set(Calendar.MINUTE, CalendarUtils.getMinute(calendar2))
        }
        return calendar
    }

    fun cut(event: EventInstanceView) {
        clipboardEvent = toCalendarItem(event)
        clipboardTitle = clipboardEvent!!.title
        // Value 2 makes launchBatch empty the clipboard after the first paste.
        pendingAction = 2
        val mask: String = String.format(resources.getString(R.string.cut_message), getDisplayTitle())
        Toast.makeText(getContext(), mask, Toast.LENGTH_SHORT).show()
    }

    /**
     * Koin lookups made by the lazies go through the application held by KoinHolder.
     */
    override fun getKoin(): Koin = KoinHolder.getKoinApplication()

    /**
     * The action is read once, before any coroutine starts; 0 pastes a copy, 2 pastes a cut, and
     * -1 or any other value does nothing.
     */
    fun pasteClipboard(calendar: Calendar) {
        val action = pendingAction
        if (action == 0) {
            getScope().launch {
                pasteCopiedEvent(calendar)
            }
        } else if (action == 2) {
            getScope().launch {
                pasteCutEvent(calendar)
            }
        }
    }
}
