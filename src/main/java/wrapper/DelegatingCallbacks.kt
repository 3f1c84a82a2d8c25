/*
 * Groups several unrelated callbacks in one class and picks its behaviour from two fields set by
 * the chosen constructor: the `kind` code and an untyped `target`. Each callback casts `target` to
 * the one type it needs, so an instance only works for the callbacks whose type matches its
 * target; any other call throws ClassCastException. The theme-colour getters and the navigation
 * handler `k` also branch on `kind`; the other methods depend on the target type alone. The
 * list-comparison methods read an old list, a new list and a comparing object from an `O3.b_2`
 * target. The menu handlers `p` and `o` work as a pair on one handler: `p` posts a delayed
 * runnable under the menu as token, and `o` removes it.
 */
package wrapper

import Y0.D0_2
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RelativeLayout
import androidx.appcompat.widget.y0_2
import androidx.drawerlayout.widget.DrawerLayout
import androidx.profileinstaller.ProfileInstallReceiver
import com.google.android.material.R as MaterialR
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.navigationrail.NavigationRailView
import com.jalvivex.calendarplus.integration.R as IntegrationR
import com.jalvivex.core.presentation.ui.views.DrawingCanvasView
import com.jalvivex.vera.calendarplus.activities.InfoActivity
import com.jalvivex.widgets.presentation.activities.DayAndWeekWidgetSettingsActivityBase
import com.jalvivex.widgets.presentation.activities.MonthByWeekWidgetSettingsActivityBase
import java.util.HashMap

@Suppress(
    "UNCHECKED_CAST",
    "UNCHECKED_CAST",
    "UNCHECKED_CAST",
    "UNCHECKED_CAST",
    "KotlinRedundantDiagnosticSuppress",
    "KotlinRedundantDiagnosticSuppress",
    "KotlinRedundantDiagnosticSuppress",
    "KotlinRedundantDiagnosticSuppress",
    "KotlinRedundantDiagnosticSuppress",
    "KotlinRedundantDiagnosticSuppress",
    "KotlinRedundantDiagnosticSuppress",
    "KotlinRedundantDiagnosticSuppress",
    "KotlinRedundantDiagnosticSuppress",
    "KotlinRedundantDiagnosticSuppress",
    "KotlinRedundantDiagnosticSuppress",
    "KotlinRedundantDiagnosticSuppress",
    "KotlinRedundantDiagnosticSuppress",
    "KotlinRedundantDiagnosticSuppress",
    "KotlinRedundantDiagnosticSuppress",
    "KotlinRedundantDiagnosticSuppress",
    "KotlinRedundantDiagnosticSuppress",
    "KotlinRedundantDiagnosticSuppress",
    "KotlinRedundantDiagnosticSuppress"
)
class DelegatingCallbacks : y0_2, v3.f_2, Y0.s_2, w1.c_2, o4.WidgetColorProvider, x1.I_2, r.h_2, v3.H_2 {
    /**
     * Only the colour getters (12 against any other value) and `k` (18 against any other value)
     * read this; all other methods ignore it.
     */
    val kind: Int
    /**
     * Methods use nullable casts only in the colour getters, so a null target gets through there
     * but fails in every non-nullable cast elsewhere.
     */
    var target: Any? = null

    /**
     * The view group's overlay is stored, not the view group itself.
     */
    constructor(`object`: ViewGroup) {
        kind = 10
        target = `object`.overlay
    }

    /**
     * Leaves target null, so it has to be assigned before any method that casts it runs.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * The target type depends on the platform level: `F3.Api28Impl` from API 28 upward, otherwise
     * an `L2.SyncLock` built with 20.
     */
    constructor() {
        kind = 1
        target =
            if (Build.VERSION.SDK_INT >= 28) F3.Api28Impl() else L2.SyncLock(
                20
            )
    }

    /**
     * Only the canvas view is kept as target.
     */
    constructor(`object`: RelativeLayout, c: DrawingCanvasView) {
        kind = 20
        target = c
    }

    private fun ignoreMenuModeChange(menu: r.j_2) {
    }

    private fun skipMenuModeChange(menu: r.j_2) {
    }

    /**
     * `a`, `e`, `g` and `l` each pass their arguments unchanged to a differently named method of
     * the `d` field of an `x1.H_2` target.
     */
    override fun a(first: Int, second: Int) {
        (target as x1.H_2).d.f(first, second)
    }

