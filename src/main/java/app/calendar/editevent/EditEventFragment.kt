package app.calendar.editevent

import android.app.Activity
import android.content.ContentProviderOperation
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.calendar.async.AsyncQueryHandler2
import app.calendar.data.EventModel
import app.calendar.data.Projections
import app.calendar.data.ReminderEntry
import app.calendar.data.ViewModelState
import app.calendar.dialog.CalendarSettings
import app.calendar2.Calendar2
import app.calendar3.DialogClickHandler
import app.calendar2.EventRecord
import app.log.LogUtil
import app.reminder.CalendarEventViewModel
import app.reminder.loadAttachmentCoroutine
import app.reminder.loadListCoroutine
import calendar.prefs.NotificationPrefs
import com.jalvivex.vera.calendarplus.R
import com.jalvivex.vera.calendarplus.domain.Attachment
import databinding.EventEditorBinding
import editor.ResultCallback
import eventview.MonthByWeekSource
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import provider.AttachmentUris
import shared.EventTextSizeBinding

/**
 * Hosts the event editor (EventEditor) in EditEventActivity. A new event takes its times from the
 * beginTime/endTime/allDay extras (else the next full hour and the "default_duration" setting),
 * an existing one (ACTION_EDIT on Events/<id>) is read from the provider with its reminders;
 * "duplicate" edits a copy that is saved as a new event. The model lives in the activity's
 * CalendarEventViewModel, which the recurrence picker shares. Save lets the editor prepare the
 * model (EventEditor.prepareForSave) and writes it (EventModel.contentValues) with its reminders;
 * delete asks through app.calendar.event.EventEditor's dialogs (this event, or for a repeating one
 * this / this and following / all).
 */
class EditEventFragment : Fragment() {

    @JvmField var eventId: Long = -1
    @JvmField var duplicate = false
    /** Instance times the editor was opened for (the repeat rule's anchor; used by delete). */
    @JvmField var instanceBegin: Long = -1
    @JvmField var instanceEnd: Long = -1
    @JvmField var loaded = false
    /** While true, ScrollToEndRunnable leaves the scroll view where it is. */
    @JvmField var receiverRegistered = false
    /** The event colour picker, made on the colour button's first click (EditEventClickListener kind 0). */
    @JvmField var helper: EventColorPickerDialog? = null
    /** The "this event / this and following / all events" choice while it shows. */
    @JvmField var progressDialog: AlertDialog? = null
    /** How a repeating event is saved: 0 as a whole, 1 this event only, 2 this and following, 3 all events. */
    @JvmField var editState = 0
    /** Row of that choice to its edit state, filled as EditEventClickListener builds the list. */
    @JvmField val editEventViewLazy: Lazy<HashMap<Int, Int>> = lazy { HashMap() }
    /** The editor screen's views (res/layout/edit_event_fragment.xml). */
    @JvmField var binding: EventTextSizeBinding? = null
    @JvmField var editor: EventEditor? = null
    private lateinit var viewModel: CalendarEventViewModel

    /** The app's attachments table, where AsyncQueryHandler2 stores a new event's images. */
    val attachmentsUri: Uri
        get() = attachmentsUriOf(requireContext())

    fun getEditEventView(): EventEditor = editor!!

    fun getEditEventViewModel(): CalendarEventViewModel = viewModel

    fun getEventModel(): EventModel = getEditEventView().getModel()

    fun isNewEvent(): Boolean = getEditEventView().isNewEvent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventId = requireArguments().getLong(ARG_EVENT_ID, -1)
        duplicate = requireArguments().getBoolean("duplicate", false)
        @Suppress("DEPRECATION")
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val views = EventTextSizeBinding.inflate(inflater, container)
        binding = views
        return views.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()
        viewModel = ViewModelProvider(activity)[CalendarEventViewModel::class.java]
        val editor = EventEditor(activity, viewModel, binding!!)
        this.editor = editor
        val fields = binding!!.content as EventEditorBinding
        fields.startDateButton.setOnClickListener { editor.showDatePicker(true) }
        fields.endDateButton.setOnClickListener { editor.showDatePicker(false) }
        fields.startTimeButton.setOnClickListener { editor.showTimePicker(true) }
        fields.endTimeButton.setOnClickListener { editor.showTimePicker(false) }
        fields.addReminderButton.setOnClickListener {
            // The reminder choices for the event's all-day state, the last one "custom"; the
            // chosen one is added by DialogClickHandler kind 11. Reading recurrenceLazy fills the
            // all-day labels (attachmentLazy).
            editor.recurrenceLazy.value
            val labels = (if (fields.allDayCheckbox.isChecked) editor.attachmentLazy.value else editor.accessLevelValues.value) as List<*>
            AlertDialog.Builder(activity)
                .setItems(labels.map { it.toString() }.toTypedArray(), DialogClickHandler(11, editor))
                .show()
        }
        fields.attachImageButton.setOnClickListener { editor.pickImage() }
        fields.colorPickerButton.setOnClickListener(EditEventClickListener(this, 0))

