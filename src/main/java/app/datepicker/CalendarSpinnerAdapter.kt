package app.datepicker

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.calendar2.Calendar2
import app.calendar2.ColorResolver
import com.android.calendar.event.LongPressAddView
import com.jalvivex.calendarplus.integration.R

/**
 * One adapter serving two roles here (modes 0 and 1; modes 2 and 3 wait in
 * CalendarSpinnerAdapterLibraryInternals), chosen by constructor and recorded in mode. Every override
 * branches on mode, and data and host hold different types per mode, so each branch casts them to
 * what its constructor stored.
 */
class CalendarSpinnerAdapter : ArrayAdapter<Any> {
    val mode: Int
    val data: Any?
    val host: Any?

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

    constructor(fragment: RecurrencePickerDialog, activity: FragmentActivity) : super(
        activity, android.R.layout.simple_spinner_dropdown_item
    ) {
        // Mode 0 holds no items in the superclass. Each lazy reads its array once on first use:
        // getItem and getDropDownView read data (the end choices), getView host (their prompts).
        mode = 0
        data = lazy(RecurrenceLabels(fragment, 9))
        host = lazy(RecurrenceLabels(fragment, 10))
    }

    override fun getCount(): Int {
        when (mode) {
            // Fixed at three rows, because super.getCount would be 0 here. The end-choice arrays must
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
        }
        // Modes 2 and 3 are kept in CalendarSpinnerAdapterLibraryInternals.
        return super.getView(position, convertView, parent)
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

}