    /**
     * Kind 12 reads the target as a day-and-week widget settings activity; any other kind, 10 and
     * 20 included, reads it as a month-by-week one. Every colour getter below uses this same
     * split.
     */
    override fun getSurfaceColorElevation5(): Int {
        return when (kind) {
            12 -> app.theme.ThemeColors.getSurfaceColorElevation5(target as DayAndWeekWidgetSettingsActivityBase?)
            else -> app.theme.ThemeColors.getSurfaceColorElevation5(target as MonthByWeekWidgetSettingsActivityBase?)
        }
    }

    override fun getOutlineColor(): Int {
        return when (kind) {
            12 -> app.theme.ThemeColors.resolveThemeColor(
                target as DayAndWeekWidgetSettingsActivityBase?,
                MaterialR.attr.colorOutline
            )
            else -> app.theme.ThemeColors.resolveThemeColor(
                target as MonthByWeekWidgetSettingsActivityBase?,
                MaterialR.attr.colorOutline
            )
        }
    }

    override fun getSurfaceColorElevation2(): Int {
        return when (kind) {
            12 -> app.theme.ThemeColors.getSurfaceColorElevation2(target as DayAndWeekWidgetSettingsActivityBase?)
            else -> app.theme.ThemeColors.getSurfaceColorElevation2(target as MonthByWeekWidgetSettingsActivityBase?)
        }
    }

    override fun e(first: Int, second: Int) {
        (target as x1.H_2).d.c(first, second)
    }

    /**
     * Does nothing for any kind.
     */
    override fun f(menu: r.j_2) {
    }

    override fun g(first: Int, second: Int) {
        (target as x1.H_2).d.e(first, second)
    }

    override fun getPrimaryColor(): Int {
        return when (kind) {
            12 -> app.theme.ThemeColors.getPrimaryColor(target as DayAndWeekWidgetSettingsActivityBase?)
            else -> app.theme.ThemeColors.getPrimaryColor(target as MonthByWeekWidgetSettingsActivityBase?)
        }
    }

    /**
     * The code maps to a name only for logging. Codes 6, 7 and 8 are logged as errors with `data`
     * cast to Throwable, so for them `data` must be a Throwable or null. Unlisted codes give an
     * empty message. Each code, logged or not, becomes the receiver's resultCode; for example, 7
     * logs RESULT_IO_EXCEPTION and then stores 7.
     */
    override fun i(code: Int, data: Any?) {
        val msg: String = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        when (code) {
            6, 7, 8 -> Log.e(
                "ProfileInstaller", msg, data as Throwable?
            )
        }
        (target as ProfileInstallReceiver).resultCode = code
    }

    override fun getOnSurfaceInverseColor(): Int {
        return when (kind) {
            12 -> app.theme.ThemeColors.resolveThemeColor(
                target as DayAndWeekWidgetSettingsActivityBase?,
                MaterialR.attr.colorOnSurfaceInverse
            )
            else -> app.theme.ThemeColors.resolveThemeColor(
                target as MonthByWeekWidgetSettingsActivityBase?,
                MaterialR.attr.colorOnSurfaceInverse
            )
        }
    }

