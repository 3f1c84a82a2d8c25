/*
 * Builds the month pager by hand rather than through the fragment. host() creates the activity,
 * its SettingsViewModel and ColorViewModel, and a MonthAdapter. load() pushes an instance range
 * into the view model's query flow, waits for the combined state, and hands its events to the
 * adapter before laying the window out again. Assertions read pages back through shownRows() and
 * each row's renderer, draw rows into bitmaps for the two pixel tests, and click per-day buttons
 * to record CalendarCallback calls. Settings go into the Koin SharedPreferences before host() is
 * called.
 */
package app.calendar.ui3

import android.content.ContentValues
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.calendar.ui.CalendarCallback
import app.calendar2.EventInstanceQueryParams
import app.calendar2.EventInstanceView
import app.koin.ColorViewModel
import app.reminder.SettingsViewModel
import app.theme.ThemeColors
import com.jalvivex.calendarplus.integration.R
import com.jalvivex.vera.calendarplus.view.MonthByWeekAdapterView
import com.jalvivex.vera.calendarplus.view.MonthByWeekView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testsupport.CalendarHost
import java.util.Calendar
import java.util.TimeZone

/**
 * The month / custom-weeks grid as MonthByWeekFragment wires it: a ViewPager2 of MonthAdapter
 * pages in a FragmentActivity, the activity's SettingsViewModel asking the calendar provider (stand-in) for the instances of the shown pages
 * through its query flow, and the answers handed to the adapter. Koin is the app's, started by
 * CalendarPlusApplication from the manifest.
 */
@RunWith(RobolectricTestRunner::class)
class MonthGridTest {
    /**
     * Read once when the test instance is built; it serves as the adapter's zone and as each
     * event's zone, so instances fall on the local days the grid shows.
     */
    private val zone = TimeZone.getDefault().id
    private lateinit var activity: FragmentActivity
    private lateinit var pager: ViewPager2
    private lateinit var adapter: MonthAdapter
    private lateinit var viewModel: SettingsViewModel
    /**
     * Set in setUp to the Personal calendar that event() writes into.
     */
    private var calendarId = 0L

    @Before
    fun setUp() {
        CalendarHost.install()
        calendarId = CalendarHost.addLocalCalendar("Personal")
    }

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    /**
     * Resolves SharedPreferences from the running Koin context; tests write settings here before
     * calling host().
     */
    private fun preferences(): SharedPreferences = GlobalContext.get().get()

