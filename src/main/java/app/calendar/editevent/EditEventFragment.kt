package app.calendar.editevent

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ContentUris
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.provider.CalendarContract
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.calendar.data.EventModel
import app.calendar.data.Projections
import app.calendar.event.EventEditor
import app.calendar2.EventRecord
import com.jalvivex.vera.calendarplus.R
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/**
 * The editor of one event, hosted by EditEventActivity. A new event takes its times from the
 * beginTime/endTime/allDay extras (else the next full hour and the "default_duration" setting),
 * an existing one (ACTION_EDIT on Events/<id>) is read from the provider; "duplicate" edits a copy
 * that is saved as a new event. Save writes the values of an EventModel (EventModel.contentValues:
 * all-day events at UTC midnights, repeating ones with a duration) through EventEditor; delete
 * asks through EventEditor's dialogs (this event, or for a repeating one this / this and following
 * / all).
 */
class EditEventFragment : Fragment() {

    /** A calendar the event can be written to (access level contributor or above). */
    class EditorCalendar(
        @JvmField val id: Long,
        @JvmField val name: String,
        @JvmField val color: Int,
        @JvmField val accountName: String?,
        @JvmField val accountType: String?,
        @JvmField val ownerAccount: String?,
        @JvmField val accessLevel: Int,
    ) {
        override fun toString(): String = name
    }

    @JvmField var eventId: Long = -1
    @JvmField var duplicate = false
    /** The event as read from the provider; null for a new event. */
    @JvmField var originalModel: EventModel? = null
    @JvmField val calendars = ArrayList<EditorCalendar>()
    /** Start and end as shown; for all-day events local midnights, the end one exclusive. */
    @JvmField val start: Calendar = Calendar.getInstance()
    @JvmField val end: Calendar = Calendar.getInstance()
    /** Instance times the editor was opened for (used by delete). */
    @JvmField var instanceBegin: Long = -1
    @JvmField var instanceEnd: Long = -1
    @JvmField var loaded = false

    private var loadedRrule: String? = null
    private var loadedRepeatPosition = 0
    private lateinit var titleView: EditText
    private lateinit var locationView: EditText
    private lateinit var descriptionView: EditText
    private lateinit var allDayView: CheckBox
    private lateinit var calendarView: Spinner
    private lateinit var repeatView: Spinner
    private lateinit var startDateButton: Button
    private lateinit var startTimeButton: Button
    private lateinit var endDateButton: Button
    private lateinit var endTimeButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventId = requireArguments().getLong(ARG_EVENT_ID, -1)
        duplicate = requireArguments().getBoolean("duplicate", false)
        @Suppress("DEPRECATION")
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.editor_edit_event, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        titleView = view.findViewById(R.id.editor_title)!!
        locationView = view.findViewById(R.id.editor_location)!!
        descriptionView = view.findViewById(R.id.editor_description)!!
        allDayView = view.findViewById(R.id.editor_all_day)!!
        calendarView = view.findViewById(R.id.editor_calendar)!!
        repeatView = view.findViewById(R.id.editor_repeat)!!
        startDateButton = view.findViewById(R.id.editor_start_date)!!
        startTimeButton = view.findViewById(R.id.editor_start_time)!!
        endDateButton = view.findViewById(R.id.editor_end_date)!!
        endTimeButton = view.findViewById(R.id.editor_end_time)!!
        startDateButton.setOnClickListener { pickDate(start, true) }
        endDateButton.setOnClickListener { pickDate(end, false) }
        startTimeButton.setOnClickListener { pickTime(start, true) }
        endTimeButton.setOnClickListener { pickTime(end, false) }
        allDayView.setOnCheckedChangeListener { _, checked -> onAllDayChanged(checked) }

