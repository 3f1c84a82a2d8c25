/*
 * Runs an event edit screen. It wires the title, location, description, attendee, spinner and
 * all-day views of an EventEditorBinding to listeners, shows start and end dates and times in its
 * own time zone, and keeps the view model's start and end Calendars and its EventModel in step as
 * the user picks dates, times, zones, reminders, images and a recurrence. Most changes end with
 * viewModel.updateModel and a copy of getModel(), so the model held by the view model is the
 * shared state that every method reads back. updateView switches the screen between editable and
 * read-only using three view lists filled at construction, then calls setAllDay, which calls
 * updateHomeTime to write the final start and end millis. prepareForSave gathers reminders,
 * attendees, time zone, recurrence end and image URIs into the model, and returns false only for a
 * new event while no calendars are loaded.
 */
package app.calendar.editevent

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.text.format.DateUtils
import android.text.util.Rfc822Token
import android.text.util.Rfc822Tokenizer
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.android.calendar.event.EditEventActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.jalvivex.calendarplus.integration.R
import com.jalvivex.vera.calendarplus.containers.ImageViewContainer

import activitybinding.ActivityEditEventBinding
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import app.calendar2.Attendee
import app.calendar2.Calendar2
import app.calendar2.WeekSettings
import dates.CalendarUtils
import app.compat.AdLoader as CommonUtils
import compat.util.CompatUtils
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog as DatePickerController
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog.ScrollOrientation
import calendar.CalendarUtils as DateTimeUtils
import app.util.AppUtils
import app.preferences.DefaultValueProvider
import app.reminder.CalendarEventViewModel
import app.preferences.TimePickerClickListener2
import app.calendar.di.DependencyResolver
import dialog.AccountDialog
import app.calendar.event.EditorPreferences
import app.calendar.event.EditorPreferences as PreferenceUtils
import app.calendar.event.RecipientAdapter
import app.calendar.event.TimeZoneAdapter
import filters.RecipientInputFilter
import app.inject.factories.SwitchFunction
import app.core.CompatHolder
import app.util2.KoinHolder
import databinding.EventEditorBinding
import listeners.FocusListener
import app.calendar.data.CalendarAccount as DefaultWeekSettings
import app.calendar.data.EventModel
import app.calendar.data.RecipientValidator
import app.calendar.data.ReminderEntry
import app.calendar.data.ReminderEntry as ReminderSpec
import app.datepicker.RecurrencePickerDialog
import app.datepicker.SelectionForwarder
import recurrence.RecurrenceRule
import recurrencelist.RecurrenceLabel
import calendar.prefs.NotificationPrefs
import rrule.RecurrenceBuilder
import app.calendar.dialog.CalendarSettings
import app.calendar.dialog.RecurrenceFormatter
import shared.EventTextSizeBinding
import shared.RecurrenceCallback
import shared.ToolbarBinding
import shared.ViewCallback
import recurrence.RruleValidator
import app.theme.PaletteThemeHelper
import timezone.TimeZoneFormatter as TimeZoneNameHelper
import app.calendar4.DpConverter
import app.calendar4.HomeTimeZone
import app.calendar4.PermissionHelper
import common.ResourceUtils as ResourceHelper

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Formatter
import java.util.Locale
import java.util.TimeZone

// The editor's names for its first-commit listener classes
typealias EditorValueProvider = ReminderChoicesProvider
typealias EditorActionListener = EditorDoneListener
typealias CheckedChangeListener = CheckedChangeHandler

/**
 * Receives the cancel and button callbacks of the dialog held in `dialog`; as a KoinComponent its
 * getKoin returns KoinHolder's instance.
 */