        val args = requireArguments()
        instanceBegin = args.getLong(CalendarContract.EXTRA_EVENT_BEGIN_TIME, -1)
        instanceEnd = args.getLong(CalendarContract.EXTRA_EVENT_END_TIME, -1)
        // The model survives recreation in the activity's view model; it is read only once.
        val kept = savedInstanceState != null && viewModel.getModel().value.let { it is EventModel && it.isInitialized }
        viewLifecycleOwner.lifecycleScope.launch {
            // The view model's loads: the event (a copy when duplicating, with its stored images)
            // and the calendars it can be written to; for a new event, or one that is gone, the
            // calendars and the accounts' event colours (what the colour button offers).
            viewModel.isDuplicate = duplicate
            var calendars: List<Calendar2>? = null
            val listed = object : ResultCallback {
                override fun onResult(list: List<Calendar2>) { calendars = list }
            }
            if (eventId != -1L && !kept) viewModel.loadAttachmentCoroutine(eventId, object : MonthByWeekSource {
                override fun onEventNotFound() {}
            }, listed)
            val read = calendars != null
            if (!read) viewModel.loadListCoroutine(listed)
            val model = if (kept) viewModel.getModel().value as EventModel
                else if (read) editedModel(viewModel.eventModel)
                else withContext(Dispatchers.IO) { newModel(calendars!!) }
            model.isInitialized = true
            show(editor, model, calendars!!)
            loaded = true
        }
    }

    /** The model to edit of the event read (a new one when duplicating). */
    private fun editedModel(read: EventModel): EventModel {
        // A repeating event's row has no dtend: it ends its duration after its start.
        val end = if (read.end > 0) read.end else read.start + durationMillis(read.duration, read.allDay)
        val stored = read.copy(end = end)
        // The original keeps its own attendees: prepareForSave refills the edited model's map.
        viewModel.originalModel = stored.copy(attendeesList = stored.copyAttendees())
        if (duplicate) return stored
        // A repeating event opened at one of its instances shows that instance's times.
        if (!stored.rrule.isNullOrEmpty() && instanceBegin > 0) {
            val finish = if (instanceEnd >= instanceBegin) instanceEnd else instanceBegin + (stored.end - stored.start)
            return stored.copy(start = instanceBegin, end = finish, isFirstEventInSeries = instanceBegin == stored.start)
        }
        return stored
    }

    /** A new event's model from the extras. */
    private fun newModel(calendars: List<Calendar2>): EventModel {
        val args = requireArguments()
        val now = System.currentTimeMillis()
        val begin = if (instanceBegin > 0) instanceBegin else (now / HOUR + 1) * HOUR
        val finish = if (instanceEnd > begin) instanceEnd else begin + defaultDurationMinutes() * 60_000L
        // Callers put calendar_id as a String (CalendarController) or a number (the actions menu).
        @Suppress("DEPRECATION")
        val requested = args.get("calendar_id")
        val requestedId = (requested as? Number)?.toInt() ?: requested?.toString()?.toIntOrNull() ?: -1
        val calendar = calendars.firstOrNull { it.id == requestedId }
            ?: calendars.firstOrNull { it.id == CalendarSettings.getDefaultCalendarId() } ?: calendars.firstOrNull()
        val allDay = args.getBoolean(CalendarContract.EXTRA_EVENT_ALL_DAY, false)
        @Suppress("UNCHECKED_CAST")
        val reminders = if (calendar == null) ArrayList() else
            ArrayList(NotificationPrefs.getDefaultReminders(calendar.id, allDay) as List<ReminderEntry>)
        return EventModel(
            title = args.getString("title"),
            start = begin,
            end = finish,
            allDay = allDay,
            rrule = args.getString("rrule"),
            calendarId = calendar?.id ?: -1,
            calendarColor = calendar?.color ?: -1,
            ownerAccount = calendar?.owner,
            calendarAccountName = calendar?.accountName,
            calendarAccountType = calendar?.accountType,
            calendarMaxReminders = calendar?.maxReminders ?: 0,
            calendarAllowedReminders = calendar?.allowedReminders,
            calendarAllowedAvailability = calendar?.allowedAvailability,
            hasAlarm = reminders.isNotEmpty(),
            reminders = reminders,
            accessLevel = GlobalContext.getOrNull()?.getOrNull<android.content.SharedPreferences>()?.getInt("preferences_default_privacy", 0) ?: 0,
        ).also { viewModel.originalModel = it }
    }

    /** Puts model into the view model and the editor's fields, then shows them. */
    private fun show(editor: EventEditor, model: EventModel, calendars: List<Calendar2>) {
        val fields = binding!!.content as EventEditorBinding
        viewModel.updateModel(model)
        viewModel.instanceStart = if (instanceBegin > 0) instanceBegin else model.start
        if (!model.allDay && !model.timezone.isNullOrEmpty()) {
            editor.timeZoneId = model.timezone!!
        }
        val zone = TimeZone.getTimeZone(editor.timeZoneId)
        viewModel.startTime.timeZone = zone
        viewModel.endTime.timeZone = zone
        if (model.allDay) {
            // Stored at UTC midnights: shown as the same dates in the editor's zone.
            setDay(viewModel.startTime, model.start)
            setDay(viewModel.endTime, model.end)
        } else {
            viewModel.startTime.timeInMillis = model.start
            viewModel.endTime.timeInMillis = model.end
        }
        fields.titleEdit.setText(model.title)
        fields.locationEdit.setText(model.location)
        fields.descriptionEdit.setText(model.description)
        editor.setAttendees(model.attendeesList)
        model.attachment?.split(",")?.forEach { editor.addImage(Uri.parse(it)) }
        populateCalendars(calendars)
        fields.allDayCheckbox.isChecked = model.allDay
        editor.prepareTimeZones(viewModel.startTime.timeInMillis)
        editor.setupReminders()
        editor.setupAvailability()
        fields.visibilitySpinner.setSelection(model.accessLevel)
        editor.updateView()
        editor.setColor(if (model.eventColor != -1) model.eventColor else model.calendarColor)
        editor.setColorPickerVisible(model.allowedReminderTypes())
        (binding!!.progress).visibility = View.GONE
        (binding!!.scroll as ScrollView).visibility = View.VISIBLE
        editor.editing = false
    }

    /** The calendars the event can be written to, in the editor's calendar spinner; the event's is selected. */
    fun populateCalendars(calendars: List<Calendar2>) {
        val editor = editor ?: return
        val fields = binding!!.content as EventEditorBinding
        editor.calendars = calendars
        // Item ids are the calendars' ids: EventEditor.resetReminders reads the selected one's defaults by it.
        fields.calendarSpinner.adapter = object : ArrayAdapter<String>(requireContext(), android.R.layout.simple_spinner_item,
            calendars.map { it.displayName ?: it.name }) {
            override fun getItemId(position: Int): Long = calendars[position].id.toLong()
        }
        val position = calendars.indexOfFirst { it.id == editor.getModel().calendarId }
        if (position >= 0) fields.calendarSpinner.setSelection(position)
    }

    private fun setDay(target: Calendar, utcMillis: Long) {
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        utc.timeInMillis = utcMillis
        target.clear()
        target.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH))
    }

    private fun defaultDurationMinutes(): Int =
        GlobalContext.getOrNull()?.getOrNull<android.content.SharedPreferences>()?.getInt("default_duration", 60) ?: 60

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.editor_edit_event, menu)
        menu.findItem(R.id.editor_action_delete).isVisible = eventId != -1L && !duplicate
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.editor_action_save -> { EditEventClickListener(this, 1).onClick(requireView()); true }
        R.id.editor_action_delete -> { delete(); true }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Writes the event as the editor prepared it and closes the screen: a new or duplicated one is
     * inserted; of a repeating one, editState 1 inserts an exception for the instance opened,
     * 2 ends the series before that instance and inserts the rest as a new series, and 0 or 3
     * update the whole series. Its reminders are replaced and its attendees written (ViewModelState). It all goes in one batch through the
     * activity's AsyncQueryHandler2 (CalendarListPresenter), which stores a new event's images
     * in the attachments table; an edited event's images are rewritten there in a batch of their own. Nothing is written when the editor refuses (a new event with no
     * calendar to write to).
     */
    fun saveEvent() {
        val editor = editor ?: return
        if (!loaded || !editor.prepareForSave()) return
        val model = editor.getModel()
        val original = viewModel.originalModel
        val values = model.contentValues()
        values.put(CalendarContract.Events.HAS_ALARM, if (model.reminders.isEmpty()) 0 else 1)
        val host = requireActivity()
        val instance = if (instanceBegin > 0) instanceBegin else original.start
        val isNew = model.id == -1L || (editState == 1 || editState == 2) && original.hasRecurrenceRule()
        if (editState == 1 && !isNewEventOf(model)) {
            // This event only: an exception of the series at the instance's original time.
            values.put(CalendarContract.Events.ORIGINAL_ID, original.id)
            values.put(CalendarContract.Events.ORIGINAL_SYNC_ID, original.syncId)
            values.put(CalendarContract.Events.ORIGINAL_INSTANCE_TIME, instance)
            values.put(CalendarContract.Events.ORIGINAL_ALL_DAY, if (original.allDay) 1 else 0)
            values.putNull(CalendarContract.Events.RRULE)
            values.putNull(CalendarContract.Events.DURATION)
            values.put(CalendarContract.Events.DTEND, if (model.allDay) values.getAsLong(CalendarContract.Events.DTSTART) + (model.end - model.start) else model.end)
        }
        if ((editState == 0 || editState == 3) && !isNewEventOf(model) && original.hasRecurrenceRule() && model.hasRecurrenceRule() && instanceBegin > 0) {
            // All events: the series keeps its first date, moved by as much as this instance was
            // (a series made single becomes the opened occurrence, at its times).
            values.put(CalendarContract.Events.DTSTART, original.start + (values.getAsLong(CalendarContract.Events.DTSTART) - instance))
        }
        val ops = ArrayList<ContentProviderOperation?>()
        if (editState == 2 && !isNewEventOf(model)) {
            // This and following: the series stops before the instance; the new one, if its
            // rule is unchanged, gets what the old one no longer holds.
            @Suppress("UNCHECKED_CAST")
            val rest = CalendarListPresenter.updateRecurrence(ops as ArrayList<ContentProviderOperation>, original, instance)
            if (model.rrule == original.rrule) values.put(CalendarContract.Events.RRULE, rest)
        }
        val eventIndex = ops.size
        if (isNew) {
            values.put(CalendarContract.Events.HAS_ATTENDEE_DATA, 1)
            // The rest of a series, or one occurrence of it, keeps the owner's reply to the series.
            if (!isNewEventOf(model) && model.selfAttendeeStatus != -1) values.put(CalendarContract.Events.SELF_ATTENDEE_STATUS, model.selfAttendeeStatus)
            ops.add(ContentProviderOperation.newInsert(CalendarContract.Events.CONTENT_URI).withValues(values).build())
        } else {
            ops.add(ContentProviderOperation.newUpdate(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, model.id))
                .withValues(values).build())
            ops.add(ContentProviderOperation.newDelete(CalendarContract.Reminders.CONTENT_URI)
                .withSelection("event_id=?", arrayOf(model.id.toString())).build())
        }
        // Its reminders replace the old ones; a new event's id comes from its insert.
        for (reminder in model.reminders) {
            val insert = ContentProviderOperation.newInsert(CalendarContract.Reminders.CONTENT_URI)
                .withValue(CalendarContract.Reminders.MINUTES, reminder.minutes)
                .withValue(CalendarContract.Reminders.METHOD, reminder.method)
            if (isNew) insert.withValueBackReference(CalendarContract.Reminders.EVENT_ID, eventIndex)
            else insert.withValue(CalendarContract.Reminders.EVENT_ID, model.id)
            ops.add(insert.build())
        }
        @Suppress("UNCHECKED_CAST")
        ViewModelState().appendOperations(original, model, if (isNew) null else model.uri, ops as ArrayList<ContentProviderOperation>, values, eventIndex)
        val handler = CalendarListPresenter(host).asyncHandler
        handler.callback = this
        val token = AsyncQueryHandler2.tokenCounter.incrementAndGet()
        if (isNew && model.attachment != null) {
            // Stored by the handler under the id the batch gives the new event.
            LogUtil.pendingAttachment = Attachment().apply { attachment = model.attachment }
            LogUtil.pendingToken = token
        }
        handler.startBatch(token, CalendarContract.AUTHORITY, ops)
        if (!isNew && model.attachment != original.attachment) {
            // An edited event's images replace its stored ones: its update gives no event uri to
            // store them under.
            val uri = attachmentsUri
            val rows = arrayListOf<ContentProviderOperation?>(ContentProviderOperation.newDelete(uri)
                .withSelection("eventId=?", arrayOf(model.id.toString())).build())
            if (model.attachment != null) rows.add(ContentProviderOperation.newInsert(uri)
                .withValue("eventId", model.id.toString()).withValue("attachment", model.attachment).build())
            handler.startBatch(AsyncQueryHandler2.tokenCounter.incrementAndGet(), uri.authority, rows)
        }
        host.setResult(Activity.RESULT_OK)
        host.finish()
    }

    private fun isNewEventOf(model: EventModel): Boolean = model.id == -1L

    /** Asks whether to delete the event (for a repeating one which instances); deleting closes the screen. */
    fun delete() {
        if (eventId == -1L) return
        val host = requireActivity()
        val begin = if (instanceBegin > 0) instanceBegin else -1
        val finish = if (instanceBegin > 0 && instanceEnd >= instanceBegin) instanceEnd else -1
        app.calendar.event.EventEditor(host, host, true).load(begin, finish, eventId)
    }

    companion object {
        const val ARG_EVENT_ID = "event_id"
        private const val HOUR = 3_600_000L
        private const val DAY = 86_400_000L

        /** The attachments table of the running app (the pro package has its own). */
        @JvmStatic
        fun attachmentsUriOf(context: android.content.Context): Uri =
            if (context.packageName == "org.example.agenda.pro") AttachmentUris.ATTACHMENTS_CONTENT_URI2
            else AttachmentUris.ATTACHMENTS_CONTENT_URI

        /** The editor for the request in intent (its extras, and the event id of its Events uri). */
        @JvmStatic
        fun newInstance(intent: Intent): EditEventFragment {
            val args = Bundle(intent.extras ?: Bundle())
            val data = intent.data
            var id = args.getLong("id", -1)
            if (data != null && data.pathSegments.size >= 2 && data.authority == CalendarContract.AUTHORITY) {
                id = data.lastPathSegment?.toLongOrNull() ?: id
            }
            args.putLong(ARG_EVENT_ID, id)
            args.putString("action", intent.action)
            return EditEventFragment().apply { arguments = args }
        }

        /** The repeat choice that shows rrule (by its FREQ); 0 for none. */
        @JvmStatic
        fun repeatPositionOf(rrule: String?): Int {
            val freq = rrule?.split(';')?.firstOrNull { it.startsWith("FREQ=") }?.substring(5) ?: return 0
            return when (freq) { "DAILY" -> 1; "WEEKLY" -> 2; "MONTHLY" -> 3; "YEARLY" -> 4; else -> 0 }
        }

        /** The end of an event row: dtend, or for a repeating one dtstart plus its duration. */
        @JvmStatic
        fun endOf(record: EventRecord): Long =
            if (record.end > 0) record.end else record.start + durationMillis(record.duration, record.allDay)

        /** An RFC 5545 duration such as P1D, PT1H30M or P3600S in milliseconds; one hour (a day all-day) if absent. */
        @JvmStatic
        fun durationMillis(duration: String?, allDay: Boolean): Long {
            val match = Regex("^[+]?P(?:(\\d+)W)?(?:(\\d+)D)?(?:T?(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?)?$")
                .find(duration ?: "") ?: return if (allDay) DAY else HOUR
            val (w, d, h, m, s) = match.destructured
            fun n(v: String) = if (v.isEmpty()) 0L else v.toLong()
            val millis = ((n(w) * 7 + n(d)) * 24 * 3600 + n(h) * 3600 + n(m) * 60 + n(s)) * 1000
            return if (millis > 0) millis else if (allDay) DAY else HOUR
        }

        /** The editor's model of an event row. */
        @JvmStatic
        fun modelOf(record: EventRecord): EventModel = EventModel(
            id = record.eventId,
            uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, record.eventId).toString(),
            originalId = record.originalId,
            title = record.title,
            start = record.start,
            end = endOf(record),
            allDay = record.allDay,
            duration = record.duration,
            location = record.location,
            syncId = record.syncId,
            originalSyncId = record.originalSyncId,
            calendarId = record.calendarId,
            eventColor = record.eventColor,
            timezone = record.timezone,
            description = record.description,
            rrule = record.rrule,
            availability = record.availability,
            eventStatus = record.eventStatus,
            organizer = record.organizer,
            isOrganizer = record.isOrganizer,
            guestsCanModify = record.guestsCanModify,
            ownerAccount = record.ownerAccount,
            accessLevel = record.accessLevel,
            hasAttendeeData = record.hasAttendeeData,
            calendarAccessLevel = record.calendarAccessLevel,
            hasAlarm = record.hasAlarm,
        )
    }
}