    /**
     * Order matters here: the activity comes first, then its view models, and the colours are set
     * before the adapter that takes them. The adapter's zone, first weekday, week count and
     * calendar are set before it is attached to the pager, so the first pages bind with them.
     */
    private fun host(weeks: Int) {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme_NoActionBar)
        activity = controller.setup().get()
        viewModel = ViewModelProvider(activity)[SettingsViewModel::class.java]
        val colors = ViewModelProvider(activity)[ColorViewModel::class.java]
        colors.setColors(ThemeColors(activity))
        adapter = MonthAdapter(activity, colors)
        adapter.timeZoneId = zone
        // Falls back to 1, Calendar.SUNDAY, when the setting is absent.
        adapter.firstDayOfWeek = preferences().getInt("firstDayOfWeek", 1)
        // The number of week rows per page: 6 for the month grid, 2 in the custom-weeks test.
        adapter.weekStart = weeks
        adapter.calendar = Calendar.getInstance()
        pager = ViewPager2(activity)
        // Keeps one page on each side of the current one bound.
        pager.offscreenPageLimit = 1
        pager.adapter = adapter
        activity.setContentView(pager, FrameLayout.LayoutParams(1080, 1600))
    }

    /**
     * Counts months from year 1900, with the month 0-based as Calendar uses it: year 1901, month 2
     * gives 1 × 12 + 2 = 14.
     */
    private fun monthPage(year: Int, month: Int) = (year - 1900) * 12 + month

    /** Asks for the instances of [begin, end) as the fragment's refreshEvents does and waits for the answer. */
    private fun load(begin: Long, end: Long): List<*> {
        // A new range starts the view model's query; the loop idles the main looper and sleeps 20
        // ms between checks for up to 60 s, then throws.
        viewModel.queryFlow.value = EventInstanceQueryParams(begin, end, false, null)
        val deadline = System.currentTimeMillis() + 60000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = viewModel.combinedFlow.value
            // Once events arrive they go to the adapter, which is told to rebind, and the window
            // is laid out again so the rows size and draw with them.
            if (state.events != null && viewModel.queryFlow.value != null) {
                val events = state.events
                adapter.events = events
                adapter.notifyDataSetChanged()
                shadowOf(Looper.getMainLooper()).idle()
                layout()
                return events
            }
            Thread.sleep(20)
        }
        throw AssertionError("no events arrived")
    }

    private fun layout() {
        // Forces an exact 1080 × 1600 measure and layout of the whole window so the rows get real
        // sizes for hit areas and drawing.
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1600)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The rows (MonthByWeekView) of the page the pager shows. */
    private fun shownRows(): List<MonthByWeekView> {
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child; the holder at
        // currentItem is the shown page.
        val recycler = pager.getChildAt(0) as RecyclerView
        val holder = recycler.findViewHolderForAdapterPosition(pager.currentItem) as MonthViewHolder
        val page: MonthByWeekAdapterView = holder.monthView
        // Every child of the page except the last wraps one row, whose first child is the
        // MonthByWeekView.
        return (0 until page.childCount - 1).map { (page.getChildAt(it) as ViewGroup).getChildAt(0) as MonthByWeekView }
    }

    private fun titlesIn(row: MonthByWeekView): List<String> =
        row.renderer!!.events.map { (it as EventInstanceView).title }

    private fun at(year: Int, month: Int, day: Int, hour: Int = 0): Long =
        Calendar.getInstance().apply { clear(); set(year, month, day, hour, 0) }.timeInMillis

    private fun event(title: String, start: Long, end: Long) {
        // Writes one timed event into the Personal calendar, stored in the test's zone.
        RuntimeEnvironment.getApplication().contentResolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply {
            put("calendar_id", calendarId)
            put("title", title)
            put("dtstart", start)
            put("dtend", end)
            put("eventTimezone", zone)
            put("allDay", 0)
        })
    }

    @Test
    fun monthGridShowsTheEventsOfTheShownMonthAndLoadsTheNextMonthWhenPaged() {
        val today = Calendar.getInstance()
        val year = today.get(Calendar.YEAR)
        val month = today.get(Calendar.MONTH)
        event("Dentist", at(year, month, 15, 10), at(year, month, 15, 11))
        // The first of the next month at midnight; add rolls December over into January of the
        // next year.
        val next = Calendar.getInstance().apply { clear(); set(year, month, 1); add(Calendar.MONTH, 1) }
        event("Concert", at(next.get(Calendar.YEAR), next.get(Calendar.MONTH), 10, 20), at(next.get(Calendar.YEAR), next.get(Calendar.MONTH), 10, 22))
        host(6)

        pager.setCurrentItem(monthPage(year, month), false)
        // The fragment's visible range: from the previous page's start to 42 days after the next one's.
        val thisMonth = adapter.getMillisForPosition(pager.currentItem)
        // 86,400,000 ms is one day, so the range starts a week before the page start and runs to
        // 42 days, six weeks, after it.
        val loaded = load(thisMonth - 7L * 86400000L, thisMonth + 42L * 86400000L)
        assertTrue(loaded.any { (it as EventInstanceView).title == "Dentist" })
        val rows = shownRows()
        assertEquals(6, rows.size)
        // The 15th lies in the third row or later, depending on the weekday of the 1st.
        val dentistRows = rows.indices.filter { "Dentist" in titlesIn(rows[it]) }
        assertEquals(1, dentistRows.size)
        assertTrue(dentistRows[0] in 2..3)
        // The concert is in the next month, so no row that the renderer assigns to this month may
        // show it.
        assertTrue(rows.none { "Concert" in titlesIn(it) && it.renderer!!.month == month })

        pager.setCurrentItem(pager.currentItem + 1, false)
        val nextStart = adapter.getMillisForPosition(pager.currentItem)
        // Paging forward lands on the first of the next month at midnight.
        assertEquals(next.timeInMillis, nextStart)
        load(nextStart - 7L * 86400000L, nextStart + 42L * 86400000L)
        assertTrue(shownRows().any { "Concert" in titlesIn(it) })
    }

    @Test
    fun weekStartComesFromTheSettingAndCustomPagesHoldThatManyWeeks() {
        // commit writes the setting synchronously, before host() reads it.
        preferences().edit().putInt("firstDayOfWeek", Calendar.MONDAY).commit()
        host(2)
        // Int.MAX_VALUE / 2 is 1,073,741,823, the centre page of the custom-weeks pager.
        val page = Int.MAX_VALUE / 2
        pager.setCurrentItem(page, false)
        // Loads from the previous page's start to the start of the page after next.
        load(adapter.getMillisForPosition(page - 1), adapter.getMillisForPosition(page + 2))
        val rows = shownRows()
        assertEquals(2, rows.size)
        val first = Calendar.getInstance().apply { timeInMillis = rows[0].renderer!!.timeInMillis }
        val second = Calendar.getInstance().apply { timeInMillis = rows[1].renderer!!.timeInMillis }
        assertEquals(Calendar.MONDAY, first.get(Calendar.DAY_OF_WEEK))
        // Adding an hour before the whole-day division absorbs a daylight-saving change. A week
        // with a 23-hour day is 7 days minus 1 hour, and the added hour makes exactly 7. A week
        // with a 25-hour day is 7 days plus 2 hours, which still divides to 7.
        assertEquals(7, ((second.timeInMillis - first.timeInMillis + 3600000L) / 86400000L).toInt())
        // The current week is on the centre page; the next page starts two weeks later.
        val now = System.currentTimeMillis()
        assertTrue(first.timeInMillis <= now && now < first.timeInMillis + 7L * 86400000L)
        val nextPage = Calendar.getInstance().apply { timeInMillis = adapter.getMillisForPosition(page + 1) }
        // Two weeks per page, so the next page starts 14 days after the first row.
        assertEquals(14, ((nextPage.timeInMillis - first.timeInMillis + 3600000L) / 86400000L).toInt())
    }

    /** Share of the bar's height that its outermost column of exactly [color] fills, on the right or left. */
    private fun edgeFill(row: MonthByWeekView, color: Int, right: Boolean): Float {
        // Draws the row into an ARGB bitmap and counts, for each pixel column, the pixels exactly
        // equal to color.
        val bitmap = Bitmap.createBitmap(row.width, row.height, Bitmap.Config.ARGB_8888)
        row.draw(Canvas(bitmap))
        val counts = (0 until row.width).map { x -> (0 until row.height).count { y -> bitmap.getPixel(x, y) == color } }
        val columns = counts.indices.filter { counts[it] > 0 }
        // Divides the outermost matching column's count by the tallest column's: a square end
        // gives 1, while a taper of 12 pixels against 40 gives 0.3. With no matching pixel at all,
        // first() and last() throw.
        return counts[if (right) columns.last() else columns.first()].toFloat() / counts.max()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aMultiDayEventIsDrawnInEveryWeekRowItCrosses() {
        // With the multi-week option on, a bar that runs on into the next week ends in an arrow tip there.
        preferences().edit().putBoolean("preferences_highlight_multiweek_events", true).commit()
        val today = Calendar.getInstance()
        val year = today.get(Calendar.YEAR)
        val month = today.get(Calendar.MONTH)
        host(6)
        pager.setCurrentItem(monthPage(year, month), false)
        val start = adapter.getMillisForPosition(pager.currentItem)
        layout()
        // From the last day of the second row to the first day of the third (rows start on Sunday).
        val row2 = shownRows()[1].renderer!!.timeInMillis
        // Rows start on Sunday, so 5 days after the second row's start is Friday at 09:00, and 8
        // days after is the following Monday at 17:00, in the third row.
        val friday = Calendar.getInstance().apply { timeInMillis = row2; add(Calendar.DATE, 5); set(Calendar.HOUR_OF_DAY, 9) }
        val monday = Calendar.getInstance().apply { timeInMillis = row2; add(Calendar.DATE, 8); set(Calendar.HOUR_OF_DAY, 17) }
        // The event is written before load, so the query finds it.
        event("Trip", friday.timeInMillis, monday.timeInMillis)
        load(start - 7L * 86400000L, start + 42L * 86400000L)
        val rows = shownRows()
        // Only the second and third rows, indexes 1 and 2, show the trip.
        assertEquals(listOf(false, true, true, false, false, false), rows.map { "Trip" in titlesIn(it) })
        val trip = rows[1].renderer!!.events.first { (it as EventInstanceView).title == "Trip" } as EventInstanceView
        // Or-ing in 0xFF000000 sets the colour's alpha byte to full before it is compared with
        // drawn pixels; the bar's end in the second row and its start in the third each fill less
        // than half the height.
        assertTrue(edgeFill(rows[1], trip.color or 0xFF000000.toInt(), true) < 0.5f)
        assertTrue(edgeFill(rows[2], trip.color or 0xFF000000.toInt(), false) < 0.5f)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun dayDividersFollowTheVerticalLineOption() {
        preferences().edit().putBoolean("preferences_draw_vertical_line", false).commit()
        host(6)
        // The centre page; only its first row is drawn.
        pager.setCurrentItem(Int.MAX_VALUE / 2, false)
        layout()
        val row = shownRows()[0]
        val bitmap = Bitmap.createBitmap(row.width, row.height, Bitmap.Config.ARGB_8888)
        row.draw(Canvas(bitmap))
        // The column's left edge (a seventh of the row without week numbers) shows the cell's own
        // background, as a few pixels further in.
        val left = row.width / 7
        // Both samples sit two pixels above the bottom edge, one at the column boundary and one
        // four pixels inside the second column.
        assertEquals(bitmap.getPixel(left + 4, row.height - 2), bitmap.getPixel(left, row.height - 2))
    }

    @Test
    fun aTapOnADayWithEventsListsThemAnEmptyDayTapSelectsItAndALongPressAsksForANewEvent() {
        val today = Calendar.getInstance()
        val year = today.get(Calendar.YEAR)
        val month = today.get(Calendar.MONTH)
        event("Dentist", at(year, month, 15, 10), at(year, month, 15, 11))
        host(6)
        // Records each callback in the order it arrives.
        val calls = mutableListOf<String>()
        adapter.eventHandler = object : CalendarCallback {
            override fun loadEvents(calendar: Calendar, events: MutableList<Any?>) {
                // A day with events reports its day of month and the titles of those events.
                calls += "list ${calendar.get(Calendar.DAY_OF_MONTH)} ${events.map { (it as EventInstanceView).title }}"
            }
            override fun scrollToTime(time: Long) {
                // A long press reports a time, recorded as its day of month.
                calls += "new ${Calendar.getInstance().apply { timeInMillis = time }.get(Calendar.DAY_OF_MONTH)}"
            }
            override fun setDate(calendar: Calendar) {
                // An empty day reports its day of month.
                calls += "select ${calendar.get(Calendar.DAY_OF_MONTH)}"
            }
        }
        pager.setCurrentItem(monthPage(year, month), false)
        val start = adapter.getMillisForPosition(pager.currentItem)
        load(start - 7L * 86400000L, start + 42L * 86400000L)
        val fifteenth = Calendar.getInstance().apply { timeInMillis = at(year, month, 15) }
        // The row holding the 15th is the one whose renderer shows Dentist.
        val row = shownRows().first { titlesIn(it).contains("Dentist") }
        val rowLayout = row.parent as ViewGroup
        // One button per day column of the row's layout, in column order.
        val buttons = listOf(R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six).map { rowLayout.findViewById<View>(it)!! }
        // Sunday gives 0 and Saturday 6, matching the columns under the default Sunday start.
        val column = fifteenth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
        // Taps the 15th, then taps an empty neighbour, then long-presses the 15th.
        buttons[column].performClick()
        buttons[(column + 1) % 7].performClick()
        buttons[column].performLongClick()
        val other = fifteenth.clone() as Calendar
        // The neighbour is the next day, or for a Saturday the Sunday six days back, which is
        // column 0 of the same row because (6 + 1) % 7 is 0.
        other.add(Calendar.DATE, if (column == 6) -6 else 1)
        assertEquals(listOf("list 15 [Dentist]", "select ${other.get(Calendar.DAY_OF_MONTH)}", "new 15"), calls)
    }
}
