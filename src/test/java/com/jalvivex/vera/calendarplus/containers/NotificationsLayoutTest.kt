package com.jalvivex.vera.calendarplus.containers

import android.app.Activity
import android.view.View
import com.jalvivex.calendarplus.integration.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The reminder rows view starts with one row, which stands for the first reminder time; the row's
 * delete button takes it away. (Its spinner's listener sets the picked position again, which
 * Robolectric's AbsSpinner shadow reports again at once, so picking is not driven here.)
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsLayoutTest {
    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    @Test
    fun firstRowStandsForTheFirstReminderTimeAndDeleteRemovesIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = NotificationsLayout(activity, null)
        activity.setContentView(layout)
        val first = activity.resources.getIntArray(R.array.preferences_default_reminder_values)[0]
        assertEquals(listOf(first), layout.noficationTimes.toList())

        layout.getChildAt(0).findViewById<View>(R.id.delete)!!.performClick()
        assertEquals(0, layout.childCount)
        assertEquals(0, layout.noficationTimes.size)
    }
}
