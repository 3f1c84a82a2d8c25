// Kinds of ActionMenuClickListener kept verbatim until the classes they use join the build (the
// DotsIndicator library's DotsIndicator, SpringDotsIndicator and WormDotsIndicator dot clicks, library
// internals the stand-in has no dots for; app.loader.EventListAdapter, not in the tree). Excluded from
// the build (excluded-sources.txt): move a kind back into ActionMenuClickListener.kt when its class compiles.
package app.calendar.selector

import android.widget.PopupMenu
import app.calendar2.ListEventInstance
import app.loader.EventListAdapter
import com.jalvivex.calendarplus.integration.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

/**
 * Runs the click action chosen by kind on target. Kinds 2 to 4 move a dot indicator's pager to the
 * tapped dot. Any other kind opens the agenda actions popup for the row at position, anchored to
 * view.
 */
private fun ActionMenuClickListener.onClickLibraryInternals(view: android.view.View?) {
        when (kind) {
            2 -> { // DotsIndicator
                val indicator = target as DotsIndicator
                // A tap is ignored unless the indicator allows dot clicks. A missing pager counts
                // as zero pages, so nothing is done. With 3 pages, position 3 is dropped and
                // positions 0 to 2 are shown.
                if (indicator.dotsClickable) {
                    val pager = indicator.pager
                    if (position < (pager?.count ?: 0)) {
                        indicator.pager!!.setCurrentItem(position, true)
                    }
                }
            }
            // This follows the same rule as the plain dot indicator above.
            3 -> { // SpringDotsIndicator
                val indicator = target as SpringDotsIndicator
                if (indicator.dotsClickable) {
                    val pager = indicator.pager
                    if (position < (pager?.count ?: 0)) {
                        indicator.pager!!.setCurrentItem(position, true)
                    }
                }
            }
            // This also follows the same rule, for the worm-style indicator.
            4 -> { // WormDotsIndicator
                val indicator = target as WormDotsIndicator
                if (indicator.dotsClickable) {
                    val pager = indicator.pager
                    if (position < (pager?.count ?: 0)) {
                        indicator.pager!!.setCurrentItem(position, true)
                    }
                }
            }
            else -> { // EventListAdapter
                val adapter = target as EventListAdapter
                // The row is stored before the popup opens because the adapter is also the popup's
                // item click listener, and that callback receives only the menu item.
                adapter.selectedPosition = position
                val popup = PopupMenu(adapter.context, view)
                popup.setOnMenuItemClickListener(adapter)
                popup.inflate(R.menu.agenda)
                val menu = popup.menu
                val event = adapter.getItem(position) as ListEventInstance
                // 500 is contributor access or higher
                val canModify = event.accessLevel >= 500
                val organizer = event.organizer
                // Copy and cut need both edit rights and an organizer equal to the calendar's
                // owner account, compared ignoring case. A missing organizer never matches. For
                // example, access level 700 with organizer and owner differing only in letter case
                // gives canCopy true.
                val isOrganizer = organizer != null && organizer.equals(event.ownerAccount, ignoreCase = true)
                val canCopy = canModify && isOrganizer
                val hasCopiedEvent = adapter.settings.value.copiedEvent != null
                // Delete and edit are removed from the menu outright, while the items handled
                // below are only hidden.
                if (!canModify) {
                    menu.removeItem(R.id.action_delete)
                    menu.removeItem(R.id.action_edit)
                }
                if (!canCopy) {
                    menu.findItem(R.id.action_copy).isVisible = false
                    menu.findItem(R.id.action_cut).isVisible = false
                }
                // Paste shows only when the settings hold an event that was copied earlier.
                if (!hasCopiedEvent) {
                    menu.findItem(R.id.action_paste).isVisible = false
                }
                val owner = event.calendarOwner()
                // Calendars whose owner name contains "holiday", in any letter case, hide
                // duplicate and copy-to.
                if (owner != null && owner.contains("holiday", ignoreCase = true)) {
                    menu.findItem(R.id.action_duplicate).isVisible = false
                    menu.findItem(R.id.action_copy_to).isVisible = false
                }
                popup.show()
            }
        }
}
