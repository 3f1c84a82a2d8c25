package app.calendar.monthbyweek

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.TextView
import com.android.datetimepicker.date.DatePickerDialog
import com.android.datetimepicker.date.MonthView
import com.android.datetimepicker.date.SimpleMonthView
import com.jalvivex.calendarplus.integration.R
import q2.a_2
import q2.c_2
import q2.e_2

/**
 * A specialized dual-mode adapter.
 * Mode 0: Acts as a standard list adapter for displaying info items.
 * Mode 1: Acts as a calendar month adapter for the date picker view.
 */
class InfoMonthAdapter : BaseAdapter, e_2 {
    /**
     * Each of these three fields holds a different type depending on mode, so casting one in the
     * wrong mode throws ClassCastException.
     */
    val dataSource: Any // Can be List<AboutMenuItem> or Context

    val inflater: Any // Can be LayoutInflater or the date picker controller

    var buffer: Any? // Can be StringBuilder or the selected date

    val mode: Int

    /**
     * Constructor for LIST mode.
     * @param context The context, used to get the LayoutInflater.
     * @param dataProvider The list of info items.
     */
    constructor(context: Context?, dataProvider: List<AboutMenuItem>) : super() {
        this.mode = 0
        this.dataSource = dataProvider
        // A null context fails here with a NullPointerException rather than later.
        this.inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.buffer = StringBuilder()
    }

    /**
     * Constructor for DATE_PICKER mode.
     * @param context The context.
     * @param controller The date picker controller.
     */
    constructor(context: Context, controller: a_2) : super() {
        this.mode = 1
        this.dataSource = context
        this.inflater = controller

        val currentTime = System.currentTimeMillis()
        val date = c_2(0)
        date.a(currentTime)
        this.buffer = date
        // The result of this call replaces the value stored just above, so it is what getView
        // compares against.
        this.buffer = (controller as DatePickerDialog).a()
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return when (mode) {
            MODE_LIST -> {
                val items = dataSource as List<*>
                items.size
            }
            else -> {
                // One entry per month: if q - p is 1, this gives 2 * 12 = 24 positions.
                val provider = inflater as DatePickerDialog
                (provider.q - provider.p + 1) * MONTHS_IN_YEAR
            }
        }
    }

    override fun getItem(position: Int): Any? {
        return when (mode) {
            MODE_LIST -> {
                val items = dataSource as List<*>
                items[position]
            }
            else -> null
        }
    }

    override fun getItemId(position: Int): Long {
        return when (mode) {
            MODE_LIST -> position.toLong()
            else       -> position.toLong()
        }
    }

    /**
     * Creates or recycles a view for the given position.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        when (mode) {
            MODE_LIST -> {
                var currentView = convertView
                if (currentView == null) {
                    currentView = (inflater as LayoutInflater).inflate(R.layout.info_item_renderer_layout, parent, false)
                }

                // Only freshly inflated rows get a new holder; recycled rows already carry theirs
                // in the tag.
                val holder = if (convertView == null) {
                    ViewHolder().apply {
                        titleView = currentView.findViewById<View>(R.id.label) as TextView
                        currentView.tag = this
                    }
                } else {
                    currentView.tag as ViewHolder
                }

                // Cleared first so a recycled row never briefly shows the previous item's label.
                holder.titleView?.text = null
                (buffer as StringBuilder).setLength(0)

                val item = (dataSource as List<*>)[position] as AboutMenuItem
                holder.titleView?.text = item.label

                return currentView
            }
            else -> {
                val controller = inflater as DatePickerDialog
                var monthView: MonthView? = null
                var drawingParams: HashMap<String, Any?>? = null

                if (convertView != null) {
                    // A recycled view here came from this adapter, so it is a MonthView whose tag
                    // may hold an earlier params map.
                    monthView = convertView as MonthView
                    @Suppress("UNCHECKED_CAST")
                    drawingParams = monthView.tag as HashMap<String, Any?>?
                } else {
                    monthView = SimpleMonthView(dataSource as Context)
                    monthView.layoutParams = AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // The click listener is attached only on creation; recycled views keep the one
                    // set here.
                    monthView.isClickable = true
                    monthView.setOnDayClickListener(this)
                }

                if (drawingParams == null) {
                    drawingParams = HashMap()
                }
                // Reusing the map means stale keys from an earlier month must be removed before
                // refilling.
                drawingParams.clear()

                // Position 13 gives month 1 and year p + 1; month is zero-based, 0 to 11.
                val month = position % MONTHS_IN_YEAR
                val year = (position / MONTHS_IN_YEAR) + controller.p

                var selectedDay = -1
                val selectedDate = buffer as c_2
                // Only the month holding the stored date gets a selected day; every other month
                // passes -1.
                if (selectedDate.b == year && selectedDate.c == month) {
                    selectedDay = selectedDate.d
                }

                monthView!!.x = DaysPerWeek - 1
                monthView.requestLayout()

                with(drawingParams) {
                    put("selected_day", selectedDay)
                    put("year", year)
                    put("month", month)
                    put("week_start", controller.o)
                }

                monthView.setMonthParams(drawingParams)
                monthView.invalidate()

                return monthView
            }
        }
    }

    /**
     * Ids equal positions and each position always maps to the same month, so they stay stable.
     */
    override fun hasStableIds(): Boolean {
        return when (mode) {
            MODE_DATE_PICKER -> true
            else -> super.hasStableIds()
        }
    }

    companion object {
        private const val DaysPerWeek = 7
        private const val MONTHS_IN_YEAR = 12
        private const val MODE_LIST = 0
        private const val MODE_DATE_PICKER = 1
    }
}
