// Holds, verbatim, the kinds of TaskRunnable whose classes are not in the build yet (WorkManager,
// datatransport, Material date picker and time picker internals, the quick-response fragment, the
// widget settings screens); out of the build. Move a kind back into TaskRunnable when its classes
// and caller join the build.
package app.dispatch

import activitydelegate.ActivityDelegate
import afzkl.development.colorpickerview.view.ColorPanelView
import android.app.job.JobParameters
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.util.LongSparseArray
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import calendarutil.CalendarUtils
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.R as MaterialR
import com.google.android.material.datepicker.B_2
import com.google.android.material.datepicker.w_2
import com.jalvivex.calendarplus.integration.R
import com.jalvivex.core.presentation.designsystem.R as DesignR
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase
import com.jalvivex.widgets.presentation.activities.PopupEventListActivity
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import constraint.StateTracker
import constraintlistener.StateListener
import contextlistener.ContextAvailableHandler
import app.calendar.action.PickerType
import app.calendar.action.SettingsUpdate
import dialog.DialogParams
import dialogbuilder.ListDialogBuilder
import app.calendar.ui2.DurationDismissListener
import eventadapter.EventAdapterProviderImpl
import app.calendar.ui3.EventListAdapter
import executor.SequentialExecutor
import font.TypefaceCallback
import formatterimpl.DateFormatterImpl
import calendar.settings.wizard.ClickDispatcher
import monthweek.MonthPickerType
import monthweek.MonthSettingsUpdate
import noop.NoOpListener
import rescache.CacheCleaner
import rescache.ResourceCache
import scheduler.DelayedStopper
import app.settings.binding.ColorPanelViews
import settingsbinding.DropdownBinding
import app.settings.binding.PreviewViews
import app.settings.binding.SpinnerViewsBinding
import app.settings.binding.ToggleBinding
import app.theme.PaletteThemeHelper
import timeformat.TimeFormatUtils
import timepicker.PickerDialog
import timeutil.TimeUtils
import motion.ViewTagConfig
import work.ExecutionListener
import work.ExecutionTracker
import work.StartToken
import workid.WorkId
import java.util.Calendar
import java.util.Date

