package app.datepicker

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.StateListDrawable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertController.RecycleListView
import androidx.fragment.app.FragmentActivity
import app.calendar2.Calendar2
import app.calendar2.ColorResolver
import app.state.TextFormatter
import com.android.calendar.event.LongPressAddView
import com.jalvivex.calendarplus.integration.R
import l.f_2
import s2.h_2
import s2.u_2

/**
 * One adapter serving four roles, chosen by constructor and recorded in mode. Every override
 * branches on mode, and data and host hold different types per mode, so each branch casts them to
 * what its constructor stored.
 */
class CalendarSpinnerAdapter : ArrayAdapter<Any> {
    val mode: Int
    val data: Any?
    val host: Any?

    constructor(context: Context?, entry: u_2?, itemBinder: h_2, stateListDrawable: StateListDrawable?) : super(
        context!!,
        layoutFor(TextFormatter.ordinalOf(3)), arrayOf(entry)
    ) {
        // Mode 3 rows are built by the h_2 in data, with host passed along as the
        // StateListDrawable. Only the fallback path of getView handles this mode.
        mode = 3
        data = itemBinder
        host = stateListDrawable
    }

    constructor(longPress: LongPressAddView?, context: Context, objects: List<Any>?) : super(
        context,
        android.R.layout.simple_spinner_dropdown_item, objects!!
    ) {
        // Mode 1 lists Calendar2 items. host is the LongPressAddView that supplies colours, and
        // data is the inflater for recycled rows.
        mode = 1
        host = longPress
        data = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    constructor(
        alert: f_2?,
        context: ContextThemeWrapper?,
        textViewResourceId: Int,
        objects: Array<CharSequence>,
        listView: RecycleListView?
    ) : super(
        context!!,
        textViewResourceId, android.R.id.text1, objects
    ) {
        // Mode 2 reads preselected flags from host's v and marks those rows checked on the
        // RecycleListView held in data.
        mode = 2
        host = alert
        data = listView
    }

    constructor(fragment: RecurrencePickerDialog, activity: FragmentActivity) : super(
        activity, android.R.layout.simple_spinner_dropdown_item
    ) {
        // Mode 0 holds no items in the superclass. Both lazies call getMonthArray once on first
        // use: getItem and getDropDownView read data, while getView reads host.
        mode = 0
        data = lazy(object : Function0<Array<String>> {
            override fun invoke(): Array<String> {
                return fragment.getMonthArray()
            }
        })
        host = lazy(object : Function0<Array<String>> {
            override fun invoke(): Array<String> {
                return fragment.getMonthArray()
            }
        })
    }

    override fun getCount(): Int {
        when (mode) {
            // Fixed at three rows, because super.getCount would be 0 here. The month array must
            // hold at least three entries.
            0 -> return 3
        }
        return super.getCount()
    }

    override fun getItem(position: Int): Any? {
        when (mode) {
            0 -> return (data as Lazy<Array<String>>).value[position]
        }
        return super.getItem(position)
    }

    override fun getItemId(position: Int): Long {
        when (mode) {
            0 -> return position.toLong()
        }
        return super.getItemId(position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        when (mode) {
            0 -> {
                val v = super.getView(position, convertView, parent) as TextView
                v.setText((host as Lazy<Array<String>>).value[position])
                return v
            }
            1 -> {
                var v = convertView
                // Recycled views are reused as-is, so a convertView must come from the same row
                // layout.
                if (null == convertView) {
                    v = (data as LayoutInflater).inflate(
                        com.jalvivex.selectcalendars.R.layout.calendar_spinner_item, null, false
                    )
                }
                // A null item sets both texts to null, which leaves them empty. The display name
                // falls back to name.
                val calendar: Calendar2? = getItem(position) as Calendar2?
                (v!!.findViewById<View>(R.id.calendar) as TextView).text =
                    (if (null != calendar) (calendar.displayName ?: calendar.name) else null)
                (v.findViewById<View>(R.id.account) as TextView).text = (if (null != calendar) calendar.accountName else null)
                return v
            }
            2 -> {
                val view = super.getView(position, convertView, parent)
                val checkedItems = (host as f_2).v
                // This only ever checks rows, never unchecks them. A null flag array means nothing
                // is preselected.
                if (checkedItems != null && checkedItems[position])
                    (data as RecycleListView).setItemChecked(position, true)
                return view
            }
        }
        // The 3 here is the same number the mode-3 constructor passes to TextFormatter.ordinalOf.
        return (data as h_2).b(
            convertView, parent, getItem(position) as u_2?,
            position, 3, host as StateListDrawable?
        )
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        when (mode) {
            0 -> {
                val view = super.getDropDownView(position, convertView, parent) as TextView
                view.setText((data as Lazy<Array<String>>).value[position])
                return view
            }
            1 -> {
                var v = convertView
                if (null == convertView) {
                    v = (data as LayoutInflater).inflate(
                        com.jalvivex.selectcalendars.R.layout.calendar_spinner_dropdown_item, null, false
                    )
                }
                val calendar: Calendar2? = getItem(position) as Calendar2?
                val colorCard = v?.findViewById<View>(R.id.color)
                if (null != colorCard) {
                    val dr = colorCard.background
                    if (null != dr) {
                        dr.setTint(
                            (LongPressAddView.getColorSource(host as LongPressAddView) as ColorResolver).getColor(
                                calendar!!.color
                            )
                        )
                        // SRC_ATOP keeps the background's shape and alpha while replacing its
                        // colour with the calendar's.
                        dr.setTintMode(PorterDuff.Mode.SRC_ATOP)
                    }
                }
                (v!!.findViewById<View>(R.id.calendar) as TextView).text =
                    (if (null != calendar) (calendar.displayName ?: calendar.name) else null)
                (v.findViewById<View>(R.id.account) as TextView).text = (if (null != calendar) calendar.accountName else null)
                return v
            }
        }
        return super.getDropDownView(position, convertView, parent)
    }

    companion object {
        // Row layout of the recipient dropdown for the given adapter type
        private fun layoutFor(type: Int): Int {
            // Only type 0 gets the autocomplete layout; every other value shares the plain
            // recipient row.
            when (type) {
                0 -> return com.android.ex.chips.R.layout.chips_autocomplete_recipient_dropdown_item
                1 -> return com.android.ex.chips.R.layout.chips_recipient_dropdown_item
                2 -> return com.android.ex.chips.R.layout.chips_recipient_dropdown_item
                else -> {}
            }
            return com.android.ex.chips.R.layout.chips_recipient_dropdown_item
        }
    }
}
