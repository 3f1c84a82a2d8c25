package app.calendar.monthbyweek

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.ContentProviderOperation
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.calendar.data.EventModel
import app.calendar.editevent.EditEventFragment
import app.calendar.event.EditorPreferences
import app.calendar.event.EventEditor
import app.calendar.event.SelectionDialogListener
import app.calendar.dialog.RecurrenceFormatter
import app.compat.AdLoader
import rrule.RecurrenceBuilder
import app.calendar2.Calendar2
import app.calendar4.DpConverter
import app.core.CompatHolder
import androidx.lifecycle.ViewModelProvider
import app.reminder.AccountViewModel
import app.reminder.eventSyncCoroutine
import com.android.calendar.event.EditEventActivity
import com.google.android.material.button.MaterialButtonToggleGroup
import com.jalvivex.vera.calendarplus.R
import com.jalvivex.vera.calendarplus.activities.EventInfoActivity
import com.jalvivex.vera.calendarplus.activities.QuickResponseActivity
import com.jalvivex.vera.calendarplus.containers.ImageViewContainer
import compat.util.CompatUtils
import editor.ResultCallback
import eventview.MonthByWeekSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The event detail screen (EventInfoActivity shows it): title, time, repeat rule, calendar,
 * location, description and attached images (a tap opens them in CarouselActivity through
 * ImageClickListener), re-read whenever it resumes (after an edit) through AccountViewModel's
 * eventSyncCoroutine (the event with its attendees, reminders, calendar and images); edit and delete through
 * [handleMenuItem]. When the calendar's owner is an invited attendee, the yes/maybe/no toggle sends
 * the reply (ResponseChangeListener); for a repeating event a dialog asks first whether it is for
 * this event only or for all. The event fades in once read (animateAlpha); a read slower than
 * LOADING_DELAY shows the loading view meanwhile (DelayedTask 1). After a delete, DelayedTask 3
 * dismisses the screen (on resume, if it was paused).
 */
class SaveCallback : DialogFragment(), MonthByWeekSource, ResultCallback {
    @JvmField var rootView: View? = null
    @JvmField var paused = false
    @JvmField var dialogShowing = false
    /** Set when the repeating event's dialog was answered with OK. */
    @JvmField var responseChosen = false
    @JvmField var skipNextResponseChange = false
    /** The reply picked: 1 yes, 2 no, 4 maybe (CalendarContract's attendee status), 0 none. */
    @JvmField var userResponse = 0
    @JvmField var lastResponseButtonId = View.NO_ID
    @JvmField var responseDialogHelper: SelectionDialogListener? = null
    /** The reply's usage-event parameters (EditorPreferences.updateResponse). */
    @JvmField val responseState: java.util.HashMap<*, *> = EditorPreferences.getParams()
    @JvmField var eventId = -1L
    @JvmField var begin = -1L
    @JvmField var end = -1L
    /** The event as last read; null before the read or when it is gone. */
    @JvmField var event: EventModel? = null
    private var eventModel = EventModel()
    /** The application context and the app's scope (KoinInjectSupplier 4 and 0) the reply is written with. */
    @JvmField val contextLazy: Lazy<Context> = lazy { KoinInjectSupplier(this, 4).invoke() as Context }
    private val scope by lazy { KoinInjectSupplier(this, 0).invoke() as CoroutineScope }
    private val viewModel by lazy { ViewModelProvider(this)[AccountViewModel::class.java] }
    /** The attached images (ImageViewContainers); ImageClickListener opens them. */
    @JvmField var imageContainer: ViewGroup? = null
    /** The event's views, transparent until the first read; the loading view. */
    @JvmField var contentView: ViewGroup? = null
    @JvmField var loadingView: View? = null
    /** Fades contentView in (LayerTypeAnimatorListener then drops the loading view). */
    lateinit var animateAlpha: Animator
    @JvmField val progressRunnable = DelayedTask(this, 1)
    /** Set when the delete finished while paused. */
    @JvmField var dismissOnResume = false
    val hostActivity get() = activity