class EventEditor(
    @JvmField val activity: FragmentActivity,
    @JvmField val viewModel: CalendarEventViewModel,
    @JvmField val binding: EventTextSizeBinding,
) : DialogInterface.OnCancelListener,
    DialogInterface.OnClickListener, KoinComponent {

    // All-day state as of the last call to setAllDay
    var wasAllDay = false
    /**
     * resetReminders fills this list with the calendar's default timed reminders, or sets it to
     * null when there are none.
     */
    var endSelections: ArrayList<ReminderEntry>? = null
    /**
     * resetReminders fills this list with the calendar's default all-day reminders, or sets it to
     * null when there are none.
     */
    var startSelections: ArrayList<ReminderEntry>? = null
    var restored = false
    @JvmField var editing = false
    var savedText: String? = null
    /**
     * Set to true just before the image picker activity is started, and back to false if starting
     * it throws.
     */
    var pendingImagePick = false
    // Set when the editor wants its scroll view at the end on the next ScrollToEndRunnable
    @JvmField var pendingScroll = false
    /**
     * onCancel and onClick act only when the dialog they receive is this exact instance (identity
     * comparison).
     */
    var dialog: AccountDialog? = null
    /**
     * prepareForSave lets a new event save only when this list is non-empty, and it indexes the
     * list by the calendar spinner's selected position, so the list order must match the spinner
     * items.
     */
    var calendars: List<Calendar2>? = null
    /**
     * Created by prepareTimeZones. setTimeZone dereferences it with !!, so prepareTimeZones must
     * run before any other call to setTimeZone.
     */
    var timeZoneAdapter: TimeZoneAdapter? = null
    /**
     * updateView builds this from the model's rrule, and prepareForSave replaces it with a copy
     * that carries a new until value.
     */
    var recurrenceRule: RecurrenceRule? = null

    /**
     * Each dependency is resolved once, on first read, under a lock. getPreferences, updateView
     * and getWeekSettings cast sharedPreferences, testBcContext and settingsHolder to
     * SharedPreferences, Context and WeekSettings.
     */
    val sharedPreferences: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyResolver(this, 26))
    val testBcContext: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyResolver(this, 27))
    val res: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyResolver(this, 28))
    val settingsHolder: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyResolver(this, 29))

    /**
     * Chooses the width bound for attached images in addImage: 600 dp when true, the screen width
     * otherwise.
     */
    val isTablet = ResourceHelper.getBoolean(R.bool.tablet_config)
    /**
     * Loaded once with the activity. setTimeZone uses it to build the display name shown on the
     * time zone button.
     */
    val dateHelper: TimeZoneNameHelper = TimeZoneNameHelper().apply {
        load(activity)
    }

    // Views shown only while the event can be edited
    val views = ArrayList<View>()

    // Views disabled while the event cannot be edited
    val toggleViews = ArrayList<View>()

    // Views shown only while the event cannot be edited
    val shownViews = ArrayList<View>()

    /**
     * getStartCalendar and getEndCalendar cast these two values to Calendar. updateHomeTime sets
     * them and reads their millis back to write the model's start and end.
     */
    val startTimeCache: Lazy<Any?> = lazy(DefaultValueProvider(4))
    val endTimeCache: Lazy<Any?> = lazy(DefaultValueProvider(6))
    val calendarEntries: Lazy<Any?> = lazy(EditorValueProvider(this, 0))
    val accessLevelValues: Lazy<Any?> = lazy(EditorValueProvider(this, 1))
    val calendarColors: Lazy<Any?> = lazy(DefaultValueProvider(5))
    val accessLevelLabels: Lazy<Any?> = lazy(EditorValueProvider(this, 2))
    /**
     * setupReminders uses this list to decide which reminder methods get a row. getReminders and
     * saveReminders read its value before reading rows, which initializes the lazy.
     */
    val reminderMethodValues: Lazy<Any?> = lazy(EditorValueProvider(this, 3))
    val reminderMethodLabels: Lazy<Any?> = lazy(EditorValueProvider(this, 4))
    /**
     * setupAvailability filters these values together with availabilityLabels, and the spinner
     * selection index is looked up in the values, so both lists must stay index-aligned.
     */
    val availabilityValues: Lazy<Any?> = lazy(EditorValueProvider(this, 5))
    val availabilityLabels: Lazy<Any?> = lazy(EditorValueProvider(this, 6))
    /**
     * Julian day of the recurrence UNTIL date, or -1 when none has been read. updateView sets it,
     * the recurrence picker receives it, and prepareForSave rewrites the rule's UNTIL only when it
     * is not -1.
     */
    var untilDate = -1
    /**
     * The reminder rows in the editor. addReminderItem appends to it, and updateReminderButtons
     * checks it against the model's maxReminders.
     */
    val reminderViews: ArrayList<LinearLayout> = ArrayList(0)

    // Reminders whose method cannot be shown in the editor; kept when saving
    val extraReminders: ArrayList<ReminderSpec> = ArrayList()
    /**
     * Given to every attached image as its delete listener.
     */
    val deleteListener = TimeZoneChangeHandler(this)
    /**
     * Given to every reminder row when the row is added.
     */
    val removeListener = ClickListener(this, 6)

    // Reused when building recurrence text
    val recurrenceText = StringBuilder()
    /**
     * getRecurrenceOptions casts this value to the list of repeat options. updateView may
     * overwrite or insert the entry at index 0 to hold a rule that is not in the list.
     */
    val recurrenceChoices: Lazy<Any?> = lazy(EditorValueProvider(this, 7))

    /**
     * The zone used for formatting and for the start and end Calendars. It starts as the home time
     * zone, setTimeZone changes it, and prepareForSave sets it to "UTC" for all-day events.
     */
    var timeZoneId: String
    /**
     * Attached to the attendees field in the init block and reused by prepareForSave to drop
     * tokens whose address it rejects.
     */
    val emailValidator: RecipientValidator

    // The names the editor's Java listeners use for the view model, the model, the context, the
    // all-day reminder labels and the reminder minutes
    @JvmField
    val eventState: CalendarEventViewModel = viewModel

    /**
     * Same Lazy object as testBcContext, so reading either one resolves both.
     */
    @JvmField
    val contextLazy: Lazy<Any?> = testBcContext

    @JvmField
    val attachmentLazy: Lazy<Any?> = calendarColors

    // The all-day reminder minutes (their labels fill attachmentLazy), as DialogClickHandler kind 11 reads them
    @JvmField
    val recurrenceLazy: Lazy<Any?> = accessLevelLabels

    fun getEventModel(): EventModel = getModel()

    fun getChoiceList(): ArrayList<Any?> = getCalendarList()

    fun reloadReminders(allDay: Boolean) = resetReminders(allDay)

    fun getAttachmentIds(): String? = getImageUris()

    /**
     * Redraws the date and time buttons for the checkbox's current state through setAllDay, which
     * ends in updateHomeTime and a model update.
     */
    fun updateDateTimeViews() = setAllDay((binding.content as EventEditorBinding).allDayCheckbox.isChecked)

    /**
     * Sets up adapters, the lists that updateView toggles, the starting time zone, the attendee
     * field and the change listeners. The progress bar is shown and the scroll view hidden until
     * later code reveals the form.
     */
    init {
        lazy(EditorValueProvider(this, 8))
        lazy(EditorValueProvider(this, 9))
        val editor = binding.content as EventEditorBinding
        val titleEdit = editor.titleEdit
        // Each text field keeps its original background in its tag. updateView puts the tag back
        // as the background when toggle views are enabled again.
        titleEdit.tag = titleEdit.background
        titleEdit.setAdapter(TitleAdapter(activity))
        titleEdit.setOnEditorActionListener(EditorActionListener(this, 0))
        val locationEdit = editor.locationEdit
        locationEdit.tag = locationEdit.background
        locationEdit.setAdapter(LocationAdapter(activity))
        locationEdit.setOnEditorActionListener(EditorActionListener(this, 1))
        val descriptionEdit = editor.descriptionEdit
        descriptionEdit.tag = descriptionEdit.background
        val attendeesEdit = editor.attendeesEdit
        attendeesEdit.tag = attendeesEdit.background
        val calendarSpinner = editor.calendarSpinner
        // Views in toggleViews are disabled and lose their background in read-only mode instead of
        // being hidden.
        toggleViews.add(calendarSpinner)
        toggleViews.add(attendeesEdit)
        shownViews.add(editor.readOnlyLabel)
        shownViews.add(editor.readOnlyDetails)
        // Every view in this list is hidden together in read-only mode and shown again when the
        // event can be modified.
        views.add(titleEdit)
        views.add(editor.titleDivider)
        views.add(editor.allDayRow)
        views.add(editor.timeDivider)
        views.add(editor.timezoneLabel)
        views.add(editor.timezoneButton)
        views.add(editor.homeStartRow)
        views.add(editor.homeEndRow)
        views.add(editor.locationIcon)
        views.add(locationEdit)
        views.add(editor.locationDivider)
        views.add(editor.descriptionIcon)
        views.add(descriptionEdit)
        views.add(editor.repeatButton)
        views.add(editor.availabilityIcon)
        val availabilitySpinner = editor.availabilitySpinner
        views.add(availabilitySpinner)
        views.add(editor.availabilityDivider)
        val visibilitySpinner = editor.visibilitySpinner
        views.add(visibilitySpinner)
        views.add(editor.visibilityIcon)
        views.add(editor.visibilityDivider)
        views.add(editor.imagesIcon)
        views.add(editor.imageContainer)
        views.add(editor.imagesDivider)
        views.add(editor.attachImageButton)
        views.add(editor.colorIcon)
        views.add(editor.colorRow)
        views.add(editor.colorDivider)
        views.add(editor.reminderIcon)
        views.add(editor.addReminderButton)
        views.add(editor.repeatIcon)
        views.add(editor.repeatDivider)
        // The editor starts in the home time zone read from the week settings' context. Both
        // view-model Calendars are moved into it so their fields are read in that zone.
        timeZoneId = HomeTimeZone.getTimeZone((getWeekSettings() as DefaultWeekSettings).context, null)
        val timeZone = TimeZone.getTimeZone(timeZoneId)
        viewModel.startTime.timeZone = timeZone
        viewModel.endTime.timeZone = timeZone
        emailValidator = RecipientValidator()
        // The attendee field splits its text into RFC 822 addresses with the tokenizer, marks
        // invalid ones through the validator, and passes typed input through the shared
        // RECIPIENT_FILTERS.
        attendeesEdit.setAdapter(RecipientAdapter(activity))
        attendeesEdit.setOnFocusListShrinkRecipients(false)
        attendeesEdit.setTokenizer(Rfc822Tokenizer())
        attendeesEdit.validator = emailValidator
        attendeesEdit.filters = RECIPIENT_FILTERS
        (binding.progress as LinearProgressIndicator).visibility = View.VISIBLE
        (binding.scroll as ScrollView).visibility = View.GONE
        attendeesEdit.onFocusChangeListener = FocusListener(4, this)
        // The three spinners share SpinnerSelectionListener, and the four text fields share
        // EditTextWatcher; the index passed with this editor tells them apart.
        calendarSpinner.onItemSelectedListener = SpinnerSelectionListener(this, 0)
        titleEdit.addTextChangedListener(EditTextWatcher(this, 0))
        editor.allDayCheckbox.setOnCheckedChangeListener(CheckedChangeListener(0, this))
        locationEdit.addTextChangedListener(EditTextWatcher(this, 1))
        descriptionEdit.addTextChangedListener(EditTextWatcher(this, 2))
        attendeesEdit.addTextChangedListener(EditTextWatcher(this, 3))
        availabilitySpinner.onItemSelectedListener = SpinnerSelectionListener(this, 1)
        visibilitySpinner.onItemSelectedListener = SpinnerSelectionListener(this, 2)
    }

    /**
     * Shows the time of millis on tv in the editor's zone, using either 24-hour format or
     * capitalized AM/PM depending on the user's clock setting.
     */
    fun setTime(tv: TextView, millis: Long) {
        val flags = if (EditorPreferences.is24HourFormat(activity)) {
            DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_24HOUR
        } else {
            DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_CAP_AMPM
        }

        // Format in the editor's time zone
        val timeString: String
        // DateUtils.formatDateTime formats in the default zone, so the default is switched to
        // timeZoneId while holding a lock on the TimeZone class. TimeZone.setDefault(null) then
        // returns it to the system zone.
        synchronized(TimeZone::class.java) {
            TimeZone.setDefault(TimeZone.getTimeZone(timeZoneId))
            timeString = DateUtils.formatDateTime(activity, millis, flags)
            TimeZone.setDefault(null)
        }
        tv.text = timeString
    }

    /**
     * Makes tz the editor's zone. The button shows the zone's name as of now, and the start and
     * end millis are recomputed by convertTimeZoneWithCalendar from the old zone id to the new
     * one.
     */
    fun setTimeZone(tz: String) {
        // Update the display text for this timezone
        val now = System.currentTimeMillis()
        val timeZoneString: String = dateHelper.getDisplayName(activity, tz, now).toString()
        (binding.content as EventEditorBinding).timezoneButton.text = timeZoneString

        // Store the new timezone and move the start and end times into it
        val oldTZone: String = timeZoneId
        timeZoneId = tz
        val model = this.viewModel
        // Both conversions pass model.startTime as the calendar argument; only the millis and zone
        // ids differ.
        val newStartTime = DateTimeUtils.convertTimeZoneWithCalendar(
            model.startTime,
            model.startTime.timeInMillis,
            oldTZone,
            tz,
        )
        val newEndTime = DateTimeUtils.convertTimeZoneWithCalendar(
            model.startTime,
            model.endTime.timeInMillis,
            oldTZone,
            tz,
        )
        // Each zone is set before its millis, so later field reads of the start and end use the
        // new zone.
        model.startTime.timeZone = TimeZone.getTimeZone(timeZoneId)
        model.startTime.timeInMillis = newStartTime
        model.endTime.timeZone = TimeZone.getTimeZone(timeZoneId)
        model.endTime.timeInMillis = newEndTime

        // The adapter is refreshed only when its zone differs from the new one, which saves a
        // rebuild when the same zone is set again.
        val adapter = timeZoneAdapter!!
        val zone = timeZoneId
        if (zone != adapter.timeZone) {
            adapter.timeZone = zone
            adapter.refresh()
        }
    }

    /**
     * Opens the recurrence dialog with the event's start time, effective zone, current rule and
     * untilDate. Any dialog already shown under the same tag is dismissed first, so only one is
     * ever open.
     */
    fun showRecurrencePicker() {
        val endRepeat = StringBuilder()
        val previous = getFragmentManager().findFragmentByTag("recurrencePickerDialogFragment") as RecurrencePickerDialog?
        if (previous != null) {
            previous.dismiss()
        }

        val rp = RecurrencePickerDialog()
        val b = Bundle()
        b.putLong("bundle_event_start_time", getStartCalendar().timeInMillis)
        b.putString("bundle_event_time_zone", getEffectiveTimeZone())
        val rrule = viewModel.rrule
        // A rule already held by the view model wins over the one in the saved model.
        b.putString("bundle_event_rrule", rrule ?: getModel().rrule)
        b.putInt("bundle_until_date", untilDate)
        rp.arguments = b
        rp.callback = RecurrenceCallback(16, this, endRepeat)
        rp.show(getFragmentManager(), "recurrencePickerDialogFragment")
    }

    /**
     * Opens a date picker for the start or end date. The "preferences_use_default_datepicker"
     * setting, which defaults to true, picks the Material picker; otherwise the other date picker
     * opens with its scroll orientation, dark theme and first day of week.
     */
    fun showDatePicker(start: Boolean) {
        val preferDialog = getPreferences().getBoolean("preferences_use_default_datepicker", true)
        val firstDay = CalendarSettings.getFirstDayOfWeek()
        val time = if (start) viewModel.startTime else viewModel.endTime
        val dialogTag = if (start) "startDateFrag" else "endDateFrag"

        if (preferDialog) {
            PaletteThemeHelper.applyDialogTheme(activity as AppCompatActivity)
            val builder = com.google.android.material.datepicker.CalendarConstraints.Builder()
            builder.setFirstDayOfWeek(firstDay)
            val constraintsBuilderBuilt = builder.build()
            // MaterialDatePicker expects its selection as UTC midnight millis of the day, which
            // utcDayMillis supplies from the event calendar.
            val utcTimeMillis: Long = DateTimeUtils.utcDayMillis(time)
            val dateBuilder = com.google.android.material.datepicker.MaterialDatePicker.Builder.datePicker()
            dateBuilder.setSelection(utcTimeMillis)
            dateBuilder.setCalendarConstraints(constraintsBuilderBuilt)
            val picker = dateBuilder.build()
            val listener = SaveCallback(start, this)
            val forwarder = SelectionForwarder(1, listener)
            picker.addOnPositiveButtonClickListener(forwarder)
            picker.show(getFragmentManager(), dialogTag)
            return
        }
        // An orientation setting of 0, the default, means vertical scrolling; any other value
        // means horizontal.
        val isVertical = getPreferences().getInt("preferences_date_picker_orientation", 0) == 0
        val editor = binding.content as EventEditorBinding
        val dateView = if (start) editor.startDateButton else editor.endDateButton
        val listener = ViewCallback(16, this, dateView, false)
        val today = DatePickerController.newInstance(
            listener,
            time.get(Calendar.YEAR),
            time.get(Calendar.MONTH),
            time.get(Calendar.DAY_OF_MONTH),
        )
        today.scrollOrientation = if (isVertical) ScrollOrientation.VERTICAL else ScrollOrientation.HORIZONTAL
        today.isThemeDark = activity.resources.getBoolean(R.bool.dark)
        today.setFirstDayOfWeek(firstDay)
        today.show(getFragmentManager(), dialogTag)
    }

    /**
     * Opens a Material clock picker preset to the start or end hour and minute, in 12- or 24-hour
     * format following the user's setting.
     */
    fun showTimePicker(start: Boolean) {
        val hour = CalendarUtils.getHour(if (start) viewModel.startTime else viewModel.endTime)
        val minute = CalendarUtils.getMinute(if (start) viewModel.startTime else viewModel.endTime)
        val dialogTag = if (start) "startHourFrag" else "endHourFrag"
        val format = if (EditorPreferences.is24HourFormat(activity)) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H
        val hourAligned = minute % 60
        val timeModel = MaterialTimePicker.Builder().setTimeFormat(format)
        timeModel.setMinute(hourAligned)
        timeModel.setHour(hour)
        val materialDialog = timeModel.setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK).build()
        // The positive listener receives the start flag and the picker itself, and handles the
        // chosen time.
        materialDialog.addOnPositiveButtonClickListener(TimePickerClickListener2(start, this, materialDialog, 1))
        materialDialog.show(getFragmentManager(), dialogTag)
    }

    /**
     * A null or empty map leaves the field as it is. Otherwise the field is cleared and each
     * attendee's email is appended in map order. Every value must be an Attendee, or the cast
     * throws.
     */
    fun setAttendees(attendees: LinkedHashMap<*, *>?) {
        if (attendees != null && !attendees.isEmpty()) {
            (binding.content as EventEditorBinding).attendeesEdit.setText(null)
            for (attendee in attendees.values) {
                attendee as Attendee
                (binding.content as EventEditorBinding).attendeesEdit.append(attendee.email)
            }
        }
    }

    /**
     * The first time, when the swatch has no background yet, the color is set at once. Later calls
     * fade from the shown color to the new one over 300 ms. The toolbar is tinted directly only on
     * that first path.
     */
    fun setColor(currentColor: Int) {
        val editor = binding.content as EventEditorBinding
        if (editor.colorSwatch.background == null) {
            editor.colorSwatch.setBackgroundColor(currentColor)
            tintToolbar(currentColor)
            return
        }
        // Fade from the color currently shown to the new one
        val colors = IntArray(2)
        // The background is a ColorDrawable once setBackgroundColor has run, so this cast relies
        // on the first call having set it.
        colors[0] = (editor.colorSwatch.background as ColorDrawable).color
        colors[1] = currentColor
        val fadeAnim = ObjectAnimator.ofInt(editor.colorSwatch, "backgroundColor", *colors)
        // ArgbEvaluator blends each color channel separately. Animating the packed int directly
        // would pass through unrelated colors.
        val evaluator = ArgbEvaluator.getInstance()
        val values = fadeAnim.values
        if (values != null && values.size > 0) {
            val holder = values[0]
            // The holder hands the evaluator on to its keyframes.
            holder.setEvaluator(evaluator)
        }
        fadeAnim.setDuration(300L)
        val listener = ColorFadeListener(this)
        fadeAnim.addListener(listener)
        fadeAnim.start()
    }

    /**
     * Shows the start and end in the home time zone when that zone differs from the event's and
     * the event is timed, then writes the model's start and end millis. All-day events get UTC
     * midnight bounds; timed events keep the view-model instants in the editor's zone.
     */
    fun updateHomeTime() {
        val homeTimeZone = HomeTimeZone.getTimeZone((getWeekSettings() as DefaultWeekSettings).context, null)
        val q = binding.content as EventEditorBinding
        val allDay = q.allDayCheckbox.isChecked
        val toDate = this.viewModel

        // Show the times in the home time zone when it differs from the event's
        if (!allDay && !TextUtils.equals(homeTimeZone, timeZoneId)) {
            val today: Context = activity
            val is24Hour: Boolean = EditorPreferences.is24HourFormat(today)
            var flags = if (is24Hour) {
                DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_24HOUR
            } else {
                DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_CAP_AMPM
            }
            val starting = toDate.startTime
            val ending = toDate.endTime
            val sspTime: Long = starting.timeInMillis
            val endspTime = ending.timeInMillis
            // The DST offsets come from the event Calendars, and they choose between the home
            // zone's short daylight name and its short standard name.
            val sstd = toDate.startTime.get(Calendar.DST_OFFSET) != 0
            val estd = ending.get(Calendar.DST_OFFSET) != 0
            val sTimezone = TimeZone.getTimeZone(homeTimeZone)
                .getDisplayName(sstd, TimeZone.SHORT, Locale.getDefault())
            val sb = StringBuilder()
            // FORMATTER writes into the shared FORMAT_BUILDER, so the builder is cleared before
            // every formatDateRange; otherwise each result would include the earlier text.
            FORMAT_BUILDER.setLength(0)
            sb.append(
                DateUtils.formatDateRange(
                    today, FORMATTER, sspTime, sspTime, flags, homeTimeZone,
                ),
            )
            sb.append(" ")
            sb.append(sTimezone)
            q.startHomeTime.text = sb.toString()

            FORMAT_BUILDER.setLength(0)
            q.startHomeDate.text = DateUtils.formatDateRange(
                today,
                FORMATTER,
                sspTime,
                sspTime,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or
                        DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_ALL,
                homeTimeZone,
            ).toString()
            // The end reuses the start's zone name unless the two DST states differ.
            val eTimezone: String = if (estd != sstd) {
                TimeZone.getTimeZone(homeTimeZone)
                    .getDisplayName(estd, TimeZone.SHORT, Locale.getDefault())
            } else {
                sTimezone
            }
            flags = if (is24Hour) {
                DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_24HOUR
            } else {
                DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_CAP_AMPM
            }
            sb.setLength(0)
            FORMAT_BUILDER.setLength(0)
            sb
                .append(
                    DateUtils.formatDateRange(
                        today, FORMATTER, endspTime, endspTime, flags, homeTimeZone,
                    ),
                ).append(" ").append(eTimezone)
            q.endHomeTime.text = sb.toString()

            FORMAT_BUILDER.setLength(0)
            q.endHomeDate.text = DateUtils.formatDateRange(
                today,
                FORMATTER,
                endspTime,
                endspTime,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or
                        DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_ALL,
                homeTimeZone,
            ).toString()

            if (getModel().canModify()) {
                q.homeStartRow.visibility = View.VISIBLE
                q.homeEndRow.visibility = View.VISIBLE
            }
        } else {
            q.homeStartRow.visibility = View.GONE
            q.homeEndRow.visibility = View.GONE
        }
        val isAllDay = q.allDayCheckbox.isChecked
        val timeZone = TimeZone.getTimeZone(if (isAllDay) "UTC" else timeZoneId)
        // Example: start on 10 Mar and end on 12 Mar become 10 Mar 00:00 UTC and 13 Mar 00:00 UTC,
        // because the end is moved to the next midnight. If that end would come before the start,
        // it becomes start plus one day.
        if (isAllDay) {
            // All-day events run from midnight to midnight in UTC
            var calendar = getStartCalendar()
            calendar.timeZone = timeZone
            calendar.timeInMillis = DateTimeUtils.utcDayMillis(toDate.startTime)
            CalendarUtils.clearTime(calendar)
            // The start millis are read back from the same cached Calendar that was just cleared
            // to midnight.
            val startDate = getStartCalendar().timeInMillis

            calendar = getEndCalendar()
            calendar.timeZone = timeZone
            calendar.timeInMillis = DateTimeUtils.utcDayMillis(toDate.endTime)
            CalendarUtils.addDay(calendar)
            CalendarUtils.clearTime(calendar)
            val endDate: Long
            if (getEndCalendar().timeInMillis < startDate) {
                calendar = getEndCalendar()
                calendar.timeInMillis = startDate
                CalendarUtils.addDay(calendar)
                endDate = getEndCalendar().timeInMillis
            } else {
                endDate = getEndCalendar().timeInMillis
            }
            toDate.updateModel(getModel().copy(start = startDate, end = endDate))
            return
        }
        // Setting the zone after the millis keeps the instant and only changes how the fields are
        // read, so the model gets the view-model instants unchanged.
        var calendar = getStartCalendar()
        calendar.timeInMillis = toDate.startTime.timeInMillis
        calendar.timeZone = timeZone
        calendar = getEndCalendar()
        calendar.timeInMillis = toDate.endTime.timeInMillis
        calendar.timeZone = timeZone
        toDate.updateModel(
            getModel().copy(start = getStartCalendar().timeInMillis, end = getEndCalendar().timeInMillis),
        )
    }

    /**
     * Replaces the reminder rows with the default reminders for the calendar selected in the
     * spinner, all-day or timed. Nothing happens when no rows exist yet.
     */
    fun resetReminders(allDay: Boolean) {
        val list = reminderViews
        if (list.isEmpty()) {
            return
        }
        val editor = binding.content as EventEditorBinding
        val scroll = binding.scroll as ScrollView
        // The selected spinner item id is the key used to look up that calendar's default
        // reminders.
        val type = editor.calendarSpinner.selectedItemId.toInt()
        editor.reminderContainer.removeAllViews()
        list.clear()
        // The container is hidden and the buttons are refreshed for an empty list first. If the
        // calendar has no defaults, the section stays in that state.
        updateRemindersVisibility(list.size)
        EventLayoutUtil.updateReminderButtons(editor.root, list, getModel().maxReminders)
        val listener = removeListener
        if (allDay) {
            // All-day defaults are copied into startSelections and timed defaults into
            // endSelections; each row is then added from those copies.
            val startReminders = NotificationPrefs.getDefaultReminders(type, true)
            if (!startReminders.isEmpty()) {
                startSelections = ArrayList()
                val size = startReminders.size
                for (i in 0 until size) {
                    val reminder = startReminders[i] as ReminderSpec
                    startSelections!!.add(ReminderEntry(reminder.minutes, reminder.method))
                }
            } else {
                startSelections = null
            }
            val selections = startSelections
            if (selections != null) {
                val size = selections.size
                for (i in 0 until size) {
                    val entry = startSelections!![i]
                    EventLayoutUtil.addReminderItem(
                        activity, scroll, listener, list,
                        ReminderSpec(entry.minutes, entry.method), getModel().maxReminders, allDay,
                    )
                }
                updateRemindersVisibility(size)
                EventLayoutUtil.updateReminderButtons(editor.root, list, getModel().maxReminders)
                return
            }
        } else {
            val endReminders = NotificationPrefs.getDefaultReminders(type, false)
            if (!endReminders.isEmpty()) {
                endSelections = ArrayList()
                val size = endReminders.size
                for (i in 0 until size) {
                    val reminder = endReminders[i] as ReminderSpec
                    endSelections!!.add(ReminderEntry(reminder.minutes, reminder.method))
                }
            } else {
                endSelections = null
            }
            val selections = endSelections
            if (selections != null) {
                val size = selections.size
                for (i in 0 until size) {
                    val entry = endSelections!![i]
                    EventLayoutUtil.addReminderItem(
                        activity, scroll, listener, list,
                        ReminderSpec(entry.minutes, entry.method), getModel().maxReminders, allDay,
                    )
                }
                updateRemindersVisibility(size)
                EventLayoutUtil.updateReminderButtons(editor.root, list, getModel().maxReminders)
            }
        }
    }

    /**
     * Hides the reminder container when count is 0 and shows it otherwise.
     */
    fun updateRemindersVisibility(count: Int) {
        if (count == 0) {
            (binding.content as EventEditorBinding).reminderContainer.visibility = View.GONE
            return
        }
        (binding.content as EventEditorBinding).reminderContainer.visibility = View.VISIBLE
    }

    /**
     * Switches between the read-only and editable layouts from canModify. It then works out the
     * repeat label, enables or disables the repeat button, and calls setAllDay to refresh the
     * times.
     */
    fun updateView() {
        val canModify = getModel().canModify()
        val editorBinding = binding.content as EventEditorBinding
        if (!canModify) {
            for (v in shownViews) {
                v.visibility = View.VISIBLE
            }
            for (v in views) {
                v.visibility = View.GONE
            }
            for (v in toggleViews) {
                v.isEnabled = false
                v.tag = v.background
                v.setBackgroundDrawable(null)
            }
            // In read-only mode the location row is hidden when the location is empty, and it is
            // shown again in edit mode.
            if (TextUtils.isEmpty(editorBinding.locationEdit.text)) {
                editorBinding.locationRow.visibility = View.GONE
            }
        } else {
            for (v in shownViews) {
                v.visibility = View.GONE
            }
            for (v in views) {
                v.visibility = View.VISIBLE
            }
            for (v in toggleViews) {
                v.isEnabled = true
                // Only a Drawable saved in the tag is restored, so views whose tag was never set
                // keep their current background.
                if (v.tag is Drawable) {
                    v.background = v.tag as Drawable
                }
            }
            editorBinding.locationRow.visibility = View.VISIBLE
        }

        val isCustom: Boolean
        if (getModel().isRepeating()) {
            val display = RecurrenceBuilder()
            val ruleString: String = getModel().rrule!!
            display.parse(ruleString)
            // For all-day events the UNTIL date's Julian day is taken as parsed. For timed events
            // it is taken in the event's zone, or in the default zone when the model has none.
            if (RruleValidator.hasValue(display.until)) {
                val date: Calendar = AppUtils.parseDateTime(display.until!!)
                if (getModel().allDay) {
                    untilDate = CalendarUtils.getJulianDay(date)
                } else {
                    val timezoneString = getModel().timeZone
                    val endCal = Calendar.getInstance(
                        TimeZone.getTimeZone(timezoneString ?: TimeZone.getDefault().id),
                    )
                    endCal.timeInMillis = date.timeInMillis
                    untilDate = CalendarUtils.getJulianDay(endCal)
                }
            }
            val timezoneString = getModel().timeZone
            val date = Calendar.getInstance(
                TimeZone.getTimeZone(timezoneString ?: TimeZone.getDefault().id),
            )
            // The rule is tied to the start of this instance, read in the event's zone, before it
            // is turned into a RecurrenceRule.
            date.timeInMillis = viewModel.instanceStart
            display.startCalendar = date
            recurrenceRule = CommonUtils.toRecurrenceRule(display)
            // A rule that RecurrenceRule does not support is treated as custom: the button shows
            // the custom text and is disabled.
            isCustom = !recurrenceRule!!.isSupported()
        } else {
            isCustom = false
        }

        val contentGroup = editorBinding.contentGroup
        val repeatButton = editorBinding.repeatButton
        editorBinding.repeatButton.setOnClickListener(ClickListener(this, 4))
        if (!isCustom) {
            val label = RecurrenceLabel()
            label.label = RecurrenceFormatter.buildRecurrenceTextFromContext(
                recurrenceText,
                recurrenceRule,
                getEffectiveTimeZone(),
            )
            val rrule = getModel().rrule
            label.rrule = if (rrule != null && rrule.length != 0) getModel().rrule else null
            var idx: Int = getRecurrenceOptions().indexOf(label)
            // If no option matches, index 0 holds the rule. It is overwritten when index 0 already
            // has an rrule, otherwise a new label is inserted at 0. Either way the button then
            // shows index 0.
            if (idx == -1) {
                // Replace the previous custom rule, or add this one at the top
                val customValue = getRecurrenceOptions()[0] as RecurrenceLabel
                val customRule = customValue.rrule
                if (customRule != null && customRule.length != 0) {
                    customValue.label = label.label
                    customValue.rrule = label.rrule
                } else {
                    getRecurrenceOptions().add(0, label)
                }
                idx = 0
            }
            val selected = getRecurrenceOptions()[idx] as RecurrenceLabel
            repeatButton.text = selected.label
            repeatButton.tag = selected
        } else {
            val labelRes = if (ResourceHelper.getBoolean(com.jalvivex.core.shared.R.bool.tablet_config)) {
                R.string.custom_tablet
            } else {
                R.string.custom
            }
            repeatButton.text = (testBcContext.value as Context).getString(labelRes)
        }
        if (isCustom) {
            repeatButton.isEnabled = false
        } else {
            repeatButton.isEnabled = true
        }
        setAllDay(editorBinding.allDayCheckbox.isChecked)
        // Read-only mode collapses the header and footer spacers and the content margins.
        if (!getModel().canModify()) {
            editorBinding.headerSpacer.layoutParams.height = 0
            val params = contentGroup.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, 0)
            contentGroup.layoutParams = params
            editorBinding.footerSpacer.layoutParams.height = 0
        }
    }

    /**
     * Adds a reminder row with the given minutes and method, animating the layout change over 300
     * ms. It then stores hasAlarm, true when any row exists, and the reminders read back from the
     * container into the model.
     */
    fun addReminder(minutes: Int, method: Int, allDay: Boolean) {
        // End running transitions before animating the new row in
        val reminderGroup = (binding.content as EventEditorBinding).root
        TransitionManager.endTransitions(reminderGroup)
        val transition: TransitionSet = AutoTransition()
        transition.setDuration(300L)
        transition.setInterpolator(AccelerateDecelerateInterpolator())
        TransitionManager.beginDelayedTransition(reminderGroup, transition)

        val reminder = ReminderSpec(minutes, method)
        val group = binding.scroll as ScrollView
        val maxReminders = getModel().maxReminders
        val list = reminderViews
        EventLayoutUtil.addReminderItem(
            activity, group, removeListener, list,
            reminder, maxReminders, allDay,
        )
        EventLayoutUtil.updateReminderButtons(
            (binding.content as EventEditorBinding).root, list,
            getModel().maxReminders,
        )
        updateRemindersVisibility(list.size)
        val model: EventModel = getModel()
        val reminders = getReminders()
        viewModel.updateModel(model.copy(hasAlarm = list.size > 0, reminders = reminders))
    }

    /**
     * Loads the image at uri scaled to at most 600 dp on tablets or the screen width otherwise,
     * and adds it to the image container with delete and click listeners. If loading returns null,
     * nothing is added.
     */
    fun addImage(uri: Uri) {
        val act = if (isTablet) {
            CompatUtils.loadImage(activity, uri, DpConverter.dpToPx(activity, 600))
        } else {
            CompatUtils.loadImage(activity, uri, DpConverter.getScreenWidth(activity))
        }
        if (act == null) {
            return
        }
        act.context = activity

        val image = ImageViewContainer(activity, act, true)
        image.setRemoveButtonResource(R.drawable.icon_delete)
        image.setOnClickListener(ClickListener(this, 0))
        image.setDeleteListener(deleteListener)

        CompatHolder.getBitmapCache().loadImageInto(act, image)
        (binding.content as EventEditorBinding).imageContainer.addView(image)
        // The model's attachment string is rebuilt from every image now in the container.
        viewModel.updateModel(getModel().copy(attachment = getImageUris()))
    }

    /**
     * Example: two images give "uriA,uriB", and no images give null rather than an empty string.
     * SwitchFunction maps each child index to its text.
     */
    fun getImageUris(): String? {
        // Comma-separated URIs of the attached images
        val urisString = (0 until (binding.content as EventEditorBinding).imageContainer.childCount)
            .joinToString(",", transform = SwitchFunction(9, this) as (Int) -> CharSequence)
        return if (urisString.length == 0) null else urisString
    }

    fun getEndCalendar(): Calendar {
        return endTimeCache.value as Calendar
    }

    fun getFragmentManager(): FragmentManager {
        return (activity as AppCompatActivity).supportFragmentManager
    }

    /**
     * The cast throws if the view model holds no model yet, so every method that reads the model
     * needs it to be loaded first.
     */
    fun getModel(): EventModel {
        return viewModel.model.value as EventModel
    }

    override fun getKoin(): Koin {
        return KoinHolder.getKoin()
    }

    fun getCalendarList(): ArrayList<Any?> {
        @Suppress("UNCHECKED_CAST")
        return calendarEntries.value as ArrayList<Any?>
    }

    /**
     * Reads the reminders from the container's children, which must all be LinearLayouts.
     * reminderViews is not used here and is left unchanged.
     */
    fun getReminders(): ArrayList<ReminderSpec> {
        val reminderList = ArrayList<LinearLayout>()
        val childCount = (binding.content as EventEditorBinding).reminderContainer.childCount
        for (i in 0 until childCount) {
            val view: View = (binding.content as EventEditorBinding).reminderContainer.getChildAt(i)
            reminderList.add(view as LinearLayout)
        }
        reminderMethodValues.value
        return EventLayoutUtil.readReminders(reminderList)
    }

    fun getRecurrenceOptions(): ArrayList<Any?> {
        @Suppress("UNCHECKED_CAST")
        return recurrenceChoices.value as ArrayList<Any?>
    }

    fun getPreferences(): SharedPreferences {
        return sharedPreferences.value as SharedPreferences
    }

    fun getStartCalendar(): Calendar {
        return startTimeCache.value as Calendar
    }

    /**
     * All-day events always use "UTC"; timed events use the editor's zone.
     */
    fun getEffectiveTimeZone(): String {
        if ((binding.content as EventEditorBinding).allDayCheckbox.isChecked) {
            return "UTC"
        }
        return timeZoneId
    }

    fun getWeekSettings(): WeekSettings {
        return settingsHolder.value as WeekSettings
    }

    /**
     * With media permission, starts the system picker for internal images with request code 0.
     * Without it, asks for READ_MEDIA_IMAGES on Android 13 and later, or READ_EXTERNAL_STORAGE
     * before that, with request code 300 and a rationale.
     */
    fun pickImage() {
        if (PermissionHelper.hasMediaPermission()) {
            try {
                val uri: Uri = Uri.parse("content://media/internal/images/media")
                val intent = Intent(Intent.ACTION_PICK, uri)
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                pendingImagePick = true
                activity.startActivityForResult(intent, 0)
            } catch (e: Exception) {
                pendingImagePick = false
            }
            return
        }
        val rationale = activity.resources.getString(R.string.media_permission_rationale)
        val permissions = if (CommonUtils.isTiramisuOrLater()) {
            arrayOf("android.permission.READ_MEDIA_IMAGES")
        } else {
            arrayOf("android.permission.READ_EXTERNAL_STORAGE")
        }
        KoinHolder.requestPermissions(activity, rationale, 300, *permissions)
    }

    /**
     * Closes the screen when the account dialog is cancelled; other dialogs are ignored.
     */
    override fun onCancel(dialog: DialogInterface) {
        if (dialog === this.dialog) {
            activity.finish()
        }
    }

    /**
     * For the account dialog, the positive button opens the add-account settings limited to the
     * "com.android.calendar" authority and closes the screen. The negative button only closes it,
     * and other buttons do nothing.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (dialog === this.dialog) {
            val act: Activity = this.activity
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // Open the system screen for adding a calendar account
                val array = arrayOf("com.android.calendar")
                val intent = Intent("android.settings.ADD_ACCOUNT_SETTINGS")
                intent.putExtra("authorities", array)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                act.startActivity(intent)
                act.finish()
            }
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                act.finish()
            }
        }
    }

    /**
     * An id of -1 marks an event that has not been saved yet.
     */
    val isNewEvent: Boolean
        get() = getModel().id == -1L

    /**
     * Rebuilds reminderViews from the container, appends the reminders whose method the editor
     * cannot show, stores them in the model, and then calls normalizeReminders on the model the
     * view model now holds.
     */
    fun saveReminders() {
        val list = reminderViews
        list.clear()
        val childCount = (binding.content as EventEditorBinding).reminderContainer.childCount
        for (i in 0 until childCount) {
            val view: View = (binding.content as EventEditorBinding).reminderContainer.getChildAt(i)
            list.add(view as LinearLayout)
        }
        reminderMethodValues.value
        val reminders = EventLayoutUtil.readReminders(list)
        reminders.addAll(extraReminders)
        viewModel.updateModel(getModel().copy(reminders = reminders))
        getModel().normalizeReminders()
    }

    /**
     * Tints the app bar only when the host is an EditEventActivity, whose binding must be set by
     * then.
     */
    fun tintToolbar(color: Int) {
        val editAct = activity as? EditEventActivity
        if (editAct != null) {
            val activityBinding: ActivityEditEventBinding = editAct.binding!!
            PaletteThemeHelper.tintAppBar(
                editAct,
                (activityBinding.toolbar as ToolbarBinding).appBar as AppBarLayout,
                color,
            )
        }
    }

    /**
     * For an event with an originalId other than -1 the repeat button is disabled and the start is
     * not copied. Otherwise the view model's start millis go into the model.
     */
    fun syncStartTime() {
        if (getModel().originalId != -1L) {
            (binding.content as EventEditorBinding).repeatButton.isEnabled = false
            return
        }
        val model = getModel()
        viewModel.updateModel(model.copy(start = viewModel.startTime.timeInMillis))
    }

    /**
     * Creates the time zone adapter for the given time, or updates it when the time changed. Then
     * it wires the zone button and re-applies timeZoneId, which fills the button text.
     */
    fun prepareTimeZones(time: Long) {
        val adapter = timeZoneAdapter
        if (adapter == null) {
            val tz = timeZoneId
            val newAdapter = TimeZoneAdapter(
                activity,
                android.R.layout.simple_spinner_dropdown_item,
                android.R.id.text1,
            )
            newAdapter.context = activity
            newAdapter.timeZone = tz
            newAdapter.time = time
            newAdapter.date = Date(newAdapter.time)
            newAdapter.refresh()
            timeZoneAdapter = newAdapter
        } else if (time != adapter.time) {
            adapter.time = time
            adapter.date.time = time
            // Offsets depend on the date, so drop the cached ones
            TimeZoneAdapter.gmtOffsets = null
            adapter.refresh()
        }
        (binding.content as EventEditorBinding).timezoneButton.setOnClickListener(ClickListener(this, 5))
        // Both the old and new zone here are timeZoneId; this pass fills the button text and
        // refreshes the adapter when needed.
        setTimeZone(timeZoneId)
    }

    /**
     * Limits availability choices to the model's allowed set, if it has one, and binds them to the
     * spinner. New events select the stored default availability (0 when unset); existing events
     * select the model's availability only when it is in the list.
     */
    fun setupAvailability() {
        if (getModel().allowedAvailability != null) {
            EventLayoutUtil.filterByAllowed(
                availabilityValues.value as ArrayList<*>,
                availabilityLabels.value as ArrayList<*>,
                getModel().allowedAvailability,
            )
        }
        @Suppress("UNCHECKED_CAST")
        val labels = availabilityLabels.value as ArrayList<Any?>
        val adapter = ArrayAdapter<Any?>(
            activity,
            android.R.layout.simple_spinner_item, labels,
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        val e = binding.content as EventEditorBinding
        e.availabilitySpinner.adapter = adapter
        if (isNewEvent) {
            val pref = PreferenceUtils.getInt(
                getPreferences(), "preferences_default_availability",
                0,
            )
            val index: Int = (availabilityValues.value as ArrayList<*>).indexOf(pref)
            e.availabilitySpinner.setSelection(index)
            return
        }
        val index: Int = (availabilityValues.value as ArrayList<*>).indexOf(getModel().availability)
        if (index != -1) {
            e.availabilitySpinner.setSelection(index)
        }
    }

    /**
     * Copies the editor state into the model before saving: reminders, attendees if editable, the
     * chosen calendar as default for new events, start, end and zone, the repeat end and the
     * attachments. Returns true when it did so.
     */
    fun prepareForSave(): Boolean {
        val calendarList = calendars
        if (calendarList != null && !calendarList.isEmpty() || !isNewEvent) {
            saveReminders()
            if (getModel().canModify()) {
                // Attendees are rebuilt from the field's text each time, so removing an address
                // from the field removes that attendee.
                getModel().attendeesList.clear()
                val model = getModel()
                val text = (binding.content as EventEditorBinding).attendeesEdit.text.toString()
                val validator: RecipientValidator? = emailValidator
                val tokens = LinkedHashSet<Rfc822Token>()
                // The LinkedHashSet keeps tokens in the order they appear in the text.
                Rfc822Tokenizer.tokenize(text, tokens)
                if (validator != null) {
                    val iterator = tokens.iterator()
                    while (iterator.hasNext()) {
                        val address = iterator.next().address!!
                        if (!validator.isValid(address)) {
                            iterator.remove()
                        }
                    }
                }
                synchronized(model) {
                    for (token in tokens) {
                        // A token with an empty or missing name uses its address as the name.
                        val name = token.name?.takeIf { it.length > 0 } ?: token.address!!
                        val address = token.address
                        val attendee = Attendee(name, address)
                        if (address != null) {
                            // Attendees are keyed by address, so a repeated address keeps the
                            // later token's attendee.
                            model.attendeesList.put(address, attendee)
                        }
                    }
                }
            }
            if (isNewEvent) {
                // The spinner position indexes calendars directly, which assumes the spinner lists
                // the calendars in the same order.
                val position = (binding.content as EventEditorBinding).calendarSpinner.selectedItemPosition
                val list = calendars
                val calendar = if (list != null) list[position] else null
                if (calendar != null) {
                    val ownerAccount = calendar.ownerAccount
                    val editor = getPreferences().edit()
                    // The owner account of the chosen calendar becomes the default for the next
                    // new event, and the calendar the "last used calendar" default.
                    editor.putString("preference_defaultCalendar", ownerAccount)
                    editor.putInt("preferences_last_used_calendar_id", calendar.id)
                    editor.apply()
                }
            }
            // All-day times are cleared to midnight and read in UTC. The end moves to the next
            // midnight: a last day of 12 Mar gives 13 Mar 00:00. If that is still before the
            // model's start, the end becomes start plus one day (86 400 000 ms).
            if (getModel().allDay) {
                timeZoneId = "UTC"
                CalendarUtils.clearTime(viewModel.startTime)
                viewModel.startTime.timeZone = TimeZone.getTimeZone("UTC")
                val startMillis = viewModel.startTime.timeInMillis
                CalendarUtils.clearTime(viewModel.endTime)
                viewModel.endTime.timeZone = TimeZone.getTimeZone("UTC")
                val nextDay = viewModel.endTime.timeInMillis + 86400000L
                val endMillis = if (nextDay < getModel().startMillis) getModel().startMillis + 86400000L else nextDay
                viewModel.updateModel(
                    getModel().copy(start = startMillis, end = endMillis, timezone = timeZoneId),
                )
            } else {
                // Timed events keep their instants; only their Calendars are put back into the
                // editor's zone.
                viewModel.startTime.timeZone = TimeZone.getTimeZone(timeZoneId)
                viewModel.endTime.timeZone = TimeZone.getTimeZone(timeZoneId)
                val startMillis = viewModel.startTime.timeInMillis
                val endMillis = viewModel.endTime.timeInMillis
                viewModel.updateModel(
                    getModel().copy(start = startMillis, end = endMillis, timezone = timeZoneId),
                )
            }
            if (!getModel().allDay) {
                val adapter = timeZoneAdapter
                if (adapter != null) {
                    val zoneId = timeZoneId
                    val saved = EditorPreferences.getPreferences(adapter.context)
                        .getString("preferences_recent_timezones", null)
                    val recent: ArrayList<String> = if (saved == null) {
                        ArrayList(3)
                    } else {
                        ArrayList(Arrays.asList(*saved.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()))
                    }
                    // The list is kept to at most three zones by dropping the oldest before adding
                    // the new one: [a, b, c] becomes [b, c, zone].
                    while (recent.size >= 3) {
                        recent.removeAt(0)
                    }
                    recent.add(zoneId)
                    // Walks the recent zones; the joined text is not stored
                    var first = true
                    for (zone in recent) {
                        if (first) {
                            first = false
                        }
                        zone.toString()
                    }
                }
            }
            val model = viewModel
            if (getModel().isRepeating() && untilDate != -1) {
                val rrule = getModel().rrule!!
                // The UNTIL part is rewritten only when the rule already has one, from untilDate
                // and the current RecurrenceRule.
                if (rrule.contains("UNTIL", ignoreCase = true)) {
                    val rule = recurrenceRule
                    if (rule != null) {
                        // All-day rules keep only the first eight characters of the formatted UTC
                        // date. Timed rules use the end of that day in the event's zone, converted
                        // to UTC.
                        if (getModel().allDay) {
                            val instance = Calendar.getInstance()
                            CalendarUtils.setJulianDay(instance, untilDate, "UTC")
                            val until = AppUtils.formatUntil(instance, true, true).substring(0, 8)
                            recurrenceRule = rule.copy(until = until)
                            val event = getModel()
                            model.updateModel(event.copy(rrule = recurrenceRule?.toRuleString()))
                        } else {
                            val instance = Calendar.getInstance()
                            CalendarUtils.setJulianDay(instance, untilDate, getModel().timeZone)
                            CalendarUtils.setEndOfDay(instance)
                            instance.timeZone = TimeZone.getTimeZone("UTC")
                            recurrenceRule = rule.copy(until = AppUtils.formatUntil(instance, true, false))
                            val event = getModel()
                            model.updateModel(event.copy(rrule = recurrenceRule?.toRuleString()))
                        }
                    }
                }
            }
            // Attachments are written last from the current images.
            viewModel.updateModel(getModel().copy(attachment = getImageUris()))
            return true
        }
        return false
    }

    /**
     * Limits reminder methods to the model's allowed set, if it has one, and builds a row for each
     * reminder whose method can be shown or is 0. It then writes the reminders back through
     * saveReminders.
     */
    fun setupReminders() {
        if (getModel().allowedReminders != null) {
            EventLayoutUtil.filterByAllowed(
                reminderMethodValues.value as ArrayList<*>,
                reminderMethodLabels.value as ArrayList<*>,
                getModel().allowedReminders,
            )
        }
        val hasAlarm = getModel().hasAlarm
        val list = reminderViews
        val count: Int
        if (!hasAlarm && getModel().reminders.isEmpty()) {
            count = 0
        } else {
            val reminders = getModel().reminders
            count = reminders.size
            val extras = extraReminders
            extras.clear()
            for (reminder in getModel().reminders) {
                val method = reminder.method
                // Reminders with a method that is not shown and is not 0 go into extraReminders
                // and get no row, so saveReminders can add them back when saving.
                if (!(reminderMethodValues.value as ArrayList<*>).contains(method) && method != 0) {
                    extras.add(reminder)
                    continue
                }
                val entry = ReminderEntry(reminder.minutes, method)
                if (getModel().allDay) {
                    (startSelections ?: ArrayList()).add(entry)
                    continue
                }
                (startSelections ?: ArrayList()).add(entry)
            }
            for (reminder in reminders) {
                val method = reminder.method
                if (!(reminderMethodValues.value as ArrayList<*>).contains(method) && method != 0) {
                    continue
                }
                val scroll = binding.scroll as ScrollView
                // Each row is added in all-day or timed form following the checkbox, not the
                // model's allDay flag.
                val allDay = (binding.content as EventEditorBinding).allDayCheckbox.isChecked
                if (allDay) {
                    EventLayoutUtil.addReminderItem(
                        activity, scroll, removeListener, list, reminder, getModel().maxReminders, true,
                    )
                    continue
                }
                EventLayoutUtil.addReminderItem(
                    activity, scroll, removeListener, list, reminder, getModel().maxReminders, false,
                )
            }
        }
        updateRemindersVisibility(count)
        EventLayoutUtil.updateReminderButtons(
            (binding.content as EventEditorBinding).root, list, getModel().maxReminders,
        )
        saveReminders()
    }

    /**
     * Redraws the date and time views for the all-day state and hides or shows the time and zone
     * controls, using wasAllDay to move the end by a day only on a real change. Then it calls
     * updateHomeTime.
     */
    fun setAllDay(allDay: Boolean) {
        val e = binding.content as EventEditorBinding
        val root = e.root
        TransitionManager.endTransitions(root)
        val transition: TransitionSet = AutoTransition()
        transition.setDuration(300L)
        transition.setInterpolator(AccelerateDecelerateInterpolator())
        TransitionManager.beginDelayedTransition(root, transition)
        val model = viewModel
        if (allDay) {
            val start = model.startTime
            val end = model.endTime
            // Example: a timed event ending 11 Mar 00:00 that becomes all-day shows 10 Mar as its
            // end, and switching back adds the day again. If the moved end falls before the start,
            // it is set to the start.
            if (CalendarUtils.isStartOfDay(end)) {
                // An all-day event ending at midnight is shown as ending the day before
                if (!wasAllDay) {
                    end.add(Calendar.DAY_OF_MONTH, -1)
                }
                var endMillis = end.timeInMillis
                if (end.before(start)) {
                    end.timeInMillis = start.timeInMillis
                    endMillis = end.timeInMillis
                }
                setDate(e.endDateButton, endMillis)
                setTime(e.endTimeButton, endMillis)
            }
            setDate(e.startDateButton, start.timeInMillis)
            e.startTimeButton.visibility = View.GONE
            e.endTimeButton.visibility = View.GONE
            e.timezoneButton.visibility = View.GONE
            e.timezoneLabel.visibility = View.GONE
        } else {
            val start = model.startTime
            val end = model.endTime
            if (CalendarUtils.isStartOfDay(end)) {
                if (wasAllDay) {
                    CalendarUtils.addDay(end)
                }
                val startMillis = start.timeInMillis
                val endMillis = end.timeInMillis
                setDate(e.startDateButton, startMillis)
                setTime(e.startTimeButton, startMillis)
                setDate(e.endDateButton, endMillis)
                setTime(e.endTimeButton, endMillis)
            }
            val startMillis = start.timeInMillis
            val endMillis = end.timeInMillis
            setDate(e.startDateButton, startMillis)
            setTime(e.startTimeButton, startMillis)
            setDate(e.endDateButton, endMillis)
            setTime(e.endTimeButton, endMillis)
            // Time and zone controls come back only when the event can be modified, so read-only
            // events never show them.
            if (getModel().canModify()) {
                e.startTimeButton.visibility = View.VISIBLE
                e.endTimeButton.visibility = View.VISIBLE
                e.timezoneButton.visibility = View.VISIBLE
                e.timezoneLabel.visibility = View.VISIBLE
            }
        }
        // Recorded before updateHomeTime so the next call can tell whether the state changed.
        wasAllDay = allDay
        updateHomeTime()
    }

    fun setColorPickerVisible(colors: IntArray?) {
        // Without color options the button stays hidden
        val hasColor: Boolean = colors != null && colors.size != 0
        // INVISIBLE rather than GONE keeps the button's space in the layout when there are no
        // colors.
        if (hasColor) {
            (binding.content as EventEditorBinding).colorPickerButton.visibility = View.VISIBLE
            return
        }
        (binding.content as EventEditorBinding).colorPickerButton.visibility = View.INVISIBLE
    }

    /**
     * Shows millis as an abbreviated weekday, date and year in the editor's zone, switching the
     * default zone under the same lock as setTime.
     */
    fun setDate(view: TextView, millis: Long) {
        val flags = DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or
                DateUtils.FORMAT_ABBREV_WEEKDAY or DateUtils.FORMAT_ABBREV_MONTH
        val out: String
        synchronized(TimeZone::class.java) {
            TimeZone.setDefault(TimeZone.getTimeZone(timeZoneId))
            out = DateUtils.formatDateTime(activity, millis, flags)
            TimeZone.setDefault(null)
        }
        view.text = out
    }

    companion object {
        @JvmField
        val CALENDARS_PROJECTION = arrayOf("_id", "title")

        @JvmField
        val PROJECTION = CALENDARS_PROJECTION

        /**
         * A single builder shared by every editor through FORMATTER; updateHomeTime clears it
         * before each use.
         */
        @JvmField
        val FORMAT_BUILDER = StringBuilder(50)

        /**
         * Writes into FORMAT_BUILDER using the default locale as of class initialization.
         */
        @JvmField
        val FORMATTER = Formatter(FORMAT_BUILDER, Locale.getDefault())

        /**
         * One filter array shared by every editor's attendee field.
         */
        @JvmField
        val RECIPIENT_FILTERS = arrayOf<InputFilter>(RecipientInputFilter())

        // Appends the visible text of the view and its children, each followed by ". "
        @JvmStatic
        fun appendViewText(builder: StringBuilder, view: View?) {
            // Hidden views and all their children are skipped. An EditText is a TextView, so its
            // text goes through the first branch.
            if (view != null && view.visibility == View.VISIBLE) {
                if (view is TextView) {
                    val text = view.text
                    // Blank text is skipped. Example: a visible "Lunch" text and a spinner showing
                    // "Busy" add "Lunch. Busy. ".
                    if (!TextUtils.isEmpty(text.toString().trim { it <= ' ' })) {
                        builder.append(text.toString() + ". ")
                    }
                } else if (view is RadioGroup) {
                    val checkedId = view.checkedRadioButtonId
                    if (checkedId != -1) {
                        val button = view.findViewById<View>(checkedId) as RadioButton
                        builder.append(button.text.toString() + ". ")
                    }
                } else if (view is Spinner) {
                    // Only String spinner items are used; other selected items add nothing.
                    if (view.selectedItem is String) {
                        val selected = (view.selectedItem as String).trim { it <= ' ' }
                        if (!TextUtils.isEmpty(selected)) {
                            builder.append("$selected. ")
                        }
                    }
                } else if (view is ViewGroup) {
                    // Any other ViewGroup is walked child by child in layout order.
                    val childCount = view.childCount
                    for (i in 0 until childCount) {
                        appendViewText(builder, view.getChildAt(i))
                    }
                }
            }
        }
    }
}
