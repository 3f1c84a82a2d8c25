package app.calendar.editevent

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jalvivex.vera.calendarplus.R

/**
 * Asks for a reminder that the reminder lists don't offer: a number and a unit before the event
 * (minutes, hours, days or weeks; days and weeks for an all-day event, argument "all_day"), and,
 * with argument "show_method", how to remind (the editor's reminder methods; a notification
 * otherwise). OK hands listener the minutes before the event and the method; 2 hours gives 120.
 */
class CustomNotificationDialog : DialogFragment() {

    /** Told the reminder that was set. */
    fun interface NotificationListener {
        fun onNotificationSet(minutes: Int, method: Int)
    }

    @JvmField
    var listener: NotificationListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: Bundle()
        val first = if (args.getBoolean("all_day")) 2 else 0
        val view = layoutInflater.inflate(R.layout.custom_notification_dialog, null)
        val count = view.findViewById<EditText>(R.id.custom_notification_count)!!
        val unit = view.findViewById<Spinner>(R.id.custom_notification_unit)!!
        val method = view.findViewById<Spinner>(R.id.custom_notification_method)!!
        val units = resources.getStringArray(R.array.custom_notification_units)
        unit.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, units.copyOfRange(first, units.size))
        method.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, resources.getStringArray(R.array.reminder_methods_labels))
        method.visibility = if (args.getBoolean("show_method")) View.VISIBLE else View.GONE
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.custom_notification_title)
            .setView(view)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val number = count.text.toString().toIntOrNull() ?: return@setPositiveButton
                val methods = resources.getIntArray(R.array.reminder_methods_values)
                listener?.onNotificationSet(
                    number * UNIT_MINUTES[first + unit.selectedItemPosition],
                    if (method.visibility == View.VISIBLE) methods[method.selectedItemPosition] else methods[0],
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        /** Minutes in a minute, an hour, a day and a week (the order of custom_notification_units). */
        private val UNIT_MINUTES = intArrayOf(1, 60, 1440, 10080)

        @JvmStatic
        fun newInstance(): CustomNotificationDialog = CustomNotificationDialog()
    }
}
