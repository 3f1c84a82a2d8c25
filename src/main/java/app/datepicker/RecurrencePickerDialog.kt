/*
 * Shows a dialog where the user edits an event's repeat rule: the repeat type, the interval, the
 * weekdays, the days of the month, the months, and how the series ends (by count or by date).
 * onCreateDialog builds `recurrence` from saved state, from the arguments, or from a default, then
 * sets up the toggle buttons and spinners from it and attaches listeners. Each listener replaces
 * `recurrence` with an edited copy and calls onSectionValidation, which updates the interval
 * labels and the OK button and schedules a delayed update. On dismiss, the callback receives
 * either the built rule string or nothing, or the editor's previous label is restored.
 * `recurrence` and `binding` exist only after onCreateDialog has run, and `binding` is null again
 * after onDestroyView.
 */
package app.datepicker

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.Toast
import android.widget.ToggleButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import callbacks.RecurrenceSetListener
import app.ui.ActionClickListener
import recurrencelist.RecurrenceLabel as RRuleAndLabel
import dialog.MaterialAlertDialogBuilder
import com.jalvivex.calendarplus.integration.R
import app.compat.AdLoader as RecurrenceConverter
import databinding.EventEditorBinding
import databinding.RecurrencepickerBinding
import app.calendar.data.DateFormatter
import di.KoinValueFactory
import app.calendar3.DialogClickHandler
import app.dispatch.DispatchRunnable
import app.calendar.editevent.EventEditor
import calendar.CalendarException
import month.DefaultValueFactory
import app.util.AppUtils
import listeners.ViewFocusListener
import recurrence.RecurrenceRule
import org.koin.core.component.KoinComponent
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog as DatePickerController
import rrule.DayUtils
import rrule.RecurrenceBuilder as RecurrenceParser
import android.text.TextUtils
import dates.CalendarUtils
import app.reminder.CalendarEventViewModel
import androidx.fragment.app.DialogFragment as DialogFragmentBase
import java.util.Calendar
import java.util.TimeZone
import com.jalvivex.calendarplus.integration.R as DateTimePickerR

