/*
 * Dismiss listener for dialogs opened from an EventActionsMenu. With type 0, closing the watched
 * dialog also closes the menu's own dialog if it is still showing; a null menu dialog counts as
 * not showing.
 */
package app.calendar.ui3

import android.content.DialogInterface
import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity

class DismissHandler(
    private val owner: EventActionsMenu,
    private val type: Int,
) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {
        when (type) {
            0 -> {
                val dialog = owner.dialog
                if (dialog?.isShowing == true) {
                    owner.dialog?.dismiss()
                }
            }

            else -> {
                if (owner.context is CalendarPlusActivity) {
                    val activity = owner.context as CalendarPlusActivity
                }
            }
        }
    }
}