    /**
     * Returns whether the selection was handled. Kind 18 always returns false after checking that
     * the target is a NavigationBarView.
     */
    override fun k(menu: r.j_2, item: MenuItem): Boolean {
        return when (kind) {
            18 -> {
                val navigationBarView = target as NavigationBarView
                false
            }
            else -> {
                // For any other kind the target is a NavigationView; if its listener `m` is null,
                // the item is reported unhandled.
                val navigationView = target as NavigationView
                val listener = navigationView.m
                var handled = false
                if (listener != null) {
                    // The listener has to be a `V4.DrawerItemListener`; its activity carries out
                    // every action below.
                    val itemListener = listener as V4.DrawerItemListener
                    val itemId = item.itemId
                    val activity = itemListener.activity
                    // This runs for each item before the branch, including the check-box items.
                    activity.prepareNavigation()
                    // Each view item passes a fixed code to switchToView: agenda 1, day 2, week 3,
                    // custom 4, month 5, year 7.
                    if (itemId == IntegrationR.id.nav_day) {
                        activity.switchToView(2)
                    } else if (itemId == IntegrationR.id.nav_week) {
                        activity.switchToView(3)
                    } else if (itemId == IntegrationR.id.nav_month) {
                        activity.switchToView(5)
                    } else if (itemId == IntegrationR.id.nav_custom) {
                        activity.switchToView(4)
                    } else if (itemId == IntegrationR.id.nav_agenda) {
                        activity.switchToView(1)
                    } else if (itemId == IntegrationR.id.nav_year) {
                        activity.switchToView(7)
                    } else if (itemId == IntegrationR.id.nav_settings) {
                        // The settings store cache is replaced with an empty map before event 64
                        // is sent, with the listener as sender.
                        activity.settingsStore.cache = HashMap()
                        activity.getCalendarController().sendEvent(itemListener, 64L, null, null, 0L, 0)
                    } else {
                        // Any item that is neither a view, settings nor about flips its check box
                        // and returns false at once, so the drawer call below is skipped.
                        if (itemId != IntegrationR.id.nav_about) {
                            // Other items toggle the check box shown as their action view.
                            val button: CompoundButton = item.actionView as CheckBox
                            button.isChecked = !button.isChecked
                            return handled
                        }
                        // Only the about item reaches this branch.
                        activity.startActivity(Intent(activity, InfoActivity::class.java))
                    }
                    (activity.binding!!.drawerLayout as DrawerLayout).c()
                    // Reached only after a matched item's action and the drawer layout's `c` call.
                    handled = true
                }
                handled
            }
        }
    }

    override fun l(position: Int, count: Int, payload: Any?) {
        (target as x1.H_2).d.d(position, count, payload)
    }

    /**
     * The system insets from `insets.a.f(519)` are added to the padding only on the sides the rail
     * requests. Its `k`, `l` and `m` flags each fall back to fitsSystemWindows when null and
     * control the top (`b`), bottom (`d`) and start (`a`) sides. For example, a top padding of 8
     * with `systemInsets.b` 24 becomes 32. The padding object is changed in place.
     */
    override fun m(view: View, insets: D0_2, padding: h4.n0_2): D0_2 {
        val systemInsets = insets.a.f(519)
        val railView = target as NavigationRailView
        if (railView.k ?: railView.fitsSystemWindows) {
            padding.b += systemInsets.b
        }
        if (railView.l ?: railView.fitsSystemWindows) {
            padding.d += systemInsets.d
        }
        if (railView.m ?: railView.fitsSystemWindows) {
            // When `v3.E_2.j(view)` is true, the start side takes `systemInsets.c` rather than
            // `systemInsets.a`.
            if (v3.E_2.j(view)) {
                padding.a += systemInsets.c
            } else {
                padding.a += systemInsets.a
            }
        }
        // The end padding `c` is never adjusted. All four values are applied, and the same insets
        // object is returned.
        val start = padding.a
        val top = padding.b
        val end = padding.c
        val bottom = padding.d
        view.setPaddingRelative(start, top, end, bottom)
        return insets
    }

    /**
     * The rect `layout.e` is created only on the first call and reused afterwards.
     */
    override fun n(view: View, insets: D0_2): D0_2 {
        val layout = target as ScrimInsetsFrameLayout
        if (layout.e == null) {
            layout.e = Rect()
        }
        val rect = layout.e
        val windowInsets = insets.a
        // This calls Rect.set with `insets.b()`, `d()`, `c()` and `a()` in that order.
        rect[insets.b(), insets.d(), insets.c()] = insets.a()
        layout.e(insets)
        // Either condition alone turns drawing off: `windowInsets.k()` equal to `Q0.c_2.e`, or a
        // null `layout.d`.
        layout.setWillNotDraw(windowInsets.k().equals(Q0.c_2.e) || layout.d == null)
        layout.postInvalidateOnAnimation()
        return windowInsets.c()
    }

    /**
     * Removes whatever `p` posted under this menu as token.
     */
    override fun o(menu: r.j_2, item: MenuItem) {
        val popup = target as r.d_2
        popup.i.removeCallbacksAndMessages(menu)
    }