    fun getEventModel(): EventModel = eventModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.editor_event_info, container, false)
        rootView = view
        imageContainer = view.findViewById(R.id.info_images)
        contentView = view.findViewById(R.id.info_content)
        loadingView = view.findViewById(R.id.info_loading)
        animateAlpha = ObjectAnimator.ofFloat(contentView, View.ALPHA, 0f, 1f).setDuration(FADE_IN_TIME)
        animateAlpha.addListener(LayerTypeAnimatorListener(this))
        loadingView!!.alpha = 0f
        contentView!!.alpha = 0f
        loadingView!!.postDelayed(progressRunnable, LOADING_DELAY)
        val helper = SelectionDialogListener(requireActivity())
        // OK answers the dialog; the toggle then keeps the reply (DismissListener 1 resets it otherwise).
        helper.listener = android.content.DialogInterface.OnClickListener { _, _ ->
            responseChosen = true
            commitResponse()
        }
        helper.pendingAction = DismissListener(this, 1)
        responseDialogHelper = helper
        val listener = ResponseChangeListener(this)
        view.findViewById<MaterialButtonToggleGroup>(R.id.response_value)!!.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) listener.onCheckedChanged(checkedId, true)
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        paused = false
        if (dismissOnResume) view?.post(DelayedTask(this, 3))
        val id = eventId
        lifecycleScope.launch {
            if (id < 0) show(null) else viewModel.eventSyncCoroutine(id, this@SaveCallback, this@SaveCallback)
        }
    }

    override fun onEventNotFound() = show(null)

    override fun onResult(calendars: List<Calendar2>) = show(viewModel.event)

    override fun onPause() {
        paused = true
        super.onPause()
    }

    private fun show(record: EventModel?) {
        if (rootView == null || !isAdded) return
        event = record
        eventModel = record ?: EventModel()
        updateViews(view)
        if (contentView!!.alpha == 0f && !animateAlpha.isRunning) animateAlpha.start()
    }

    /** Fills the fragment's view from the event last read. */
    fun updateViews(view: View?) {
        if (view == null) return
        val record = event
        val model = eventModel
        val title = view.findViewById<TextView>(R.id.info_title)!!
        activity?.invalidateOptionsMenu()
        showImages(record?.attachment)
        if (record == null) {
            title.setText(R.string.editor_event_gone)
            for (id in intArrayOf(R.id.info_when, R.id.info_repeat, R.id.info_calendar, R.id.info_location, R.id.info_description)) setText(id, null)
            view.findViewById<View>(R.id.response_container)!!.visibility = View.GONE
            return
        }
        title.text = if (TextUtils.isEmpty(record.title)) getString(R.string.editor_no_title) else record.title
        // The instance that was tapped; for a single event (or no times given) the event's own.
        val first = if (begin > 0 && !TextUtils.isEmpty(record.rrule)) begin else record.start
        val last = if (begin > 0 && end >= begin && !TextUtils.isEmpty(record.rrule)) end
            else if (record.end > 0) record.end else record.start + EditEventFragment.durationMillis(record.duration, record.allDay)
        setText(R.id.info_when, EventInfoActivity.formatWhen(requireContext(), first, last, record.allDay))
        var repeat: String? = null
        if (!TextUtils.isEmpty(record.rrule)) {
            // The rule in words as the editor's repeat button reads it (interval, days, end),
            // anchored at the event's start in its zone.
            val rule = RecurrenceBuilder()
            rule.parse(record.rrule!!)
            val zone = if (record.allDay) "UTC" else record.timezone ?: java.util.TimeZone.getDefault().id
            rule.startCalendar = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone(zone)).apply { timeInMillis = record.start }
            repeat = RecurrenceFormatter.buildRecurrenceTextFromContext(StringBuilder(), AdLoader.toRecurrenceRule(rule), zone)
        }
        setText(R.id.info_repeat, repeat)
        setText(R.id.info_calendar, record.calendarDisplayName)
        setText(R.id.info_location, record.location)
        setText(R.id.info_description, record.description)
        // The reply shows for an invited owner who does not organise the event.
        val canRespond = model.ownerAttendeeId != -1 && !model.isOrganizer
        view.findViewById<View>(R.id.response_container)!!.visibility = if (canRespond) View.VISIBLE else View.GONE
        lastResponseButtonId = buttonOf(model.selfAttendeeStatus)
        if (canRespond && lastResponseButtonId != View.NO_ID) {
            skipNextResponseChange = true
            view.findViewById<MaterialButtonToggleGroup>(R.id.response_value)!!.check(lastResponseButtonId)
            skipNextResponseChange = false
        }
    }

    private fun showImages(uris: String?) {
        val container = imageContainer ?: return
        container.removeAllViews()
        val host = requireActivity()
        uris?.split(",")?.forEach {
            // An image that fails to load is left out.
            val info = CompatUtils.loadImage(host, android.net.Uri.parse(it), DpConverter.getScreenWidth(host)) ?: return@forEach
            info.context = host
            val image = ImageViewContainer(host, info, false)
            image.setOnClickListener(ImageClickListener(this, 1))
            CompatHolder.getBitmapCache().loadImageInto(info, image)
            container.addView(image)
        }
    }

    private fun setText(id: Int, text: CharSequence?) {
        val view = rootView!!.findViewById<TextView>(id)!!
        view.text = text
        view.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
    }

    /**
     * Writes the picked reply, off the main thread: to the owner's attendee row (UpdateCalendarCoroutine), or, for only this
     * event of a series (the dialog's first choice), to an exception of the shown instance (ApplyCalendarBatch).
     */
    fun commitResponse() {
        val attendeeId = eventModel.ownerAttendeeId
        val status = userResponse
        val record = event
        if (attendeeId == -1 || status == 0 || record == null) return
        lastResponseButtonId = buttonOf(status)
        val onlyThisEvent = eventModel.isRepeating() && begin > 0 && responseDialogHelper?.selectedIndex == 0
        if (!onlyThisEvent) eventModel = eventModel.copy(selfAttendeeStatus = status)
        val instanceStart = begin
        val instanceEnd = if (end >= begin) end else begin
        val values = ContentValues()
        values.put(CalendarContract.Attendees.ATTENDEE_STATUS, status)
        if (!onlyThisEvent) {
            write(UpdateCalendarCoroutine(this, ContentUris.withAppendedId(CalendarContract.Attendees.CONTENT_URI, attendeeId.toLong()), values, null))
            return
        }
        val exception = ContentValues()
        exception.put(CalendarContract.Events.TITLE, record.title)
        exception.put(CalendarContract.Events.DESCRIPTION, record.description)
        exception.put(CalendarContract.Events.EVENT_LOCATION, record.location)
        exception.put(CalendarContract.Events.EVENT_TIMEZONE, record.timezone)
        exception.put(CalendarContract.Events.ALL_DAY, if (record.allDay) 1 else 0)
        exception.put(CalendarContract.Events.ORIGINAL_ALL_DAY, if (record.allDay) 1 else 0)
        exception.put(CalendarContract.Events.CALENDAR_ID, record.calendarId)
        exception.put(CalendarContract.Events.DTSTART, instanceStart)
        exception.put(CalendarContract.Events.DTEND, instanceEnd)
        exception.put(CalendarContract.Events.ORGANIZER, record.organizer)
        exception.put(CalendarContract.Events.ORIGINAL_SYNC_ID, record.syncId)
        exception.put(CalendarContract.Events.ORIGINAL_ID, record.id)
        exception.put(CalendarContract.Events.ORIGINAL_INSTANCE_TIME, instanceStart)
        exception.put(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_CONFIRMED)
        values.put(CalendarContract.Attendees.ATTENDEE_EMAIL, record.ownerAccount)
        // The owner's attendee row of the exception takes the exception's new id.
        write(ApplyCalendarBatch(this, arrayListOf(
            ContentProviderOperation.newInsert(CalendarContract.Events.CONTENT_URI).withValues(exception).build(),
            ContentProviderOperation.newInsert(CalendarContract.Attendees.CONTENT_URI).withValues(values)
                .withValueBackReference(CalendarContract.Attendees.EVENT_ID, 0).build()), null))
    }

    @Suppress("UNCHECKED_CAST")
    private fun write(work: Any) {
        scope.launch(Dispatchers.IO, block = work as suspend CoroutineScope.() -> Unit)
    }

    /** Writes a reply not written yet; a repeating event's only once its dialog was answered. */
    fun save() {
        if (userResponse != 0 && buttonOf(userResponse) != lastResponseButtonId && (!eventModel.isRepeating() || responseChosen)) commitResponse()
    }

    /** Edit opens the editor on the event; delete asks through EventEditor's dialogs; e-mail offers the quick responses. */
    fun handleMenuItem(itemId: Int) {
        val record = event ?: return
        val activity = requireActivity()
        if (itemId == R.id.info_action_edit) {
            val intent = Intent(Intent.ACTION_EDIT, ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId))
            intent.setClass(activity, EditEventActivity::class.java)
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin)
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end)
            intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, record.allDay)
            intent.putExtra("editMode", true)
            startActivity(intent)
        } else if (itemId == R.id.info_action_delete) {
            val editor = EventEditor(activity, activity, true)
            editor.dismissListener = DismissListener(this, 0)
            editor.onFinished = DelayedTask(this, 3)
            dialogShowing = true
            editor.load(begin, if (begin > 0 && end >= begin) end else -1, eventId)
        } else if (itemId == R.id.info_action_email) {
            startActivity(Intent(activity, QuickResponseActivity::class.java).putExtra("eventId", eventId))
        }
    }

    companion object {
        private const val LOADING_DELAY = 600L
        private const val FADE_IN_TIME = 300L

        private fun buttonOf(status: Int): Int = when (status) {
            1 -> R.id.response_yes
            2 -> R.id.response_no
            4 -> R.id.response_maybe
            else -> View.NO_ID
        }

    }
}
