package priority

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.provider.CalendarContract
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import com.jalvivex.core.presentation.ui.R
import dialog.MaterialAlertDialogBuilder

/**
 * Orders the visible calendars: events of a calendar higher in the list are drawn first. A tap
 * moves a calendar to the top; "OK" keeps the order ([orderChanged], [priorities],
 * [listener]); [dismissListener] is told whenever the dialog goes away.
 */
class CalendarPriorityFragment : DialogFragment() {
    /** Calendar ids in priority order, comma separated (the "preferences_calendar_priorities" value). */
    var priorities: String? = null
    var listener: CalendarPriorityListener? = null
    var dismissListener: DialogInterface.OnDismissListener? = null
    /** Set when "OK" closed the dialog. */
    var orderChanged = false
    private var colorHighlightOption = 1

    fun setColorHighlightOption(option: Int) {
        colorHighlightOption = option
    }

    /** Visible calendars as (id, name), the stored priority order first, the others after by name. */
    private fun loadCalendars(): MutableList<Pair<Long, String>> {
        val calendars = mutableListOf<Pair<Long, String>>()
        requireContext().contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf(CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME),
            CalendarContract.Calendars.VISIBLE + "=1", null, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME
        )?.use { cursor ->
            while (cursor.moveToNext()) calendars.add(cursor.getLong(0) to (cursor.getString(1) ?: ""))
        }
        val order = priorities.orEmpty().split(',').mapNotNull { it.trim().toLongOrNull() }
        calendars.sortBy { order.indexOf(it.first).let { i -> if (i < 0) Int.MAX_VALUE else i } }
        return calendars
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendars = loadCalendars()
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, calendars.map { it.second }.toMutableList())
        val list = ListView(requireContext())
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ ->
            calendars.add(0, calendars.removeAt(position))
            adapter.clear()
            adapter.addAll(calendars.map { it.second })
        }
        return MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.calendar_priority_title)
            .setView(list)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                orderChanged = true
                priorities = calendars.joinToString(",") { it.first.toString() }
                listener?.saveCalendarPriorities(priorities)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }
}
