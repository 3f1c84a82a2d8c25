/*
 * Runs the pending batch through executeBatchOnIo, then shows a toast chosen by willQueryUid.
 * Afterwards it finishes the host activity when that activity is a PopupActivity.
 */
package app.calendar.data

import android.widget.Toast
import com.jalvivex.core.shared.R
import domain.PopupActivity
import app.calendar.data.EventClipboard.context
import app.calendar.data.EventClipboard.displayTitle
import app.calendar.data.EventClipboard.executeBatchOnIo
import app.calendar.data.EventClipboard.lastTitle
import app.calendar.data.EventClipboard.resources
import app.calendar.data.EventClipboard.weakActivity
import java.util.ArrayList

internal suspend fun showPasteToastCoroutine(
        mEventsToInsertOrUpdate: ArrayList<Any?>,
        willQueryUid: Int,
        eventToCopy: EventModel
    ) {

        // No toast appears until the batch call returns.
        executeBatchOnIo(mEventsToInsertOrUpdate)

        // A value of 1 reports a copy into another calendar using lastTitle. Any other value
        // reports a paste, or, when the event has attendees, a guest message for 2 or 0 only.
        when (willQueryUid) {
            1 -> {
                Toast.makeText(
                    context,
                    String.format(
                        resources.getString(R.string.copy_to_message),
                        displayTitle,
                        lastTitle
                    ),
                    Toast.LENGTH_SHORT
                ).show()
                // lastTitle is consumed here, so a later copy toast without a fresh calendar title
                // formats null.
                lastTitle = null // reset
            }
            else -> {
                if (eventToCopy.attendees.isNullOrEmpty()) Toast.makeText(
                    context,
                    String.format(
                        resources.getString(R.string.paste_message),
                        displayTitle
                    ),
                    Toast.LENGTH_SHORT
                ).show()
                else when (willQueryUid) {
                    2 -> Toast.makeText(
                        context,
                        R.string.saving_event_with_guest,
                        Toast.LENGTH_SHORT
                    ).show()
                    0 -> Toast.makeText(
                        context,
                        R.string.creating_event_with_guest,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        // Close activity
        if (weakActivity?.get() is PopupActivity) {
            (weakActivity?.get() as PopupActivity).finish()
        }
    }
