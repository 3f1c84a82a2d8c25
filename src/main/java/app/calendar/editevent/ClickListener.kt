/*
 * Handles the editor's clicks according to the kind fixed at construction. It reads the images,
 * repeat options, start time and reminder rows from the owning EventEditor, then hands the outcome
 * back through a started activity, a dialog or the owner's lists. A kind other than 0, 4, 5 or 6
 * does nothing.
 */
package app.calendar.editevent

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import calendar.settings.wizard.ClickDispatcher
import com.jalvivex.calendarplus.integration.R
import com.jalvivex.vera.calendarplus.activities.CarouselActivity
import com.jalvivex.vera.calendarplus.containers.ImageViewContainer
import databinding.EventEditorBinding
import recurrencelist.RecurrenceLabel
import timezone.TimeZonePickerDialog

/**
 * The editor's click listeners: kind 0 an attached image (opens the carousel on it), 4 the repeat
 * button (the repeat options, the last one opening the custom picker), 5 the time zone button,
 * 6 a reminder row's remove button.
 */
class ClickListener(val owner: EventEditor, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val editor = owner.binding.content as EventEditorBinding
        when (kind) {
            0 -> {
                val intent = Intent(owner.activity, CarouselActivity::class.java)
                intent.putExtra("images", owner.getImageUris())
                // A kind 0 listener must be set on an ImageViewContainer, whose path tells the
                // carousel which image to open at.
                intent.putExtra("currentImage", (view as ImageViewContainer).path)
                owner.activity.startActivity(intent)
            }
            4 -> {
                val options = owner.getRecurrenceOptions()
                // One slot more than options for the trailing custom entry: with 3 options, items
                // has 4 and custom sits at index 3.
                val items = arrayOfNulls<String>(options.size + 1)
                for (i in options.indices) {
                    items[i] = (options[i] as RecurrenceLabel).label
                }
                items[options.size] = owner.activity.getString(R.string.custom)
                // The chosen row's index goes to ClickDispatcher kind 6, together with items and
                // the owner.
                AlertDialog.Builder(owner.activity)
                    .setItems(items, ClickDispatcher(6, items, owner))
                    .show()
            }
            5 -> {
                val picker = TimeZonePickerDialog()
                val args = Bundle()
                // The picker gets the event's start and the current zone id only through its
                // arguments bundle.
                args.putLong(TimeZonePickerDialog.BUNDLE_START_TIME_MILLIS, owner.viewModel.startTime.timeInMillis)
                args.putString(TimeZonePickerDialog.BUNDLE_TIME_ZONE, owner.timeZoneId)
                picker.arguments = args
                picker.listener = owner.deleteListener
                picker.show(owner.getFragmentManager(), "TimeZonePicker")
            }
            6 -> {
                // The remove button sits directly inside its reminder row, so its parent is the
                // row kept in reminderViews.
                val row = view.parent as LinearLayout
                editor.reminderContainer.removeView(row)
                // The row leaves reminderViews before the visibility update, button update and
                // save read that list, so all three see the reduced set.
                owner.reminderViews.remove(row)
                owner.updateRemindersVisibility(owner.reminderViews.size)
                EventLayoutUtil.updateReminderButtons(editor.root, owner.reminderViews, owner.getModel().maxReminders)
                owner.saveReminders()
            }
        }
    }
}
