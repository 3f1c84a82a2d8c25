/*
 * Pads the activity's views for the window insets and, as an activity-result callback, copies
 * display settings from a returned WizardDto into the settings view model. onApplyWindowInsets
 * reads activity.binding on every call, so the binding must be set before insets are dispatched.
 * The non-edge-to-edge branch writes the navigation bar inset into the shared
 * ComposableToNodeAdapter.nextId and reads it back for the drawer padding and the button margin.
 * onActivityResult changes settings only for an OK result carrying a DTO, then refreshes the
 * activity.
 */
package app.calendar.ui2

import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.calendar.monthbyweek.MonthByWeekFragment
import app.calendar2.CalendarSettings
import app.calendar2.ComposableToNodeAdapter
import app.calendar2.copy
import app.calendar4.DpConverter
import app.reminder.SettingsViewModel
import calendar.settings.wizard.WizardDto
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity
import app.compat.AdLoader
import model.ViewBindings

/**
 * Applies window insets to the views of [CalendarPlusActivity] and applies the
 * settings returned as a [WizardDto] result.
 *
 * With [mode] [MODE_EDGE_TO_EDGE] the view is padded by the system insets and the
 * navigation drawer and app bar by the status bar height; any other mode pads for
 * the status and navigation bars, moves the floating action button above the
 * navigation bar and consumes the insets.
 */
class ActivityInsetsListener(
    val activity: CalendarPlusActivity,
    val mode: Int,
) : OnApplyWindowInsetsListener, ActivityResultCallback<ActivityResult> {

    // ── Window insets ─────────────────────────────────────────

    override fun onApplyWindowInsets(view: View, d0: WindowInsetsCompat): WindowInsetsCompat = when (mode) {

        MODE_EDGE_TO_EDGE -> {
            val m = activity.binding!!
            // The top padding below is 0 because the navigation drawer and app bar pad themselves
            // for the status bar.
            val insets = d0.getInsets(519)
            view.setPadding(insets.left, 0, insets.right, insets.bottom)
            // getInsetsIgnoringVisibility keeps the padding the same when the bars are hidden, so
            // content does not jump when they show again.
            val statusBarHeight = d0.getInsetsIgnoringVisibility(1).top
            (m.tertiary as NavigationView).setPadding(0, statusBarHeight, 0, 0)
            ((m.primary as ViewBindings).primary as AppBarLayout).setPadding(0, statusBarHeight, 0, 0)
            // Returning the insets unchanged passes them on to child views, unlike the other
            // branch.
            d0
        }

        else -> {
            val m = activity.binding!!
            val statusInset = d0.getInsetsIgnoringVisibility(1)
            val navInset = d0.getInsetsIgnoringVisibility(2)
            val statusBarHeight = statusInset.top
            ((m.primary as ViewBindings).primary as AppBarLayout).setPadding(0, statusBarHeight, 0, 0)
            // Later code that reads this static field sees the latest navigation inset.
            ComposableToNodeAdapter.nextId = navInset.bottom
            (m.tertiary as NavigationView).setPadding(0, statusBarHeight, 0, ComposableToNodeAdapter.nextId)
            val fabLp = ((m.primary as ViewBindings).secondary as FloatingActionButton).layoutParams as ViewGroup.MarginLayoutParams
            // For example, a bottom inset of 48 and DpConverter.toPx(16) returning 42 give a
            // bottomMargin of 90.
            fabLp.bottomMargin = ComposableToNodeAdapter.nextId + DpConverter.toPx(16)
            val fragment = activity.currentFragment
            // Only a MonthByWeekFragment has its eventTimeBase updated, and only when that field
            // is non-null.
            if (fragment is MonthByWeekFragment) {
                fragment.eventTimeBase?.update()
            }
            // CONSUMED stops the insets from reaching child views, which would otherwise pad a
            // second time.
            WindowInsetsCompat.CONSUMED
        }
    }

    // ── Activity result ───────────────────────────────────────

    override fun onActivityResult(o: ActivityResult) {
        val m = activity.settingsHolder
        val result = o
        val intent = result.data
        // -1 is Activity.RESULT_OK; any other code skips both the settings update and the refresh.
        if (result.resultCode == -1) {
            // Both branches give null when the intent is null; the second branch reads the "value"
            // extra.
            val request = if (AdLoader.isTOrLater()) {
                intent?.let { BackCompat.getParcelableExtraCompat(it) as WizardDto? }
            } else {
                intent?.getParcelableExtra<WizardDto>("value")
            }
            if (request != null) {
                val viewProvider = ((m as Lazy<*>).value as SettingsViewModel).current()
                // If current() is not a CalendarSettings, newSettings is null and the settings are
                // left as they were.
                val oldSettings = viewProvider as? CalendarSettings
                val newSettings = oldSettings?.copy(
                    drawTimedEventsWithRectangles = request.drawTimedEventsAsAllDay,
                    eventTextSize = request.eventTextSize,
                    dateTextSize = request.dateTextSize,
                    timedEventTextColor = request.timedEventTextColor,
                    wordWrap = request.wordWrapOption,
                )
                if (newSettings != null) {
                    ((m as Lazy<*>).value as SettingsViewModel).update(newSettings)
                }
            }
            // This refresh also runs when the result carried no WizardDto.
            activity.refresh()
        }
    }

    // ── Companion ─────────────────────────────────────────────────

    companion object {
        /**
         * Any other value of mode takes the else branch of onApplyWindowInsets.
         */
        const val MODE_EDGE_TO_EDGE = 1
    }
}
