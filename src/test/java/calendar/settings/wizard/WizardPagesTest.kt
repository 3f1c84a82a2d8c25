/*
 * Hosts each wizard page fragment on its own in a FragmentActivity. Each test checks that the page
 * reads its starting state from SharedPreferences and writes the user's choice back. The show
 * helper seeds the preferences through a caller-supplied editor block before the activity is set
 * up, then adds the fragment synchronously so that its view exists on return. Preferences are read
 * through Koin's global context, which tearDown stops after every test. The last test calls the
 * drawing-settings reducer and its preference loader directly, with no view.
 */
package calendar.settings.wizard

import android.content.SharedPreferences
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.jalvivex.core.presentation.ui.R
import domain.MonthByWeekDrawingSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.action.AllDayEventAction
import settings.action.SetWordWrapOption
import viewmodel.ViewModeViewModel

/**
 * The wizard's pages read the stored choices and store what the user picks (the pages are shown
 * here in a plain activity; the full-screen and bottom-sheet wizards host the same fragments).
 */
@RunWith(RobolectricTestRunner::class)
class WizardPagesTest {

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    /**
     * Non-null lookup: a missing id fails the test at once with a NullPointerException instead of
     * at a later assertion.
     */
    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    private fun prefs(): SharedPreferences = GlobalContext.get().get()