// Runnable whose work is chosen by [kind], applied to [target] and [argument].
class TaskRunnableLibraryInternals(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Dispatches on kind, and each branch casts target and argument to the types that kind
        // expects, so a mismatched pair throws ClassCastException. Kinds 7, 12, 13 and every other
        // unlisted value fall to the else branch, which treats target as a Runnable.
        when (kind) {
            // Passing false to jobFinished tells the job scheduler not to reschedule this job.
            0 -> (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            1 -> {
                // A tag id of -1 turns off the matching step, so either tagging step can be
                // skipped independently.
                val config = target as ViewTagConfig
                val views = argument as Array<View>
                if (config.timestampTagId != -1) {
                    // Every view gets its own nanoTime reading, boxed as a Long, so views later in
                    // the array carry slightly larger stamps.
                    for (v in views) v.setTag(config.timestampTagId, System.nanoTime())
                }
                if (config.resetTagId != -1) {
                    // Clearing by setting null removes whatever the reset tag held on each view.
                    for (v in views) v.setTag(config.resetTagId, null)
                }
            }
            // Only casts the pair and hands it to CacheCleaner.clear; nothing else happens here.
            2 -> CacheCleaner.clear(target as ResourceCache, argument as LongSparseArray<*>)
            // Forwards the loaded typeface to the callback unchanged.
            3 -> (target as TypefaceCallback).onTypefaceReady(argument as Typeface)
            4 -> {
                target as ExecutionTracker
                argument as WorkId
                // Iterating while holding target.lock means code that changes listeners under the
                // same lock cannot interleave with this loop. Every listener is told the work
                // finished with false.
                synchronized(target.lock) {
                    for (obj in target.listeners) {
                        (obj as ExecutionListener).onExecuted(argument, false)
                    }
                }
            }
            5 -> {
                target as DelayedStopper
                argument as StartToken
                // The work tied to this start token is stopped through the launcher, with the
                // fixed value 3 passed as the second argument.
                target.launcher.stopWork(argument, 3)
            }
            6 -> {
                val tracker = argument as StateTracker
                // tracker.currentState is read again for each listener rather than captured once
                // before the loop.
                for (listener in target as List<*>) {
                    (listener as StateListener).onStateChanged(tracker.currentState)
                }
            }
            // Builds a three-line error for a date that failed to parse: the invalid-format
            // message, the expected pattern, and an example date formatted with the same
            // DateFormat.
            8 -> {
                target as w_2
                val string = argument as String
                val textInputLayout = target.d
                val dateFormat = target.f
                val resources = textInputLayout.context
                // Spaces in the pattern and the example are replaced by code point 160, the
                // no-break space, so neither can wrap mid-text. For example, a pattern "MM dd
                // yyyy" is shown with its two spaces made non-breaking.
                val string2 = (resources.getString(MaterialR.string.mtrl_picker_invalid_format) + "\n"
                        + String.format(
                    resources.getString(MaterialR.string.mtrl_picker_invalid_format_use),
                    string.replace(' ', (160).toChar()),
                ) + "\n"
                        + String.format(
                    resources.getString(MaterialR.string.mtrl_picker_invalid_format_example),
                    dateFormat.format(Date(B_2.f().timeInMillis)).replace(' ', (160).toChar()),
                ))
                // The error is assigned only after the full three-line string is built.
                textInputLayout.error = string2
                target.m.error
                target.l.a()
            }
            9 -> {
                target as RadialPickerLayout
                argument as Array<Boolean>
                // Calls run in a fixed order, and each result stored in target.f feeds the next
                // call. Only argument[0] is read, so an empty array throws before any state
                // changes beyond y.
                target.y = true
                target.f = target.b(target.A, argument[0], false)
                target.f = target.e(target.f, target.currentItemShowing)
                // The final target.f is the value passed on to the PickerDialog held in target.h;
                // the cast throws if h is any other type.
                target.d(target.f, true, target.currentItemShowing)
                (target.h as PickerDialog).onTimeChanged(target.f)
            }
            10 -> {
                target as ComponentActivity
                argument as ActivityDelegate
                // Wraps the delegate together with the activity in a ContextAvailableHandler and
                // passes it to target.d.a.
                target.d.a(ContextAvailableHandler(argument, target))
            }
            11 -> {
                target as SequentialExecutor
                argument as Runnable
                // The finally block schedules the next task even when argument.run throws, so the
                // executor keeps draining its queue. The exception still propagates afterwards.
                try {
                    argument.run()
                } finally {
                    target.scheduleNext()
                }
            }
            14 -> {
                target as MonthByWeekWidgetSettingsActivityBase
                argument as MonthSettingsUpdate
                // With no binding, the update is dropped silently.
                if (target.binding != null) {
                    val view: View?
                    val error = argument.errorMessage
                    // Maps the picker type to its view. Colour panels come from tabsTag, spinners
                    // from headerTag and switches from tabTag, each cast to a different binding
                    // type. Any other type yields null, and then none of the branches below sets
                    // an error.
                    view = when (argument.view) {
                        MonthPickerType.BACKGROUND_COLOR -> (target.binding!!.tabsTag as ColorPanelViews).backgroundColorPanel
                        MonthPickerType.EVENT_COLOR -> (target.binding!!.tabsTag as ColorPanelViews).eventColorPanel
                        MonthPickerType.THEME -> (target.binding!!.headerTag as DropdownBinding).themeSpinner
                        MonthPickerType.LAYOUT -> (target.binding!!.headerTag as DropdownBinding).layoutSpinner
                        MonthPickerType.DATE_COLOR -> (target.binding!!.tabsTag as ColorPanelViews).dateColorPanel
                        MonthPickerType.TODAY_COLOR -> (target.binding!!.tabsTag as ColorPanelViews).todayColorPanel
                        MonthPickerType.WEEK_NUMBER -> (target.binding!!.tabTag as ToggleBinding).weekNumberSwitch
                        MonthPickerType.LUNAR_DATE -> (target.binding!!.tabTag as ToggleBinding).lunarDateSwitch
                        MonthPickerType.HOLIDAY -> (target.binding!!.tabTag as ToggleBinding).holidaySwitch
                        MonthPickerType.DECLINED_EVENTS -> (target.binding!!.tabTag as ToggleBinding).declinedEventsSwitch
                        else -> null
                    }
                    // Colour panels and switches show the error on the parent's first child, when
                    // that child is a TextView. Spinners show it on the currently selected item
                    // view. A null message clears the error, as TextView.setError does.
                    if (view is ColorPanelView) {
                        ((view.parent as ViewGroup).getChildAt(0) as? TextView)?.error = error
                    } else if (view is AppCompatSpinner) {
                        (view.selectedView as? TextView)?.error = error
                    } else if (view is SwitchCompat) {
                        ((view.parent as ViewGroup).getChildAt(0) as? TextView)?.error = error
                    }
                }
            }
            else -> {
                // Same pattern as kind 11 with the roles of target and argument swapped: the
                // runnable is target and the executor is argument.
                target as Runnable
                argument as SequentialExecutor
                try {
                    target.run()
                } finally {
                    argument.scheduleNext()
                }
            }
        }
    }
}