        val args = requireArguments()
        eventId = args.getLong(ARG_EVENT_ID, -1)
        duplicate = args.getBoolean("duplicate", false)
        instanceBegin = args.getLong(CalendarContract.EXTRA_EVENT_BEGIN_TIME, -1)
        instanceEnd = args.getLong(CalendarContract.EXTRA_EVENT_END_TIME, -1)
        if (savedInstanceState == null) {
            titleView.setText(args.getString("title"))
            loadedRrule = args.getString("rrule")
            setTimes(instanceBegin, instanceEnd, args.getBoolean(CalendarContract.EXTRA_EVENT_ALL_DAY, false))
        } else {
            // The text fields restore themselves; the times and the loaded rule come from the state.
            start.timeInMillis = savedInstanceState.getLong(STATE_START)
            end.timeInMillis = savedInstanceState.getLong(STATE_END)
            loadedRrule = savedInstanceState.getString(STATE_RRULE)
            showTimes()
        }
        val appContext = requireContext().applicationContext
        viewLifecycleOwner.lifecycleScope.launch {
            val calendarsRead = withContext(Dispatchers.IO) { readCalendars(appContext) }
            val record = if (eventId == -1L) null else withContext(Dispatchers.IO) { readEvent(appContext, eventId) }
            calendars.clear()
            calendars.addAll(calendarsRead)
            calendarView.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, calendars)
            // Callers put calendar_id as a String (CalendarController) or a number (the actions menu).
            @Suppress("DEPRECATION")
            val requested = args.get("calendar_id")
            var calendarId = (requested as? Number)?.toLong() ?: requested?.toString()?.toLongOrNull() ?: -1L
            if (record != null) {
                originalModel = modelOf(record)
                calendarId = record.calendarId.toLong()
            }
            if (record != null && savedInstanceState == null) {
                titleView.setText(record.title)
                locationView.setText(record.location)
                descriptionView.setText(record.description)
                loadedRrule = record.rrule
                setTimes(record.start, endOf(record), record.allDay)
            }
            val position = calendars.indexOfFirst { it.id == calendarId }
            if (position >= 0) calendarView.setSelection(position)
            loadedRepeatPosition = repeatPositionOf(loadedRrule)
            repeatView.setSelection(loadedRepeatPosition)
            loaded = true
        }
    }

    /** Sets the shown times; all-day times (UTC midnights) become the same dates at local midnight. */
    private fun setTimes(begin: Long, finish: Long, allDay: Boolean) {
        val now = System.currentTimeMillis()
        var first = if (begin > 0) begin else (now / HOUR + 1) * HOUR
        var last = if (finish > first) finish else first + defaultDurationMinutes() * 60_000L
        if (allDay) {
            first = localMidnightOfUtcDate(first)
            last = maxOf(localMidnightOfUtcDate(last), first + DAY)
        }
        start.timeInMillis = first
        end.timeInMillis = last
        timedStart = -1L
        allDayView.setOnCheckedChangeListener(null)
        allDayView.isChecked = allDay
        allDayView.setOnCheckedChangeListener { _, checked -> onAllDayChanged(checked) }
        showTimes()
    }

    private var timedStart = -1L
    private var timedEnd = -1L

    /**
     * Ticking all-day turns the times into whole days (from the start's date to the end of the
     * end's date); unticking brings back the times the event had before.
     */
    private fun onAllDayChanged(checked: Boolean) {
        if (checked && timedStart == -1L) {
            timedStart = start.timeInMillis
            timedEnd = end.timeInMillis
            val endsAtMidnight = end.get(Calendar.HOUR_OF_DAY) == 0 && end.get(Calendar.MINUTE) == 0 && end.after(start)
            for (c in listOf(start, end)) {
                c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0)
            }
            if (!endsAtMidnight) end.add(Calendar.DATE, 1)
        } else if (!checked && timedStart != -1L) {
            start.timeInMillis = timedStart
            end.timeInMillis = timedEnd
            timedStart = -1L
        }
        showTimes()
    }

    private fun defaultDurationMinutes(): Int =
        GlobalContext.getOrNull()?.getOrNull<SharedPreferences>()?.getInt("default_duration", 60) ?: 60

    private fun showTimes() {
        val context = requireContext()
        val allDay = allDayView.isChecked
        startDateButton.text = DateFormat.getDateFormat(context).format(start.time)
        // An all-day end is exclusive, so the last day shown is the day before it.
        val lastDay = if (allDay) Calendar.getInstance().apply { timeInMillis = end.timeInMillis - DAY } else end
        endDateButton.text = DateFormat.getDateFormat(context).format(lastDay.time)
        startTimeButton.text = DateFormat.getTimeFormat(context).format(start.time)
        endTimeButton.text = DateFormat.getTimeFormat(context).format(end.time)
        startTimeButton.visibility = if (allDay) View.GONE else View.VISIBLE
        endTimeButton.visibility = if (allDay) View.GONE else View.VISIBLE
    }

    private fun pickDate(target: Calendar, isStart: Boolean) {
        val shown = if (!isStart && allDayView.isChecked) Calendar.getInstance().apply { timeInMillis = target.timeInMillis - DAY } else target
        DatePickerDialog(requireContext(), { _, year, month, day ->
            val duration = end.timeInMillis - start.timeInMillis
            target.set(year, month, day)
            if (!isStart && allDayView.isChecked) target.add(Calendar.DATE, 1)
            // Moving the start keeps the duration; an end before the start is refused on save.
            if (isStart) end.timeInMillis = start.timeInMillis + duration
            showTimes()
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun pickTime(target: Calendar, isStart: Boolean) {
        TimePickerDialog(requireContext(), { _, hour, minute ->
            val duration = end.timeInMillis - start.timeInMillis
            target.set(Calendar.HOUR_OF_DAY, hour)
            target.set(Calendar.MINUTE, minute)
            if (isStart) end.timeInMillis = start.timeInMillis + duration
            showTimes()
        }, target.get(Calendar.HOUR_OF_DAY), target.get(Calendar.MINUTE), DateFormat.is24HourFormat(requireContext())).show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(STATE_START, start.timeInMillis)
        outState.putLong(STATE_END, end.timeInMillis)
        outState.putString(STATE_RRULE, loadedRrule)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.editor_edit_event, menu)
        menu.findItem(R.id.editor_action_delete).isVisible = eventId != -1L && !duplicate
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.editor_action_save -> { save(); true }
        R.id.editor_action_delete -> { delete(); true }
        else -> super.onOptionsItemSelected(item)
    }

    /** The model the fields describe now, on top of the loaded one (or a new one). */
    fun buildModel(): EventModel {
        val calendar = calendars.getOrNull(calendarView.selectedItemPosition)
        val base = originalModel ?: EventModel()
        val allDay = allDayView.isChecked
        val rrule = if (repeatView.selectedItemPosition == loadedRepeatPosition) loadedRrule
        else buildRrule(repeatView.selectedItemPosition, start)
        val timezone = if (allDay) TimeZone.getDefault().id else (base.timezone?.takeIf { it != "UTC" } ?: TimeZone.getDefault().id)
        return base.copy(
            id = if (duplicate) -1 else base.id,
            uri = if (duplicate) null else base.uri,
            title = titleView.text.toString(),
            location = locationView.text.toString(),
            description = descriptionView.text.toString(),
            start = start.timeInMillis,
            end = end.timeInMillis,
            allDay = allDay,
            rrule = rrule,
            timezone = timezone,
            calendarId = calendar?.id?.toInt() ?: base.calendarId,
            calendarColor = calendar?.color ?: base.calendarColor,
            eventColor = if (base.eventColor == -1 || base.eventColor == base.calendarColor) calendar?.color ?: base.eventColor else base.eventColor,
            ownerAccount = calendar?.ownerAccount ?: base.ownerAccount,
            calendarAccountName = calendar?.accountName ?: base.calendarAccountName,
            calendarAccountType = calendar?.accountType ?: base.calendarAccountType,
            calendarAccessLevel = calendar?.accessLevel ?: base.calendarAccessLevel,
        )
    }

    /** Writes the event (insert for a new or duplicated one, update otherwise) and closes the screen. */
    fun save() {
        if (!loaded) return
        val model = buildModel()
        if (model.calendarId == -1) {
            Toast.makeText(requireContext(), R.string.editor_no_calendars, Toast.LENGTH_SHORT).show()
            return
        }
        if (model.end < model.start) {
            Toast.makeText(requireContext(), R.string.editor_end_before_start, Toast.LENGTH_SHORT).show()
            return
        }
        val values = model.contentValues()
        val host = requireActivity()
        val editor = EventEditor(host.applicationContext, host, false)
        val isNew = eventId == -1L || duplicate
        editor.scopeLazy.value.launch {
            if (isNew) {
                values.put(CalendarContract.Events.HAS_ATTENDEE_DATA, 1)
                editor.insert(values)
            } else {
                editor.update(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), values)
            }
            withContext(Dispatchers.Main) {
                host.setResult(Activity.RESULT_OK)
                host.finish()
            }
        }
    }

    /** Asks whether to delete the event (for a repeating one which instances); deleting closes the screen. */
    fun delete() {
        if (eventId == -1L) return
        val host = requireActivity()
        val begin = if (instanceBegin > 0) instanceBegin else -1
        val finish = if (instanceBegin > 0 && instanceEnd >= instanceBegin) instanceEnd else -1
        EventEditor(host, host, true).load(begin, finish, eventId)
    }

    companion object {
        const val ARG_EVENT_ID = "event_id"
        private const val STATE_START = "editor_start"
        private const val STATE_END = "editor_end"
        private const val STATE_RRULE = "editor_rrule"
        private const val HOUR = 3_600_000L
        private const val DAY = 86_400_000L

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

        /**
         * The RRULE for a repeat choice of the editor (0 none, 1 daily, 2 weekly on the start's
         * weekday, 3 monthly on the start's day of month, 4 yearly): weekly from Friday 10 May gives
         * FREQ=WEEKLY;BYDAY=FR, monthly gives FREQ=MONTHLY;BYMONTHDAY=10.
         */
        @JvmStatic
        fun buildRrule(position: Int, start: Calendar): String? = when (position) {
            1 -> "FREQ=DAILY"
            2 -> "FREQ=WEEKLY;BYDAY=" + WEEKDAYS[start.get(Calendar.DAY_OF_WEEK) - 1]
            3 -> "FREQ=MONTHLY;BYMONTHDAY=" + start.get(Calendar.DAY_OF_MONTH)
            4 -> "FREQ=YEARLY"
            else -> null
        }

        private val WEEKDAYS = arrayOf("SU", "MO", "TU", "WE", "TH", "FR", "SA")

        /** The repeat choice that shows rrule (by its FREQ); 0 for none. */
        @JvmStatic
        fun repeatPositionOf(rrule: String?): Int {
            val freq = rrule?.split(';')?.firstOrNull { it.startsWith("FREQ=") }?.substring(5) ?: return 0
            return when (freq) { "DAILY" -> 1; "WEEKLY" -> 2; "MONTHLY" -> 3; "YEARLY" -> 4; else -> 0 }
        }

        /** Local midnight of the date that utcMillis has in UTC (how all-day times are stored). */
        @JvmStatic
        fun localMidnightOfUtcDate(utcMillis: Long): Long {
            val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            utc.timeInMillis = utcMillis
            val local = Calendar.getInstance()
            local.clear()
            local.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH))
            return local.timeInMillis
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

        private fun readCalendars(context: android.content.Context): List<EditorCalendar> {
            val result = ArrayList<EditorCalendar>()
            context.contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                arrayOf("_id", "calendar_displayName", "calendar_color", "account_name", "account_type", "ownerAccount", "calendar_access_level"),
                "calendar_access_level>=500", null, null
            )?.use {
                while (it.moveToNext()) {
                    result.add(EditorCalendar(it.getLong(0), it.getString(1) ?: "", it.getInt(2), it.getString(3),
                        it.getString(4), it.getString(5), it.getInt(6)))
                }
            }
            return result
        }

        private fun readEvent(context: android.content.Context, id: Long): EventRecord? {
            val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id)
            context.contentResolver.query(uri, Projections.EVENT, null, null, null)?.use {
                return if (it.moveToFirst()) Projections.readEventRecord(it) else null
            }
            return null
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
