/*
 * Drives the toolbar's DrawerArrow from the drawer's state. onSlide clamps the slide offset and
 * passes it to setArrowProgress, updateNavigationIcon sets the progress from whether the start
 * drawer is open and picks closeRes or openRes as the content description, and onDrawerClosed
 * scrolls the menu list back to the top. The arrow is put on the toolbar only by
 * updateNavigationIcon, not by the constructor.
 */
package app.calendar.ui2

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ActionClickListener
import com.google.android.material.navigation.NavigationView
import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity
import drawable.DrawerArrow
import drawer.DrawerStateListener
import kotlin.math.max
import kotlin.math.min
import model.ViewBindings

/**
 * Keeps the toolbar's navigation icon and its content description in step with
 * the start drawer of [drawerLayout], and scrolls the navigation menu back to
 * the top in [onDrawerClosed].
 */
class DrawerToggleHelper(
    val activity: CalendarPlusActivity,
    @JvmField val drawerLayout: DrawerLayout,
    toolbar: Toolbar,
    val openRes: Int,
    val closeRes: Int,
) : DrawerStateListener {

    val toolbarHelper: ViewBindings = ViewBindings(toolbar)

    val drawerArrow: DrawerArrow

    var indicatorFlag = false

    init {
        toolbar.setNavigationOnClickListener(ActionClickListener(8, this))
        drawerArrow = DrawerArrow((toolbarHelper.primary as Toolbar).context)
    }

    override fun onSlide(f: Float) {
        // For example, an offset of 1.2 becomes 1.0 and -0.1 becomes 0.0, so the exact-end checks
        // in setArrowProgress can match.
        setArrowProgress(min(1.0f, max(0.0f, f)))
    }

    override fun onDrawerOpened(drawerView: View) {
    }

    override fun onDrawerClosed(view: View) {
        // This expects the NavigationView's first child to be a RecyclerView with a
        // LinearLayoutManager; the !! throws when there is no layout manager.
        val childAt = (activity.binding!!.tertiary as NavigationView).getChildAt(0)
        val layoutManager = (childAt as RecyclerView).layoutManager as LinearLayoutManager?
        layoutManager!!.scrollToPositionWithOffset(0, 0)
    }

    fun setArrowProgress(f: Float) {
        val arrow: DrawerArrow = drawerArrow
        // The flip state changes only at exactly 1 or 0, so a value such as 0.5 keeps the arrow's
        // current direction through a slide, and invalidateSelf runs only when the flag changes.
        if (f == 1.0f) {
            if (!arrow.flipped) {
                arrow.flipped = true
                arrow.invalidateSelf()
            }
        } else if (f == 0.0f && arrow.flipped) {
            arrow.flipped = false
            arrow.invalidateSelf()
        }
        arrow.setProgress(f)
    }

    fun updateNavigationIcon() {
        // 8388611 is Gravity.START. Progress is 1 only when that drawer view exists and is open.
        val drawerOpen: Boolean = drawerLayout.isDrawerOpen(8388611)
        setArrowProgress(if (drawerOpen) 1.0f else 0.0f)

        val resId: Int
        val drawerOpen2: Boolean = drawerLayout.isDrawerOpen(8388611)
        resId = if (drawerOpen2) {
            closeRes
        } else {
            openRes
        }

        val toolbar = toolbarHelper.primary as Toolbar
        toolbar.setNavigationIcon(drawerArrow)
        // A resId of 0 means neither resource was given, so toolbarHelper.tertiary, which may be
        // null, is used as the description instead.
        if (resId == 0) {
            toolbar.setNavigationContentDescription(toolbarHelper.tertiary as CharSequence?)
        } else {
            toolbar.setNavigationContentDescription(resId)
        }
    }
}