    /**
     * storedPrefs does nothing by default, so a page starts from whatever the preferences already
     * hold. The returned activity lets tests reach activity-scoped ViewModels and its fragment
     * manager.
     */
    private fun <T : Fragment> show(fragment: T, storedPrefs: (SharedPreferences.Editor) -> Unit = {}): Pair<FragmentActivity, T> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.jalvivex.calendarplus.integration.R.style.AppTheme_NoActionBar)
        // The Application (and with it Koin) exists before the page reads the preferences.
        prefs().edit().also(storedPrefs).commit()
        val activity = controller.setup().get()
        // commitNow runs the transaction synchronously, so requireView() works as soon as show
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    @Test
    fun wordWrapPageChecksTheStoredCodeAndStoresTheChoice() {
        val (_, page) = show(EventWordWrappingFragment()) { it.putInt("word_wrap_option", 3) }
        val view = page.requireView()
        // Stored code 3 checks the max3Lines button. Clicking oneLine then stores 1 and auto
        // stores 5, so each button writes its own integer code at once.
        assertTrue(view.find<RadioButton>(R.id.max3Lines).isChecked)
        view.find<RadioButton>(R.id.oneLine).performClick()
        assertEquals(1, prefs().getInt("word_wrap_option", -1))
        view.find<RadioButton>(R.id.auto).performClick()
        assertEquals(5, prefs().getInt("word_wrap_option", -1))
    }

    @Test
    fun displayPageHidesTheTextColourChoiceForAllDayDrawing() {
        val (_, page) = show(EventDisplayFragment())
        val view = page.requireView()
        // Stored default: timed events with their times, text in the event colour.
        assertTrue(view.find<RadioButton>(R.id.drawTimedEventsAsTimed).isChecked)
        assertTrue(view.find<RadioButton>(R.id.drawTimedEventAsMatched).isChecked)
        val colourGroup = view.find<RadioGroup>(R.id.timedTextColorRadio)
        assertEquals(View.VISIBLE, colourGroup.visibility)
        view.find<RadioButton>(R.id.drawTimedEventsAsAllDay).performClick()
        // Choosing all-day drawing hides the timed-text colour group (GONE, so it takes no space)
        // and stores the rects flag as true straight away.
        assertEquals(View.GONE, colourGroup.visibility)
        assertTrue(prefs().getBoolean("preferences_draw_non_allday_events_with_rects", false))
    }

    @Test
    fun textSizePageStoresOnlyTheUsersChange() {
        val (_, page) = show(EventTextSizeFragment()) { it.putInt("preferences_date_text_size", 20) }
        val view = page.requireView()
        val dateBar = view.find<SeekBar>(R.id.dateSeekBar)
        assertEquals(20, dateBar.progress)
        // The date bar starts at the stored 20 with a maximum of 30, and its label shows the same
        // number as text.
        assertEquals(30, dateBar.max)
        assertEquals("20", view.find<TextView>(R.id.dateSizeValue).text.toString())
        dateBar.progress = 25
        // Set from code: the label follows, the stored size does not.
        assertEquals("25", view.find<TextView>(R.id.dateSizeValue).text.toString())
        assertEquals(20, prefs().getInt("preferences_date_text_size", -1))
        // Calling the listener with fromUser set to true follows the path a drag takes; only that
        // path stores a size, here 17 under the event text size key.
        shadowOf(view.find<SeekBar>(R.id.titleSeekBar)).onSeekBarChangeListener
            .onProgressChanged(view.find(R.id.titleSeekBar), 17, true)
        assertEquals(17, prefs().getInt("preferences_event_text_size", -1))
    }

    @Test
    fun directionPageStartsFromTheStoredModeAndSendsTheChoice() {
        // A stored monthViewMode of 0 checks the vertical button. The model is fetched from the
        // activity's ViewModelProvider, so the checks see the instance scoped to that activity,
        // which the click on horizontal moves to 1.
        val (activity, page) = show(DirectionModeFragment()) { it.putInt("monthViewMode", 0) }
        val view = page.requireView()
        assertTrue(view.find<RadioButton>(R.id.vertical).isChecked)
        val model = ViewModelProvider(activity)[ViewModeViewModel::class.java]
        assertEquals(0, model.state.value.viewMode)
        view.find<RadioButton>(R.id.horizontal).performClick()
        assertEquals(1, model.state.value.viewMode)
    }

    @Test
    fun orderPageOpensThePrioritiesAndDefaultChoiceClearsThem() {
        testsupport.CalendarHost.install()
        // Any stored priority list, here "3,1", makes the page start with sortedByPriorities
        // checked.
        val (activity, page) = show(EventOrderFragment()) { it.putString("preferences_calendar_priorities", "3,1") }
        val view = page.requireView()
        assertTrue(view.find<RadioButton>(R.id.sortedByPriorities).isChecked)
        // Resumed with priorities chosen, the page opens the priority dialog (DispatchRunnable kind 2).
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("calendarPriorityFragment") != null)
        view.find<RadioButton>(R.id.sortedDefault).performClick()
        // Default order is stored as no priorities at all.
        assertFalse(prefs().contains("preferences_calendar_priorities"))
    }

    @Test
    fun widgetPageAsksTheLauncherToPinTheChosenWidget() {
        val (activity, page) = show(app.widget2.WidgetWizardFragment())
        val manager = android.appwidget.AppWidgetManager.getInstance(activity)
        // Set before the click, so the pin request made by the page is accepted.
        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        val month = android.content.ComponentName(activity, com.android.calendar.widget.CalendarMonthWidgetProvider4to4::class.java)
        // No month widget exists before the click; afterwards exactly one widget id is bound to
        // the month provider.
        assertEquals(0, manager.getAppWidgetIds(month).size)
        page.requireView().find<View>(com.jalvivex.calendarplus.integration.R.id.month_add_group).performClick()
        assertEquals(1, manager.getAppWidgetIds(month).size)
    }

    @Test
    fun settingsFollowEachChange() {
        val start = MonthByWeekDrawingSettings(false, Integer.MIN_VALUE, 13, 11, null, 5)
        // reduce returns the settings with the action applied: AllDayEventAction(true) turns on
        // rect drawing, and SetWordWrapOption(2) sets the word wrap option to 2.
        assertTrue(start.reduce(AllDayEventAction(true)).drawNonAllDayEventsWithRects)
        assertEquals(2, start.reduce(SetWordWrapOption(2)).wordWrapOption)
        // Older versions stored the word wrap option as a string.
        prefs().edit().putString("word_wrap_option", "4").commit()
        // Only the string "4" is stored, and it is read as the integer 4. With nothing else
        // stored, the loader gives date size 13, event size 11 and no rect drawing. Passing true
        // instead of false gives an event text size of 16.
        val read = MonthByWeekDrawingSettings.fromPreferences(prefs(), false)
        assertEquals(4, read.wordWrapOption)
        assertEquals(13, read.dateTextSize)
        assertEquals(11, read.eventTextSize)
        assertFalse(read.drawNonAllDayEventsWithRects)
        assertEquals(16, MonthByWeekDrawingSettings.fromPreferences(prefs(), true).eventTextSize)
    }
}
