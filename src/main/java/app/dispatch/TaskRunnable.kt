/*
 * Runs one deferred UI action, chosen by the integer kind, against a target and argument that
 * arrive untyped and are cast to the types that kind expects. Kind 16 builds and shows a single
 * day's event list as a dialog over a popup activity. Kind 7 reports a failed quick response and
 * closes an activity. Kind 12 focuses a text field and requests the soft keyboard. Kinds 13 and 15
 * update widget settings screens. A kind paired with the wrong types throws ClassCastException,
 * and an unlisted kind throws UnsupportedOperationException.
 */
package app.dispatch

import android.content.SharedPreferences
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import app.theme.PaletteThemeHelper
import androidx.fragment.app.FragmentActivity
import com.jalvivex.calendarplus.integration.R
import quickresponse.QuickResponseFragment
import android.text.format.DateFormat
import androidx.appcompat.app.AlertDialog
import com.jalvivex.core.presentation.designsystem.R as DesignR
import com.jalvivex.widgets.presentation.activities.PopupEventListActivity
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase
import com.jalvivex.widgets.presentation.R as WidgetR
import app.effect.SideEffect
import app.effect.UpdateToggleWizardMenu
import dates.CalendarUtils
import app.calendar.ui2.DurationDismissListener
import eventadapter.EventAdapterProviderImpl
import app.calendar.ui3.EventListAdapter
import calendar.settings.wizard.ClickDispatcher
import listeners.NoOpListener
import app.calendar2.ViewStore
import calendar.CalendarUtils.utcDayMillis
import java.util.Calendar
import afzkl.development.colorpickerview.view.ColorPanelView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import app.calendar.action.PickerType
import app.calendar.action.SettingsUpdate
import app.settings.binding.PreferencesViewsBinding
import app.settings.binding.PreviewViews
import app.settings.binding.SpinnerViewsBinding
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase

// Runnable whose work is chosen by [kind], applied to [target] and [argument].
class TaskRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // The bare casts at the top of each branch smart-cast target and argument, so the rest of
        // that branch uses their members directly.
        when (kind) {
            16 -> {
                target as PopupEventListActivity
                argument as List<*>?
                if (!target.isFinishing && !target.isDestroyed) {
                    val calendar = target.`calendarLazy$delegate`.value as Calendar
                    // The Julian day goes to the adapter, while the UTC day millis feed the title
                    // below.
                    val julianDay = CalendarUtils.getJulianDay(calendar)
                    val dialogBuilder = AlertDialog.Builder(target)
                    val utcMillis = utcDayMillis(calendar)
                    // The same millis are passed as both start and end, so the title formats one
                    // day in UTC.
                    val formattedText = ((target.seventhLazy as Lazy<*>).value as ViewStore)
                        .format(utcMillis, utcMillis, "UTC", 294934)
                    dialogBuilder.setTitle(formattedText)
                    // Resolves the adapter provider before the adapter is created.
                    (target.thirdLazy as Lazy<*>).value as EventAdapterProviderImpl
                    // The widget id is used twice: the adapter receives it, and it builds the
                    // per-widget preference keys. For example, id 5 gives the key
                    // "appwidget5_use_24hour".
                    val appWidgetId = (target.`sizeLazy$delegate`.value as Number).toInt()
                    // A null argument becomes an empty list, so the dialog opens with no rows
                    // instead of failing.
                    val eventAdapter = EventListAdapter(
                        target,
                        DesignR.layout.common_event_layout,
                        argument ?: emptyList<Any>(),
                        julianDay,
                        appWidgetId,
                    )
                    val use24HourKey = String.format("appwidget%d_use_24hour", appWidgetId)
                    val preferences = EventAdapterProviderImpl.preferences
                    // With no stored value, the device's 24-hour setting is used, and the
                    // highlight option below falls back to 1.
                    val use24Hour = (preferences.value as SharedPreferences)
                        .getBoolean(use24HourKey, DateFormat.is24HourFormat(target))
                    val highlightKey = String.format("appwidget%d_event_color_highlight_option", appWidgetId)
                    val highlightOption = (preferences.value as SharedPreferences).getInt(highlightKey, 1)
                    eventAdapter.use24Hour = use24Hour
                    eventAdapter.colorHighlightOption = highlightOption
                    // Row clicks go to ClickDispatcher with the adapter and activity, while the OK
                    // button gets a listener that does nothing.
                    dialogBuilder.setAdapter(
                        eventAdapter,
                        ClickDispatcher(10, eventAdapter, target),
                    )
                    dialogBuilder.setPositiveButton(
                        android.R.string.ok,
                        NoOpListener(14),
                    )
                    // The dialog exists only after create, so the adapter's dialog reference is
                    // set after this call and not when the adapter is built.
                    val alertDialog = dialogBuilder.create()
                    alertDialog.setOnDismissListener(DurationDismissListener(target, 4))
                    alertDialog.setCanceledOnTouchOutside(true)
                    eventAdapter.dialog = alertDialog
                    // Showing is skipped for a finishing activity, but the dialog is still stored
                    // on the target afterwards.
                    if (!target.isFinishing) {
                        alertDialog.show()
                    }
                    target.dialog = alertDialog
                }
            }
            7 -> {
                target as QuickResponseFragment
                argument as FragmentActivity
                // requireContext throws IllegalStateException when the fragment is not attached,
                // and in that case the activity is not finished.
                Toast.makeText(
                    target.requireContext(),
                    R.string.quick_response_email_failed,
                    Toast.LENGTH_LONG,
                ).show()
                argument.finish()
            }
            12 -> {
                target as EditText
                argument as EditText
                // The caret moves to the end of the existing text before the keyboard is
                // requested.
                if (target.context != null) {
                    target.requestFocus()
                    target.setSelection(target.text.length)
                    // The input method service comes from a lazily resolved Context, and the
                    // keyboard is requested for the argument field, which can differ from the
                    // field just focused.
                    val imm = ((PaletteThemeHelper.lazyDependency as Lazy<*>).value as Context)
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(argument, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            13 -> {
                target as DayAndWeekWidgetSettingsActivityBase
                argument as SettingsUpdate
                // Nothing happens when the screen has no binding, and each branch below reads
                // binding again through !!.
                if (target.binding != null) {
                    val view: View?
                    val error = argument.errorMessage
                    // Each picker type maps to its control; an unmatched type yields null and sets
                    // no error.
                    view = when (argument.view) {
                        PickerType.THEME_SPINNER -> (target.binding!!.tabsTag as PreviewViews).themeSpinner
                        PickerType.EVENT_DAY_TAP_SPINNER -> (target.binding!!.headerTag as SpinnerViewsBinding).tapSpinner as AppCompatSpinner
                        PickerType.EMPTY_DAY_TAP_SPINNER -> (target.binding!!.headerTag as SpinnerViewsBinding).emptyDayTapSpinner as AppCompatSpinner
                        PickerType.DURATION_SPINNER -> (target.binding!!.tabTag as PreferencesViewsBinding).thirdSpinner
                        PickerType.EVENT_TEXT_COLOR_PANEL -> (target.binding!!.tabsTag as PreviewViews).eventColorPanel
                        PickerType.PRIMARY_BG_COLOR_PANEL -> (target.binding!!.tabsTag as PreviewViews).primaryBgColorPanel
                        PickerType.SECONDARY_BG_COLOR_PANEL -> (target.binding!!.tabsTag as PreviewViews).secondaryBgColorPanel
                        else -> null
                    }
                    // On a spinner, the error goes on its currently selected row. On a color
                    // panel, it goes on the first child of the panel's parent. A view that is not
                    // a TextView is skipped through as?.
                    if (view is AppCompatSpinner) {
                        (view.selectedView as? TextView)?.error = error
                    } else if (view is ColorPanelView) {
                        ((view.parent as ViewGroup).getChildAt(0) as? TextView)?.error = error
                    }
                }
            }
            15 -> {
                target as MonthByWeekWidgetSettingsActivityBase
                argument as SideEffect
                // optionsMenu!! throws if the menu has not been created yet, and any side effect
                // other than UpdateToggleWizardMenu fails the cast.
                target.optionsMenu!!.findItem(WidgetR.id.toggle_wizard).setTitle((argument as UpdateToggleWizardMenu).title)
            }
            // The other kinds reach classes not in the build (their callers are out of it too):
            // kept verbatim in TaskRunnableLibraryInternals.
            else -> throw UnsupportedOperationException("TaskRunnable kind $kind")
        }
    }
}
