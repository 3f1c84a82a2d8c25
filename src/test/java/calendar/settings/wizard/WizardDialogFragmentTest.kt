/*
 * Checks the bottom-sheet wizard from start to finish under Robolectric. It shows the sheet in a
 * bare FragmentActivity and checks that the pager has four pages. It then clicks a first-page
 * choice and reads the stored boolean back from the SharedPreferences in Koin. Last, it presses
 * Next until the sheet closes. Koin's global context is stopped after each test, so every test
 * starts with a fresh container.
 */
package calendar.settings.wizard

import android.content.SharedPreferences
import android.os.Looper
import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.jalvivex.core.presentation.ui.R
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

/** The bottom-sheet display wizard: it shows its four pages and a choice is stored at once. */
@RunWith(RobolectricTestRunner::class)
class WizardDialogFragmentTest {

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    @Test
    fun sheetShowsThePagesAndStoresAChoice() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // setTheme is called on the activity before setup(), so the theme is already in place when
        // the activity and the sheet inflate their views.
        controller.get().setTheme(com.jalvivex.calendarplus.integration.R.style.AppTheme_NoActionBar)
        val activity = controller.setup().get()
        val wizard = WizardDialogFragment()
        wizard.show(activity.supportFragmentManager, "wizard")
        // show() commits its transaction asynchronously; idling the main looper runs it, so the
        // dialog and the binding exist for the checks below.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(wizard.dialog!!.isShowing)
        val pager = wizard.binding!!.viewPager as ViewPager2
        assertEquals(4, pager.adapter!!.itemCount)

        // First page: how timed events are drawn.
        val sheet = wizard.requireView()
        sheet.findViewById<RadioButton>(R.id.drawTimedEventsAsAllDay)!!.performClick()
        // The check reads through the SharedPreferences that Koin provides, so it passes only if
        // the page wrote its choice to that instance.
        val prefs: SharedPreferences = GlobalContext.get().get()
        assertTrue(prefs.getBoolean("preferences_draw_non_allday_events_with_rects", false))

        // "Next" turns the pages; on the last one it closes the sheet.
        repeat(3) {
            wizard.binding!!.nextButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Three Next presses move from page 0 to page 3, the last of the four pages; the fourth
        // press below closes the sheet instead of turning a page.
        assertEquals(3, pager.currentItem)
        wizard.binding!!.nextButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(wizard.isAdded)
    }
}
