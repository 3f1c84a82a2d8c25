package app.calendar.selector

import android.view.View
import android.widget.PopupMenu
import app.calendar.ui3.EventActionsMenu
import app.calendar2.ListEventInstance
import app.loader.EventListAdapter
import com.jalvivex.calendarplus.integration.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

/**
 * One listener serves several click targets. `kind` selects the branch, and `target` must be the
 * matching type or the cast throws ClassCastException.
 */
class ActionMenuClickListener(
    val position: Int,
    val kind: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Kinds 0 to 4 are handled explicitly. Any other value treats `target` as an
        // EventListAdapter.
        when (kind) {
            0 -> { // CalendarAdapter
                val adapter = target as CalendarAdapter
                val row = adapter.rows[position]
                adapter.listener(row)
            }
            1 -> { // EventActionsMenu
                val eventsView = target as EventActionsMenu
                val popup = PopupMenu(eventsView.context, view)
                popup.setOnMenuItemClickListener(eventsView)
                popup.inflate(R.menu.agenda)
                val menu = popup.menu
                val event = eventsView.events[position]
                // This is assigned before the popup shows, even when the event is null, so the
                // menu handler never sees the selection from an earlier click.
                eventsView.selectedEvent = event
                if (event != null) {
                    val canModify = event.isEditable()
                    val canCopy = event.isCopyable()
                    val hasCopiedEvent = eventsView.settings.value.copiedEvent != null
                    // Edit and delete are removed outright here, while copy and cut further down
                    // stay in the menu, only disabled.
                    if (!canModify) {
                        menu.removeItem(R.id.action_delete)
                        menu.removeItem(R.id.action_edit)
                    }
                    if (!canCopy) {
                        menu.findItem(R.id.action_copy).isEnabled = false
                        menu.findItem(R.id.action_cut).isEnabled = false
                    }
                    if (!hasCopiedEvent) {
                        menu.findItem(R.id.action_paste).isVisible = false
                    }
                    // Events of holiday calendars can't be copied or moved
                    val owner = event.calendarOwner()
                    // The match is a case-insensitive substring, so an owner such as "Public
                    // Holidays" hides these items.
                    if (owner != null && owner.contains("holiday", ignoreCase = true)) {
                        menu.findItem(R.id.action_copy).isVisible = false
                        menu.findItem(R.id.action_cut).isVisible = false
                        menu.findItem(R.id.action_duplicate).isVisible = false
                        menu.findItem(R.id.action_copy_to).isVisible = false
                    }
                }
                popup.show()
            }
            2 -> { // DotsIndicator
                val indicator = target as DotsIndicator
                if (indicator.dotsClickable) {
                    val pager = indicator.pager
                    // With no pager the count is taken as 0, so the click is ignored. A position
                    // past the last page is ignored too.
                    if (position < (pager?.count ?: 0)) {
                        // Passing true makes the pager scroll to the page with animation instead
                        // of jumping.
                        indicator.pager!!.setCurrentItem(position, true)
                    }
                }
            }
            3 -> { // SpringDotsIndicator
                val indicator = target as SpringDotsIndicator
                if (indicator.dotsClickable) {
                    val pager = indicator.pager
                    if (position < (pager?.count ?: 0)) {
                        indicator.pager!!.setCurrentItem(position, true)
                    }
                }
            }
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
                // This is set before the popup shows so the adapter's menu handler knows which row
                // was clicked.
                adapter.selectedPosition = position
                val popup = PopupMenu(adapter.context, view)
                popup.setOnMenuItemClickListener(adapter)
                popup.inflate(R.menu.agenda)
                val menu = popup.menu
                val event = adapter.getItem(position) as ListEventInstance
                // 500 is contributor access or higher
                val canModify = event.accessLevel >= 500
                val organizer = event.organizer
                // A null organizer never counts as organizer. The comparison ignores case.
                val isOrganizer = organizer != null && organizer.equals(event.ownerAccount, ignoreCase = true)
                // Unlike kind 1, copying here also requires the user to be the organizer.
                val canCopy = canModify && isOrganizer
                val hasCopiedEvent = adapter.settings.value.copiedEvent != null
                if (!canModify) {
                    menu.removeItem(R.id.action_delete)
                    menu.removeItem(R.id.action_edit)
                }
                // In this branch copy and cut are hidden, not just disabled.
                if (!canCopy) {
                    menu.findItem(R.id.action_copy).isVisible = false
                    menu.findItem(R.id.action_cut).isVisible = false
                }
                if (!hasCopiedEvent) {
                    menu.findItem(R.id.action_paste).isVisible = false
                }
                val owner = event.calendarOwner()
                // For holiday calendars only duplicate and copy-to are hidden here. Copy and cut
                // follow canCopy alone.
                if (owner != null && owner.contains("holiday", ignoreCase = true)) {
                    menu.findItem(R.id.action_duplicate).isVisible = false
                    menu.findItem(R.id.action_copy_to).isVisible = false
                }
                popup.show()
            }
        }
    }
}
