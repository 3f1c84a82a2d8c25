package app.calendar.monthbyweek

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.TextView
import com.jalvivex.calendarplus.integration.R

/**
 * A specialized dual-mode adapter.
 * Mode 0: Acts as a standard list adapter for displaying info items.
 * Mode 1: Acts as a calendar month adapter for the date picker view (its members are kept in
 * InfoMonthAdapterLibraryInternals.kt until the date picker library joins the build).
 */
class InfoMonthAdapter : BaseAdapter {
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

    // The DATE_PICKER-mode constructor is in InfoMonthAdapterLibraryInternals.kt.

    override fun getCount(): Int {
        return when (mode) {
            MODE_LIST -> {
                val items = dataSource as List<*>
                items.size
            }
            else -> 0 // date-picker mode: see InfoMonthAdapterLibraryInternals.kt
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
                val currentView: View = convertView
                    ?: (inflater as LayoutInflater).inflate(R.layout.info_item_renderer_layout, parent, false)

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
            // The date-picker mode (a MonthView per month) is kept in InfoMonthAdapterLibraryInternals.kt.
            else -> throw IllegalStateException("date-picker mode is not built")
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

    /** The views of one list row, kept in the row's tag. */
    class ViewHolder {
        var titleView: TextView? = null
    }

    companion object {
        private const val DaysPerWeek = 7
        private const val MONTHS_IN_YEAR = 12
        private const val MODE_LIST = 0
        private const val MODE_DATE_PICKER = 1
    }
}
