/*
 * Drives WizardActivity page by page with its next and skip buttons, idling the main looper after
 * each click so the page change or dialog has run. The "launchSource" extra decides the left
 * button's label. The first test picks vertical and one-line on the way and ends on the last of
 * six pages; it then reads the stored choices from the Koin-bound SharedPreferences and the
 * WizardDto in the result intent. The second test leaves through the skip confirmation and checks
 * that nothing was stored and the result is canceled.
 */
package com.jalvivex.widgets.presentation.activities

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.widget.RadioButton
import org.robolectric.RuntimeEnvironment
import calendar.settings.wizard.WizardDto
import com.jalvivex.core.presentation.ui.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The full-screen setup wizard as Settings starts it: page through, choose, "Done" stores the choices. */
@RunWith(RobolectricTestRunner::class)
class WizardActivityTest {

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    @Test
    fun pagingThroughAndDoneStoresTheChoices() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WizardActivity::class.java)
            .putExtra("launchSource", "fromPreferencesScreen")
        val controller = Robolectric.buildActivity(WizardActivity::class.java, intent).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        // Started from Settings, the left button leaves the wizard ("Exit", not "Skip").
        assertEquals(activity.getString(R.string.exit_setup_wizard), activity.skipButton.text.toString())
        // Six pages, so the last one is index 5, where the right button reads "Done".
        assertEquals(6, activity.pager.adapter!!.itemCount)

        // Page 1: month view direction.
        activity.findViewById<RadioButton>(R.id.vertical)!!.performClick()
        // One view id for each of pages 2 to 5; after this loop the pager is on page 5, index 4.
        val pageChecks = listOf(R.id.drawTimedEventsAsTimed, R.id.dateSeekBar, R.id.sortedDefault, R.id.auto)
        for (id in pageChecks) {
            activity.nextButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Each page shows its own views once it is turned to.
            assertTrue(activity.findViewById<android.view.View>(id) != null)
        }
        // Page 5: word wrapping.
        activity.findViewById<RadioButton>(R.id.oneLine)!!.performClick()
        // Moves from the word-wrap page to the last page.
        activity.nextButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Page 6: the widgets; the right button now finishes.
        assertEquals(5, activity.pager.currentItem)
        assertEquals(activity.getString(R.string.done_label), activity.nextButton.text.toString())
        activity.nextButton.performClick()

        // The SharedPreferences bound in Koin, read before tearDown stops Koin.
        val prefs: SharedPreferences = GlobalContext.get().get()
        // Vertical, picked on page 1, is stored as 0 for both monthViewMode and
        // customWeekViewMode; oneLine is stored as word_wrap_option 1.
        assertEquals(0, prefs.getInt("monthViewMode", -1))
        assertEquals(0, prefs.getInt("customWeekViewMode", -1))
        assertEquals(1, prefs.getInt("word_wrap_option", -1))
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The same choices come back in the result intent as a WizardDto under the "value" key.
        val dto = result.resultIntent.getParcelableExtra<WizardDto>("value")!!
        assertEquals(0, dto.viewDirection)
        assertEquals(1, dto.wordWrapOption)
    }

    @Test
    fun exitAsksThenLeavesWithoutStoringTheDirection() {
        // The lookup is lazy, so GlobalContext.get() runs only at the final assertion, after the
        // activity has been set up.
        val prefs: SharedPreferences by lazy { GlobalContext.get().get<SharedPreferences>() }
        val intent = Intent(RuntimeEnvironment.getApplication(), WizardActivity::class.java)
            .putExtra("launchSource", "fromMainScreen")
        val activity = Robolectric.buildActivity(WizardActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Started from elsewhere than Settings, the left button skips.
        assertEquals(activity.getString(R.string.skip_setup), activity.skipButton.text.toString())
        activity.findViewById<RadioButton>(R.id.vertical)!!.performClick()
        activity.skipButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The confirmation shown by the skip button; its positive button confirms leaving.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        // Although vertical was picked before leaving, no monthViewMode key is written.
        assertEquals(false, prefs.contains("monthViewMode"))
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
