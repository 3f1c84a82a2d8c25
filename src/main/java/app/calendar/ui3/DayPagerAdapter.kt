/*
 * Supplies ViewPager2 pages, each a DayAndWeekView, and getTimeForPosition fixes each page's date
 * from its position. In viewMode 1, positions count days from the first day of MIN_YEAR. In other
 * modes, they count steps of viewMode days either side of START_INDEX, anchored at selectedDate or
 * at now. Binding sets the date, flags and events on the page. The first bind of todayPosition
 * scrolls once to the present time of day, and every other bind clears the page's cached layout
 * and redraws it.
 */
package app.calendar.ui3

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.calendar.event.CalendarController
import app.calendar.ui.LongClickListener
import dates.CalendarUtils
import app.koin.ColorViewModel
import com.jalvivex.vera.calendarplus.view.DayAndWeekView
import java.util.Calendar
import java.util.TimeZone
import androidx.recyclerview.widget.RecyclerView.ViewHolder as BaseViewHolder

class DayPagerAdapter(
    private val activity: FragmentActivity,
    val viewPager: ViewPager2,
    var timezone: String,
    private val colorProvider: ColorViewModel,
) : RecyclerView.Adapter<BaseViewHolder>() {

    companion object {
        private const val MIN_YEAR = 1900
        private const val START_INDEX = 5000
        private const val days = 7
    }

    private val eventColorCache: CalendarController =
        CalendarController.getInstance(activity)

    /**
     * This is set once the todayPosition page has scrolled. After that, binding that position
     * takes the redraw path like any other page.
     */
    var initialViewSet = false
    /**
     * At -1 no position matches, so no page gets the initial scroll until this is set.
     */
    var todayPosition = -1
    var selectedDate: Calendar? = null
    var events: List<Any> = ArrayList()
    var viewMode = 1
    var showWeekNumbers = true
    var isRtl = false
    var weekStart = Calendar.SUNDAY
    var weekMode = false
    var isPaused = false

    fun getCurrentView(): View? {
        val position = viewPager.currentItem
        return getViewAtPosition(position)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val dayViewHolder = holder as DayViewHolder
        val date = getTimeForPosition(position)
        val dayView = dayViewHolder.dayView

        dayView.time = date

        dayView.setIsRTL(isRtl)

        dayView.setWeek(showWeekNumbers)

        dayView.setUpEvents(events)

        // The view's context must implement LongClickListener, or this cast throws.
        dayView.setLongClickListener(dayView.context as LongClickListener)

        if (!initialViewSet && position == todayPosition) {
            // For example, if the page date is at midnight and it is now 14:30:05 in the timezone,
            // the view scrolls to 14:30:05 on that day. When selectedDate is set, it supplies the
            // day instead of the page date.
            val today = Calendar.getInstance(TimeZone.getTimeZone(timezone))
            if (selectedDate != null) {
                today.timeInMillis = selectedDate!!.timeInMillis
            } else {
                today.timeInMillis = date
            }
            val nowTime = Calendar.getInstance(TimeZone.getTimeZone(timezone))
            today.set(Calendar.HOUR_OF_DAY, CalendarUtils.getHourOfDay(nowTime))
            today.set(Calendar.MINUTE, CalendarUtils.getMinute(nowTime))
            today.set(Calendar.SECOND, CalendarUtils.getSecond(nowTime))
            dayView.setIsInitialView(true)
            dayView.scrollToTime(today)
            initialViewSet = true
        } else {
            // Reset the recycled page's cached layout and redraw it
            dayView.pageIndex = dayView.pagingModel.pageIndex
            dayView.pageCount = dayView.pagingModel.pageCount
            dayView.layoutCache.clear()
            dayView.drawCache.clear()
            dayView.needsLayout = true
            dayView.width
            dayView.calculateSize(dayView.height)
            dayView.refreshView()
            dayView.redraw()
        }

        // The tag records which adapter position this view currently shows.
        dayView.setTag(position)
    }

    override fun getItemCount(): Int {
        // Day mode has 73413 pages. Other modes have 10000 pages with START_INDEX 5000 in the
        // middle, which leaves 5000 steps back and 4999 forward.
        return if (viewMode == 1) {
            73413
        } else {
            10000
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Each page gets this adapter and the viewMode that is current when the page is created.
        val dayView = DayAndWeekView(activity, eventColorCache, this, colorProvider, viewMode)
        dayView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val viewHolder = DayViewHolder(dayView)
        viewHolder.dayView = dayView
        return viewHolder
    }

    /**
     * In viewMode 1, position 0 is the first day of MIN_YEAR, and position 365 is one year later
     * because that year has 365 days. In viewMode 7 with week numbers shown, position 5001 is the
     * week start of selectedDate (or of today) plus 7 days.
     */
    fun getTimeForPosition(position: Int): Long {
        val date = Calendar.getInstance(TimeZone.getTimeZone(timezone))
        if (viewMode == 1) {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone(timezone))
            calendar.set(MIN_YEAR, Calendar.JANUARY, 1)
            calendar.add(Calendar.DAY_OF_YEAR, position)
            CalendarUtils.clearTime(calendar)
            return calendar.timeInMillis
        } else {
            if (selectedDate != null) {
                date.timeInMillis = selectedDate!!.timeInMillis
            }
            // Only 7-day pages snap to weekStart, and only when week numbers are shown. Other
            // spans step from the anchor date itself, so viewMode 3 moves 3 days per page.
            if (showWeekNumbers && viewMode == days) {
                CalendarUtils.moveToWeekStart(date, weekStart)
            }
            val timeOffset = (position - START_INDEX) * viewMode
            date.add(Calendar.DAY_OF_MONTH, timeOffset)
            CalendarUtils.clearTime(date)
            return date.timeInMillis
        }
    }

    fun getViewAtPosition(position: Int): View? {
        // ViewPager2 keeps its pages in a RecyclerView at child 0. A position whose holder is not
        // currently laid out yields null.
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
        return viewHolder?.itemView
    }
}
