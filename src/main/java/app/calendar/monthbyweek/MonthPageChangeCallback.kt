package app.calendar.monthbyweek

import androidx.viewpager2.widget.ViewPager2
import app.calendar.event.CalendarController
import dates.CalendarUtils

/**
 * Follows the month / custom-weeks pager: when a page settles, the fragment's working time moves
 * to that page's first day (the 1st of the month on month pages, the page's first week start
 * otherwise), and so does the controller's when it lies outside the page, the title is updated
 * through it (event 1024, as onResume sends it) and the events of the new page and its neighbours
 * are requested.
 */
class MonthPageChangeCallback(private val fragment: MonthByWeekFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val adapter = fragment.pagerAdapter ?: return
        if (!fragment.isAdded || fragment.isPaused) {
            return
        }
        val pageStart = adapter.getMillisForPosition(position)
        fragment.workingCalendar.timeInMillis = pageStart
        val shown = CalendarUtils.toCalendar(pageStart, fragment.timeZoneId)
        val controller = CalendarController.getInstance(fragment.requireActivity())
        // The custom-weeks header counts its range from the controller's time: a swipe away from
        // the page that holds it moves it to the new page's first day.
        if (controller.time.timeInMillis !in pageStart until adapter.getMillisForPosition(position + 1)) controller.setTime(pageStart)
        controller
            .sendEvent(fragment, 1024L, shown, shown, null, -1L, 0, 0L, null, null, false)
        fragment.refreshEvents()
    }
}
