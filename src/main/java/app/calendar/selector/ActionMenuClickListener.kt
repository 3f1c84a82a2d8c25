/*
 * Handles a row or button click according to kind: kind 0 passes the row at position to the
 * CalendarAdapter's listener, kind 1 opens the agenda popup for the event at position in an
 * EventActionsMenu and trims its items to what the event allows, and any other kind throws
 * UnsupportedOperationException. target must have the type its kind expects, because each branch
 * casts it with as, and a mismatch throws ClassCastException.
 */
package app.calendar.selector

import android.view.View
import android.widget.PopupMenu
import app.calendar.ui3.EventActionsMenu
import com.jalvivex.calendarplus.integration.R

class ActionMenuClickListener(
    val position: Int,
    val kind: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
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
                // This is stored before the popup shows, even when the slot is null, because
                // eventsView also receives the popup's item clicks. A null event leaves every item
                // of the agenda menu in place.
                eventsView.selectedEvent = event
                if (event != null) {
                    val canModify = event.hasEditAccess()
                    val canCopy = event.canEditEvent()
                    val hasCopiedEvent = eventsView.settings.value.clipboardEvent != null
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
                    val owner = event.ownerAccount
                    // The match is case-insensitive and can fall anywhere in the owner, so an
                    // owner containing Holidays also counts. These items end up hidden even when
                    // copy and cut were only disabled above.
                    if (owner != null && owner.contains("holiday", ignoreCase = true)) {
                        menu.findItem(R.id.action_copy).isVisible = false
                        menu.findItem(R.id.action_cut).isVisible = false
                        menu.findItem(R.id.action_duplicate).isVisible = false
                        menu.findItem(R.id.action_copy_to).isVisible = false
                    }
                }
                popup.show()
            }
            // Kinds 2 to 4 (the dots indicators' dot clicks) and the else kind (app.loader's
            // EventListAdapter) wait in ActionMenuClickListenerLibraryInternals until their classes join.
            else -> throw UnsupportedOperationException("ActionMenuClickListener kind " + kind)
        }
    }
}