class RecurrencePickerDialog : DialogFragmentBase(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, KoinComponent {
    /**
     * The rule being edited. Every edit replaces it through copy(). It is first assigned in
     * onCreateDialog, so reading it earlier (onSaveInstanceState, for example) throws.
     */
    lateinit var recurrence: RecurrenceRule

    /**
     * Reset to false at the end of onCreateDialog.
     */
    var hasUntilDate = false
    /**
     * Chosen by onDismiss: when true the edited rule is reported to the callback, and when false
     * the editor's earlier label is put back.
     */
    @JvmField var saveOnDismiss = false
    /**
     * End date of the series, or null when there is none. buildRuleString changes this calendar in
     * place: it moves it to the end of the day and switches it to UTC.
     */
    @JvmField var untilDate: Calendar? = null
    var callback: RecurrenceSetListener? = null
    var toast: Toast? = null
    var alertDialog: AlertDialog? = null
    var dialogContainer: FrameLayout? = null
    var viewModel: CalendarEventViewModel? = null
    @JvmField var datePicker: DatePickerController? = null
    @JvmField var binding: RecurrencepickerBinding? = null

    // Values injected through Koin
    @JvmField val preferences: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinValueFactory(this, 24))
    @JvmField val dateFormatter: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinValueFactory(this, 25))
    val injectedService: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinValueFactory(this, 26))

    val dateFlags = 65556

    @JvmField val repeatTypes = MonthAndYearRepeatTypes().apply {
        lastOrdinalDayIndex = -1
        lastDayIndex = -1
        multipleSelectionIndex = -1
    }

    @JvmField val dayNameFormatter = lazy(DefaultValueFactory(13))
    val handlerLazy = lazy(DefaultValueFactory(18))
    @JvmField val frequencyItemsLazy = lazy(RecurrenceLabels(this, 0))
    val textPaintLazy = lazy(DefaultValueFactory(14))

    val summaryBuilder = StringBuilder()
    val formatBuilder = StringBuilder()
    /**
     * End date as a Julian day, or -1 for none. It is read from the arguments or saved state and
     * turned into untilDate in onCreateDialog.
     */
    @JvmField var untilDateValue = -1
    @JvmField val updateRunnable = DispatchRunnable(13, this)
    /**
     * Zero means repeating is off. onDismiss then reports a null rule, and onCreateDialog leaves
     * the repeat switch unchecked.
     */
    @JvmField var isRepeating = 1
    /** False until the repeats spinner's first (set-up) selection has come in. */
    @JvmField var spinnerReady = false
    /**
     * Attached to each day-of-month button in onCreateDialog.
     */
    val monthDayCheckedListener = SwitchToggleListener(this, 0)
    /**
     * Attached to each month button in onCreateDialog.
     */
    val monthCheckedListener = SwitchToggleListener(this, 1)

    val weekdayButtonsLazy = lazy(DefaultValueFactory(15))
    val monthDayButtonsLazy = lazy(DefaultValueFactory(16))
    val monthButtonsLazy = lazy(DefaultValueFactory(17))

    // Day flags of the weekly presets, indexed by repeat type
    val weeklyPresetDays = arrayOf(
        null,
        null,
        intArrayOf(RecurrenceRule.MO, RecurrenceRule.TU, RecurrenceRule.WE, RecurrenceRule.TH, RecurrenceRule.FR),
        intArrayOf(RecurrenceRule.MO, RecurrenceRule.WE, RecurrenceRule.FR),
        intArrayOf(RecurrenceRule.TU, RecurrenceRule.TH),
        null,
        null,
        null
    )

    /**
     * Set on the repeats spinner in onCreateDialog, after the spinner's initial selection has been
     * made.
     */
    val repeatsSelectedListener = SpinnerItemSelectedListener(this, 0)

    val maxIntervalLazy = lazy(RecurrenceLabels(this, 1))
    val maxCountLazy = lazy(RecurrenceLabels(this, 2))
    @JvmField val monthlyRepeatItemsLazy = lazy(RecurrenceLabels(this, 3))
    @JvmField val positionLabelsLazy = lazy(RecurrenceLabels(this, 4))
    @JvmField val ordinalLabelsLazy = lazy(RecurrenceLabels(this, 5))
    val yearlyRepeatItemsLazy = lazy(RecurrenceLabels(this, 6))
    @JvmField val monthLabelsLazy = lazy(RecurrenceLabels(this, 7))
    val timeZoneIdLazy = lazy(RecurrenceLabels(this, 8))

    /**
     * Filled with the seven weekday ToggleButtons in onCreateDialog. The slot order follows the
     * user's first day of the week.
     */
    val weekdayButtons: Array<ToggleButton?>
        get() = weekdayButtonsLazy.value as Array<ToggleButton?>

    val monthButtons: Array<ToggleButton?>
        get() = monthButtonsLazy.value as Array<ToggleButton?>

    /**
     * Indexed by day of month minus one. onCreateDialog fills all 31 slots.
     */
    val monthDayButtons: Array<ToggleButton?>
        get() = monthDayButtonsLazy.value as Array<ToggleButton?>

    val timeZoneId: String
        get() = timeZoneIdLazy.value as String

    val frequencyItems: Array<String>
        get() = frequencyItemsLazy.value as Array<String>

    val handler: Handler
        get() = handlerLazy.value as Handler

    val textPaint: Paint
        get() = textPaintLazy.value as Paint

    /**
     * Maps the rule's freq to the repeat type used throughout this class. freq 4 gives 1. freq 5
     * gives 2, 3 or 4 for the Mon–Fri, Mon/Wed/Fri and Tue/Thu presets, or 5 for any other set of
     * weekdays. freq 6 gives 6 and freq 7 gives 7. Any other freq gives 0. For example, a freq 5
     * rule on MO,WE,FR gives 3.
     */
    val frequencyType: Int
        get() = when (recurrence.freq) {
            4 -> 1
            5 -> {
                when {
                    recurrence.isWeekdays() -> 2
                    recurrence.isMonWedFri() -> 3
                    recurrence.isTueThu() -> 4
                    else -> 5
                }
            }
            6 -> 6
            7 -> 7
            else -> 0
        }

    /**
     * True once repeatTypes.lastOrdinalDayIndex has been set away from its initial -1.
     */
    val hasSelectedPosition: Boolean
        get() = repeatTypes.lastOrdinalDayIndex != -1

    // The names the picker's Java listeners use for the rule and the positions
    fun requireRecurrence(): RecurrenceRule = recurrence

    fun hasSelectedPosition(): Boolean = hasSelectedPosition

    val maxInterval: Int
        get() = (maxIntervalLazy.value as Number).toInt()

    val positionLabels: Array<String>
        get() = positionLabelsLazy.value as Array<String>

    val maxCount: Int
        get() = (maxCountLazy.value as Number).toInt()

    // Week of the month of the start date, or -1 when it is the fifth one
    val weekOfMonth: Int
        get() {
            val date = recurrence.startCalendar
            var result = date.value.get(Calendar.DAY_OF_MONTH) / 7
            if (date.value.get(Calendar.DAY_OF_MONTH) % 7 > 0) {
                result++
            }
            return result.takeIf { it < 5 } ?: -1
        }

    /**
     * Takes the CalendarEventViewModel from the activity's store, so this dialog shares that
     * instance with the activity.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val owner = requireActivity()
        val provider = ViewModelProvider(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            owner.defaultViewModelCreationExtras
        )
        this.viewModel = provider[CalendarEventViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Saves the current rule string and the end date as a Julian day. With no calendar, the stored
     * untilDateValue is saved instead. onCreateDialog reads both back under the same keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(BUNDLE_RRULE, recurrence.toRuleString())
        outState.putInt(
            BUNDLE_UNTIL_DATE,
            untilDate?.let { CalendarUtils.getJulianDay(it) } ?: this.untilDateValue
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Every later access through binding!! would throw, so view updates must not run after
        // this point.
        binding = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Drops any pending delayed update that onSectionValidation had posted.
        cancelUpdate()
    }

    /**
     * byMonthDay is a comma-separated list. A button is checked only when its tag ("1" to "31")
     * appears exactly as an element of that list. A null or empty list unchecks every button.
     */
    fun updateMonthDayButtons() {
        val monthDays = recurrence.byMonthDay?.takeIf { it.isNotEmpty() }?.split(",")
        for (button in monthDayButtons) {
            if (button != null) {
                button.isChecked = monthDays != null && monthDays.contains(button.tag.toString())
            }
        }
    }

    /**
     * A month button is checked when the string form of its tag ("1" to "12") is in byMonthList().
     * A null list unchecks all of them.
     */
    fun updateMonthButtons() {
        val months = recurrence.byMonthList()
        for (button in monthButtons) {
            if (button != null) {
                button.isChecked = months != null && months.contains(button.tag.toString())
            }
        }
    }

    /**
     * Returns the width of the text at 12sp plus 24dp of padding, truncated to whole pixels. For
     * example, at 2 pixels per dp and sp, text measuring 40px gives 40 + 48 = 88. This sets the
     * shared paint's text size as a side effect.
     */
    fun measureButtonWidth(activity: FragmentActivity, text: String): Int {
        textPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            12f,
            activity.resources.displayMetrics
        )
        val measureText = textPaint.measureText(text)
        return (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            24f,
            activity.resources.displayMetrics
        ) + measureText).toInt()
    }

    /**
     * Called with a repeat type from frequencyType, not a raw rule freq. The weekday row shows
     * only for type 5, the month spinner only for type 6, and the year spinner only for type 7.
     * The day and month grids also need their spinner to sit on
     * repeatTypes.multipleSelectionIndex.
     */
    fun onFreqChange(freq: Int) {
        binding!!.intervalGroup.visibility = View.VISIBLE
        if (freq == 5) {
            binding!!.weekGroup.visibility = View.VISIBLE
        } else {
            binding!!.weekGroup.visibility = View.GONE
        }
        when (freq) {
            6 -> {
                binding!!.monthRepeatSpinner.visibility = View.VISIBLE
                if (binding!!.monthRepeatSpinner.selectedItemPosition == repeatTypes.multipleSelectionIndex) {
                    binding!!.byMonthDaysContainer.visibility = View.VISIBLE
                } else {
                    binding!!.byMonthDaysContainer.visibility = View.GONE
                }
            }
            else -> {
                binding!!.monthRepeatSpinner.visibility = View.GONE
                binding!!.byMonthDaysContainer.visibility = View.GONE
            }
        }
        when (freq) {
            7 -> {
                binding!!.yearRepeatSpinner.visibility = View.VISIBLE
                if (binding!!.yearRepeatSpinner.selectedItemPosition == repeatTypes.multipleSelectionIndex) {
                    binding!!.byMonthsContainer.visibility = View.VISIBLE
                } else {
                    binding!!.byMonthsContainer.visibility = View.GONE
                }
            }
            else -> {
                binding!!.yearRepeatSpinner.visibility = View.GONE
                binding!!.byMonthsContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Syncs the weekday buttons with the rule. It first stores byDay as flags, falling back to the
     * start weekday when the rule lists no days.
     */
    fun applyYearlyMonths() {
        val universalCustomSettings =
            recurrence.byDayList() ?: listOf(recurrence.startWeekday())
        recurrence = recurrence.copy(
            byDay = DayUtils.toDayFlags(recurrence.byDayList() ?: listOf(recurrence.startWeekday()))
        )
        // The listener is detached while unchecking, so these programmatic changes do not run
        // onCheckedChanged and rewrite the rule.
        for (button in weekdayButtons) {
            button?.setOnCheckedChangeListener(null)
            button?.isChecked = false
            button?.setOnCheckedChangeListener(this)
        }

        // The listener is attached again by now. Each button checked here therefore runs
        // onCheckedChanged, which rebuilds byDay from all checked buttons and calls
        // onSectionValidation.
        universalCustomSettings.forEach { day: String ->
            val button = weekdayButtons.find {
                it?.tag == day
            }

            button?.isChecked = true
        }
    }

    override fun onDismiss(dialoginterface: DialogInterface) {
        super.onDismiss(dialoginterface)
        // Without a callback the dismissal has no effect on the rule or the editor.
        val listener = callback ?: return

        if (saveOnDismiss) {
            if (isRepeating == 0) {
                listener.onRecurrenceSet(null, null, -1)
            } else {
                // The Julian day is read before buildRuleString moves untilDate to end of day and
                // UTC.
                val until = untilDate?.let { CalendarUtils.getJulianDay(it) } ?: -1
                // Arguments are evaluated left to right, so the rule passed second already carries
                // the until value set by buildRuleString.
                listener.onRecurrenceSet(
                    buildRuleString(),
                    recurrence,
                    until
                )
            }
        } else {
            // Restore the label that was shown before the picker was opened
            val editView = listener.host as EventEditor
            val editorBinding = editView.binding.content as EventEditorBinding
            val recurrenceLabel = editorBinding.recurrenceLabel.tag as RRuleAndLabel

            editorBinding.recurrenceLabel.tag = recurrenceLabel
            editorBinding.recurrenceLabel.text = recurrenceLabel.label
        }
    }

    /**
     * Sets or clears until from untilDate, then serialises the rule. Without an end date, until is
     * removed. With the "UTC" zone, the calendar is formatted as it is (third argument true).
     * Otherwise the calendar is first moved to the end of its day and re-zoned to UTC, then
     * formatted with false.
     */
    fun buildRuleString(): String {
        if (untilDate == null) {
            recurrence = recurrence.copy(until = null)
        }
        untilDate?.let {
            if (timeZoneId == "UTC") {
                recurrence = recurrence.copy(
                    until = AppUtils.formatUntil(
                        it,
                        true,
                        true
                    )
                )
            } else {
                CalendarUtils.setEndOfDay(it)
                it.timeZone = TimeZone.getTimeZone("UTC")
                recurrence = recurrence.copy(
                    until = AppUtils.formatUntil(
                        it,
                        true,
                        false
                    )
                )
            }
        }
        return recurrence.toRuleString()
    }

    fun setOkEnabled(okEnabled: Boolean) {
        // Does nothing before the dialog is created, or if it has no positive button.
        alertDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.let { button ->
            button.isEnabled = okEnabled
        }
    }

    /**
     * Takes a repeat type. -1 only clears summaryBuilder and returns. It sets the text around the
     * interval field from the plural for that type, enables OK from the visible fields, then
     * debounces updateRunnable.
     */
    fun onSectionValidation(freqFieldId: Int) {
        summaryBuilder.setLength(0)
        if (freqFieldId == -1) {
            return
        }

        // The plural quantity never drops below 1, so an interval of 0 still selects the singular
        // form.
        val quantity = recurrence.interval.coerceAtLeast(1)
        val intervalString = when (freqFieldId) {
            1 -> resources.getQuantityString(R.plurals.recurrence_interval_daily, quantity)
            2, 3, 4, 5 -> resources.getQuantityString(R.plurals.recurrence_interval_weekly, quantity)
            6 -> resources.getQuantityString(R.plurals.recurrence_interval_monthly, quantity)
            7 -> resources.getQuantityString(R.plurals.recurrence_interval_yearly, quantity)
            else -> null
        }
        // Type 0 has no plural, so the interval labels keep their old text. The split requires the
        // string to contain "%d", or substring throws.
        if (intervalString != null) {
            binding!!.intervalPreText.text = textBeforeNumber(intervalString)
            binding!!.intervalPostText.text = textAfterNumber(intervalString)
        }

        when {
            binding!!.afterOccurrencesContainer.visibility == View.GONE &&
                    binding!!.intervalGroup.visibility == View.GONE -> {
                setOkEnabled(true)
            }
            binding!!.afterOccurrencesContainer.visibility == View.VISIBLE &&
                    binding!!.intervalGroup.visibility == View.GONE &&
                    binding!!.endCount.text.toString() != "" -> {
                setOkEnabled(true)
            }
            binding!!.intervalGroup.visibility == View.VISIBLE &&
                    binding!!.afterOccurrencesContainer.visibility == View.GONE &&
                    binding!!.interval.text.toString() != "" -> {
                setOkEnabled(true)
            }
            binding!!.intervalGroup.visibility == View.VISIBLE &&
                    binding!!.afterOccurrencesContainer.visibility == View.VISIBLE -> {
                if (binding!!.interval.text.toString() != "") {
                    setOkEnabled(binding!!.endCount.text.toString() != "")
                } else {
                    setOkEnabled(false)
                }
            }
            else -> {
                setOkEnabled(false)
            }
        }

        // Removing and re-posting means that several calls within 300ms run updateRunnable only
        // once, 300ms after the last call.
        cancelUpdate()
        handler.postDelayed(
            updateRunnable,
            300L
        )
    }

    fun cancelUpdate() {
        handler.removeCallbacks(updateRunnable)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[RecurrenceEditViewModel::class.java]

        // The container is created once and kept across dialog creations. Each new binding root is
        // added to it.
        if (dialogContainer == null) {
            val container = FrameLayout(requireActivity())
            container.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialogContainer = container
        }

        binding = RecurrencepickerBinding.inflate(
            layoutInflater, null, false
        )

        val parser = RecurrenceParser()

        // When restoring, the saved rule string and end date are used. The start time always comes
        // from the arguments, read in the time zone timeZoneId.
        if (savedInstanceState != null) {
            val rrule = savedInstanceState.getString(BUNDLE_RRULE)!!

            parser.parse(rrule)
            parser.startCalendar = Calendar.getInstance(
                TimeZone.getTimeZone(timeZoneId)
            ).apply {
                timeInMillis = requireArguments().getLong(BUNDLE_EVENT_START_TIME)
            }
            recurrence = RecurrenceConverter.toRecurrenceRule(parser)

            untilDateValue = savedInstanceState.getInt(BUNDLE_UNTIL_DATE)
        } else {
            val eventRrule = requireArguments().getString(BUNDLE_EVENT_RRULE)

            // With no event rule, a default rule with freq 5 and "MO" is built. It starts at the
            // event start time.
            if (!TextUtils.isEmpty(eventRrule)) {
                parser.parse(eventRrule!!)

                parser.startCalendar = Calendar.getInstance(
                    TimeZone.getTimeZone(timeZoneId)
                ).apply {
                    timeInMillis = requireArguments().getLong(BUNDLE_EVENT_START_TIME)
                }

                recurrence = RecurrenceConverter.toRecurrenceRule(parser)
            } else {
                recurrence = RecurrenceRule(
                    requireArguments().getLong(BUNDLE_EVENT_START_TIME),
                    timeZoneId,
                    5,
                    0,
                    0,
                    null,
                    "MO",
                    null,
                    null,
                    null,
                    null
                )
            }

            untilDateValue = requireArguments().getInt(BUNDLE_UNTIL_DATE)
        }

        binding!!.interval.filters = arrayOf<InputFilter>(RangeInputFilter("99"))

        binding!!.endCount.filters = arrayOf<InputFilter>(RangeInputFilter("999"))

        // Weekday buttons start at the user's first day of the week
        var dayOfWeek = (preferences.value as SharedPreferences).getInt("firstDayOfWeek", 1)
        val childCount = binding!!.weekGroup.childCount
        for (i in 0 until childCount) {
            val weekdayButtons = weekdayButtons
            val weekdayButton = binding!!.weekGroup
                .getChildAt(i) as ToggleButton

            weekdayButton.tag = DayUtils.toDayString(dayOfWeek)
            weekdayButton.isChecked = false
            weekdayButton.setOnCheckedChangeListener(this)

            weekdayButtons[i] = weekdayButton
            if (dayOfWeek == 7) {
                dayOfWeek = 1
            } else {
                dayOfWeek++
            }
        }

        // Receives layout passes of the weekday row.
        binding!!.weekGroup.viewTreeObserver.addOnGlobalLayoutListener(
            ToggleLabelLayoutListener(this, 0)
        )

        // Buttons for the days of the month, 31 over five rows
        var dayOfMonth = 1
        val rows = arrayOf(
            binding!!.dayGroup1,
            binding!!.dayGroup2,
            binding!!.dayGroup3,
            binding!!.dayGroup4,
            binding!!.dayGroup5
        )

        // Four full rows of 7 plus 3 buttons in the fifth row give exactly 31 buttons, with tags
        // "1" to "31".
        for (row in 0 until 5) {
            rows[row].visibility = View.VISIBLE
            for (j in 0 until 7) {
                if (row == 4 && j > 2) {
                    break
                }
                val nthDay = rows[row].getChildAt(j) as ToggleButton

                nthDay.textOn = dayOfMonth.toString()
                nthDay.textOff = dayOfMonth.toString()
                nthDay.text = dayOfMonth.toString()
                nthDay.isChecked = false
                nthDay.tag = dayOfMonth.toString()
                monthDayButtons[dayOfMonth - 1] = nthDay
                nthDay.setOnCheckedChangeListener(monthDayCheckedListener)
                dayOfMonth++
            }
        }

        // The first 12 children of byMonthsContainer must be ToggleButtons. They get tags "1" to
        // "12".
        for (i in 0..11) {
            val monthButton = binding!!.byMonthsContainer
                .getChildAt(i) as ToggleButton

            monthButton.isChecked = false
            monthButton.tag = (i + 1).toString()
            monthButtons[i] = monthButton
            monthButton.setOnCheckedChangeListener(monthCheckedListener)
        }
        binding!!.byMonthsContainer.viewTreeObserver
            .addOnGlobalLayoutListener(
                ToggleLabelLayoutListener(this, 1)
            )

        // An interval below 1 is shown as 1. This text is set before the TextWatcher is added, so
        // it does not count as a user edit.
        if (recurrence.interval < 1) {
            binding!!.interval.setText("1")
        } else {
            binding!!.interval.setText(recurrence.interval.toString())
        }

        val freqId = frequencyType
        if (freqId == 5) {
            applyYearlyMonths()
        }

        // Chooses the month spinner entry. Rules with byDay use entry 2 when the first byDayNum is
        // -1 and a position is selected, and entry 1 otherwise. A byMonthDay of exactly "-1" uses
        // lastDayIndex when that index is set.
        if (freqId == 6) {
            populateMonthSpinner()
            if (recurrence.byDayCount() > 0) {
                if (hasSelectedPosition) {
                    val dayNums = recurrence.byDayNum!!
                    if (dayNums[0] == -1) {
                        binding!!.monthRepeatSpinner.setSelection(2)
                    } else {
                        binding!!.monthRepeatSpinner.setSelection(1)
                    }
                } else {
                    binding!!.monthRepeatSpinner.setSelection(1)
                }
            } else if (recurrence.byMonthDay != null &&
                recurrence.byMonthDay!!.trim { it <= ' ' } == "-1" &&
                repeatTypes.lastDayIndex != -1
            ) {
                binding!!.monthRepeatSpinner.setSelection(repeatTypes.lastDayIndex)
            } else {
                val monthDays = recurrence.byMonthDay?.takeIf { it.isNotEmpty() }?.split(",")
                val size = monthDays?.size ?: 0
                // Two or more days are always custom. A single day is custom only when it is not
                // negative and differs from the start day. For example, with a start on the 10th,
                // "15" is custom, while "10" falls back to entry 0.
                val isCustom = when (size) {
                    0 -> false
                    1 -> {
                        val current = recurrence
                        val value = current.byMonthDay
                        val values = value?.takeIf { it.isNotEmpty() }?.split(",")
                        (values?.size ?: 0) == 1 &&
                                !value!!.contains("-") &&
                                value != current.startMonthDay()
                    }
                    else -> true
                }
                if (isCustom) {
                    binding!!.monthRepeatSpinner.setSelection(repeatTypes.multipleSelectionIndex)
                    binding!!.byMonthDaysContainer.visibility = View.VISIBLE
                    updateMonthDayButtons()
                } else {
                    // The non-custom case stores the start day of month as byMonthDay.
                    recurrence = recurrence.copy(byMonthDay = recurrence.startMonthDay())
                    binding!!.monthRepeatSpinner.setSelection(0)
                }
            }
        }

        val adapter = ArrayAdapter(
            requireActivity(),
            android.R.layout.simple_spinner_dropdown_item,
            frequencyItems
        )

        binding!!.repeatsSpinner.adapter = adapter

        binding!!.endSpinner.adapter = CalendarSpinnerAdapter(
            this,
            requireActivity()
        )

        // A count takes precedence and drops until (end entry 2). Otherwise a stored Julian day
        // becomes untilDate and clears count (entry 1). With neither, the end spinner keeps its
        // default.
        when {
            recurrence.count > 0 -> {
                binding!!.endSpinner.setSelection(2)
                recurrence = recurrence.copy(until = null)
            }
            this.untilDateValue != -1 -> {
                try {
                    val instance = Calendar.getInstance()
                    CalendarUtils.setJulianDay(
                        instance,
                        this.untilDateValue,
                        timeZoneId
                    )
                    this.untilDate = instance

                    binding!!.endDate.text = (dateFormatter.value as DateFormatter)
                        .format(
                            dateFlags,
                            untilDate!!.timeInMillis,
                            timeZoneId
                        )

                    binding!!.endSpinner.setSelection(1)
                    recurrence = recurrence.copy(count = 0)
                } catch (e: CalendarException) {
                    binding!!.endSpinner.setSelection(0)
                }
            }
        }

        // The switch listener is attached first, so checking the switch just below runs it.
        binding!!.repeatSwitch.setOnCheckedChangeListener(SwitchToggleListener(this, 2))
        binding!!.repeatsSpinner.onItemSelectedListener = repeatsSelectedListener
        binding!!.interval.addTextChangedListener(TextWatcherAdapter(this, 0))
        binding!!.endCount.onFocusChangeListener = ViewFocusListener(2, this)
        binding!!.endDate.setOnClickListener(ActionClickListener(4, this))
        binding!!.monthRepeatSpinner.onItemSelectedListener = SpinnerItemSelectedListener(this, 1)
        binding!!.yearRepeatSpinner.onItemSelectedListener = SpinnerItemSelectedListener(this, 2)
        binding!!.endSpinner.onItemSelectedListener = SpinnerItemSelectedListener(this, 3)
        binding!!.endCount.addTextChangedListener(TextWatcherAdapter(this, 1))

        if (isRepeating != 0) {
            binding!!.repeatSwitch.isChecked = true
        }
        hasUntilDate = false

        // Repeat type to position in the repeats spinner
        val spinnerIndex = when (freqId) {
            2 -> 1
            3 -> 2
            4 -> 3
            5 -> 4
            6 -> 5
            7 -> 6
            else -> 0
        }
        binding!!.repeatsSpinner.setSelection(spinnerIndex)

        onFreqChange(freqId)

        // Chooses the year spinner entry, using the same byDay and "-1" rules as the monthly case
        // above.
        if (freqId == 7) {
            populateYearSpinner()
            if (recurrence.byDayCount() > 0) {
                if (hasSelectedPosition) {
                    if (recurrence.byDayCount() > 0) {
                        val dayNums = recurrence.byDayNum!!
                        if (dayNums[0] == -1) {
                            binding!!.yearRepeatSpinner.setSelection(2)
                        } else {
                            binding!!.yearRepeatSpinner.setSelection(1)
                        }
                    } else {
                        binding!!.yearRepeatSpinner.setSelection(1)
                    }
                } else {
                    binding!!.yearRepeatSpinner.setSelection(1)
                }
            } else if (recurrence.byMonthDay != null &&
                recurrence.byMonthDay!!.trim { it <= ' ' } == "-1" &&
                repeatTypes.lastDayIndex != -1
            ) {
                binding!!.yearRepeatSpinner.setSelection(repeatTypes.lastDayIndex)
            } else {
                val months = recurrence.byMonthList()
                // The default entry 0 applies when there is no month, or exactly one month equal
                // to the start month. With a March start, a single March is default and byMonth is
                // cleared. A single May, or March with June, shows the month grid.
                val isDefault = (months?.size ?: 0) <= 1 &&
                        ((recurrence.byMonthList()?.size ?: 0) != 1 ||
                                recurrence.byMonthList()!![0] == recurrence.startMonth())
                if (isDefault) {
                    recurrence = recurrence.copy(byMonth = null)
                    binding!!.yearRepeatSpinner.setSelection(0)
                } else {
                    binding!!.yearRepeatSpinner.setSelection(repeatTypes.multipleSelectionIndex)
                    binding!!.byMonthsContainer.visibility = View.VISIBLE
                    updateMonthButtons()
                }
            }
        }

        val alert = MaterialAlertDialogBuilder(requireActivity())
        alert.setPositiveButton(DateTimePickerR.string.done_label, DialogClickHandler(4, this))

        val container: ViewGroup? = dialogContainer
        if (container != null) {
            container.addView(binding!!.root)
        }

        alert.setView(dialogContainer)

        // The dialog is kept in alertDialog so that setOkEnabled can reach its positive button.
        val created = alert.create()
        alertDialog = created
        return created
    }

    fun populateMonthSpinner() {
        // The adapter is created only once per binding, so repeated calls keep the current
        // selection.
        if (binding!!.monthRepeatSpinner.adapter == null) {
            val monthAdapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                monthlyRepeatItemsLazy.value as Array<String>
            )

            binding!!.monthRepeatSpinner.adapter = monthAdapter
        }
    }

    fun populateYearSpinner() {
        if (binding!!.yearRepeatSpinner.adapter == null) {
            val yearAdapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_dropdown_item,
                yearlyRepeatItemsLazy.value as Array<String>
            )

            binding!!.yearRepeatSpinner.adapter = yearAdapter
        }
    }

    /**
     * Divides a base by the interval and applies a floor. Types 0 to 4 use 30 with a floor of 5,
     * types 5 and 6 use 10 with a floor of 5, and type 7 uses 5 with a floor of 2. For example,
     * interval 2 on type 1 gives 15, and interval 3 on type 7 gives 1, raised to 2.
     */
    fun getDefaultInterval(): String {
        val interval = recurrence.interval.coerceAtLeast(1)

        val guess = when (frequencyType) {
            1, 2, 3, 4 -> (30 / interval).coerceAtLeast(5)
            5, 6 -> (10 / interval).coerceAtLeast(5)
            7 -> (5 / interval).coerceAtLeast(2)
            else -> (30 / interval).coerceAtLeast(5)
        }

        return "$guess"
    }

    /**
     * Rebuilds byDay from every checked weekday button, in button order. byDayNum gets a matching
     * array of zeros with at least one entry.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val checkedDaysOfTheWeek = ArrayList<String>()

        for (button in weekdayButtons) {
            if (button == null) {
                continue
            }

            if (button.isChecked) {
                checkedDaysOfTheWeek.add(button.tag as String)
            }
        }

        val size = checkedDaysOfTheWeek.size.coerceAtLeast(1)
        val qualifiedDays = IntArray(size)

        qualifiedDays.fill(0)

        // If the last day is unchecked, the start weekday is used instead and its button is
        // checked again. That re-check runs this method once more, through the else branch, so at
        // least one day always stays selected.
        if (checkedDaysOfTheWeek.isEmpty()) {
            recurrence = recurrence.copy(
                byDay = intArrayOf(DayUtils.toDayFlag(recurrence.startWeekday())),
                byDayNum = qualifiedDays
            )
            for (weekday in weekdayButtons) {
                if (weekday == null) {
                    continue
                }

                if (weekday.tag == recurrence.startWeekday()) {
                    weekday.isChecked = true
                    break
                }
            }
        } else {
            recurrence = recurrence.copy(
                byDay = DayUtils.toDayFlags(checkedDaysOfTheWeek),
                byDayNum = qualifiedDays
            )
        }

        // onSectionValidation below cancels the pending update itself as well.
        cancelUpdate()

        onSectionValidation(frequencyType)
    }

    override fun onClick(v: View) {
        // The clicked view must be a Button. Each click flips its selected state.
        val view = v as Button
        view.isSelected = !view.isSelected
    }

    companion object {
        private const val BUNDLE_EVENT_START_TIME = "bundle_event_start_time"
        private const val BUNDLE_EVENT_RRULE = "bundle_event_rrule"
        private const val BUNDLE_RRULE = "recurrence_state"
        private const val BUNDLE_UNTIL_DATE = "bundle_until_date"

        @JvmStatic
        fun onEndDateSet(dialog: RecurrencePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
            dialog.untilDate!!.set(Calendar.YEAR, year)
            dialog.untilDate!!.set(Calendar.MONTH, monthOfYear)
            dialog.untilDate!!.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            dialog.binding!!.endDate.text = (dialog.dateFormatter.value as DateFormatter).format(
                dialog.dateFlags,
                dialog.untilDate!!.timeInMillis,
                dialog.timeZoneId
            )
            dialog.onSectionValidation(dialog.frequencyType)
        }

        // Text of a quantity string before its "%d" placeholder
        @JvmStatic
        fun textBeforeNumber(text: String): String {
            return text.substring(0, text.indexOf("%d"))
        }

        // Text of a quantity string after its "%d" placeholder
        @JvmStatic
        fun textAfterNumber(text: String): String {
            return text.substring(text.indexOf("%d") + 2)
        }

        // Position in the repeats spinner to repeat type
        @JvmStatic
        fun spinnerPositionToRepeatType(dialog: RecurrencePickerDialog, position: Int): Int {
            return when (position) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                6 -> 7
                else -> 0
            }
        }
    }
}