    /**
     * Finds the menu's position in `popup.k` and returns without scheduling if it isn't there. The
     * next entry, or null when the menu is last, goes with the item and menu into a `Y0.f0_2`
     * runnable. That runnable is posted 200 ms later under the menu token, so `o` can cancel it.
     * For example, with three entries and the menu at index 2, index 3 is out of range and the
     * next entry is null.
     */
    override fun p(menu: r.j_2, item: r.l_2) {
        val popup = target as r.d_2
        val handler = popup.i
        // A null token removes every pending callback and message on the handler, not just this
        // menu's.
        handler.removeCallbacksAndMessages(null)
        val activeMenuItems = popup.k
        var newMenuItem = -1
        for (i in activeMenuItems.indices) {
            if (menu === (activeMenuItems[i] as r.c_2).b) {
                newMenuItem = i
                break
            }
        }
        if (newMenuItem == -1) {
            return
        }
        newMenuItem++
        var nextMenuItem: r.c_2? = null
        if (newMenuItem < activeMenuItems.size) {
            nextMenuItem = activeMenuItems[newMenuItem] as r.c_2
        }
        val runnable = Y0.f0_2(this, nextMenuItem, item, menu)
        val enterDuration: Long =
            (SystemClock.uptimeMillis() + 200L)
        handler.postAtTime(runnable, menu, enterDuration)
    }

    /**
     * Position `first` indexes the old list `f` and position `second` the new list `g`; a non-null
     * pair is decided by method `a` of the `x1.b_2` object reached through `h`.
     */
    fun areItemsTheSame(first: Int, second: Int): Boolean {
        val diffTask = target as O3.b_2
        val a = (diffTask.f as List<*>)[first]
        val b = (diffTask.g as List<*>)[second]
        // Two nulls count as the same item, and a single null as different items.
        if (a == null || b == null) {
            return a == null && b == null
        }
        return ((diffTask.h as x1.c_2).b.f as x1.b_2).a(a, b)
    }

    /**
     * Same lookups and null rule as areItemsTheSame, but a non-null pair is decided by method `b`.
     */
    fun areContentsTheSame(first: Int, second: Int): Boolean {
        val diffTask = target as O3.b_2
        val a = (diffTask.f as List<*>)[first]
        val b = (diffTask.g as List<*>)[second]
        if (a != null && b != null) {
            return ((diffTask.h as x1.c_2).b.f as x1.b_2).b(a, b)
        }
        return a == null && b == null
    }

    override fun getSurfaceVariantColor(): Int {
        return when (kind) {
            12 -> app.theme.ThemeColors.resolveThemeColor(
                target as DayAndWeekWidgetSettingsActivityBase?,
                MaterialR.attr.colorSurfaceVariant
            )
            else -> app.theme.ThemeColors.resolveThemeColor(
                target as MonthByWeekWidgetSettingsActivityBase?,
                MaterialR.attr.colorSurfaceVariant
            )
        }
    }

    override fun getOnSurfaceColor(): Int {
        return when (kind) {
            12 -> app.theme.ThemeColors.resolveThemeColor(
                target as DayAndWeekWidgetSettingsActivityBase?,
                MaterialR.attr.colorOnSurface
            )
            else -> app.theme.ThemeColors.resolveThemeColor(
                target as MonthByWeekWidgetSettingsActivityBase?,
                MaterialR.attr.colorOnSurface
            )
        }
    }

    /**
     * Expects both items non-null and throws AssertionError otherwise; method `f` of the same
     * object gives the payload.
     */
    fun getChangePayload(first: Int, second: Int): Any? {
        val diffTask = target as O3.b_2
        val a = (diffTask.f as List<*>)[first]
        val b = (diffTask.g as List<*>)[second]
        if (a == null || b == null) {
            throw AssertionError()
        }
        return ((diffTask.h as x1.c_2).b.f as x1.b_2).f(a, b)
    }

    /**
     * The old size comes from `f` and the new size from `g`, the same lists the comparisons index.
     */
    fun getOldListSize(): Int {
        val diffTask = target as O3.b_2
        return (diffTask.f as List<*>).size
    }

    fun getNewListSize(): Int {
        val diffTask = target as O3.b_2
        return (diffTask.g as List<*>).size
    }

    /**
     * The target has to be a CalendarSource; the call goes to its delegate.
     */
    fun refresh() {
        val calendarSource = target as CalendarSource
        calendarSource.delegate.refresh()
    }
}
