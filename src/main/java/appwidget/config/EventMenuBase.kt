package appwidget.config

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.calendar.selector.ActionMenuClickListener
import app.calendar2.EventInstanceView
import app.calendar4.HomeTimeZone
import com.jalvivex.calendarplus.integration.R

/**
 * List adapter for the events of one day shown in a dialog (DialogLauncher.showEventList,
 * PopupEventListActivity). Each row of [resId] shows the event's colour, title and time range.
 * A long press on a row (through the list's item long-click listener) opens the event actions popup
 * of EventActionsMenu (ActionMenuClickListener kind 1), which receives the chosen action.
 *
 * [weekStart] is the Julian day the list was opened for.
 */
open class EventMenuBase(
    context: Context,
    @JvmField val resId: Int,
    eventsList: List<EventInstanceView>,
    @JvmField var weekStart: Int,
) : ArrayAdapter<EventInstanceView>(context, resId, eventsList) {

    /** The listed events, in list order (row i shows items[i]). */
    @JvmField
    val items: List<EventInstanceView> = eventsList

    /** The dialog showing this list; set by the caller after create(). */
    @JvmField
    var dialog: AlertDialog? = null

    /** The event whose actions popup was opened last, or null. */
    @JvmField
    var selectedEvent: EventInstanceView? = null

    /** Colour mode handed to EventColors.resolveColor by subclasses. */
    @JvmField
    var theme: Int = 0

    /** Whether editing actions are offered; subclasses may answer from their own settings. */
    @JvmField
    var canEdit: Boolean = true

    @JvmField
    var use24Hour: Boolean = android.text.format.DateFormat.is24HourFormat(context)

    @JvmField
    var colorHighlightOption: Int = 1

    val events: List<EventInstanceView>
        get() = items

    /** New events created from this list are timed ones. */
    open fun isAllDayView(): Boolean = false

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = convertView ?: LayoutInflater.from(context).inflate(resId, parent, false)
        val event = items[position]
        row.findViewById<TextView>(R.id.common_event_title)?.text = event.title
        row.findViewById<View>(R.id.common_event_color)?.setBackgroundColor(event.color or -0x1000000)
        var flags = DateUtils.FORMAT_SHOW_TIME
        if (use24Hour) flags = flags or DateUtils.FORMAT_24HOUR
        if (event.isAllDay) flags = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_UTC
        row.findViewById<TextView>(R.id.common_event_time)?.text =
            HomeTimeZone.formatDateRange(context, event.begin, event.end, flags)
        // The long press is taken from the list itself, so that a plain tap still reaches the
        // dialog's item click listener.
        (parent as? AdapterView<*>)?.setOnItemLongClickListener { _, anchor, index, _ ->
            ActionMenuClickListener(index, 1, this).onClick(anchor)
            true
        }
        return row
    }
}
