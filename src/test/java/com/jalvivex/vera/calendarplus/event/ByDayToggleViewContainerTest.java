/*
 * Builds the weekday toggle row in a bare Robolectric activity and checks that a click flips the
 * clicked toggle's checked field each time, leaving its neighbour unchanged.
 */
package com.jalvivex.vera.calendarplus.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The weekday row's toggles flip on each tap (ActionClickListener kind 3), each on its own. */
@RunWith(RobolectricTestRunner.class)
public class ByDayToggleViewContainerTest {

    /**
     * Stops the Koin context that the activity start leaves running, so the next test can start it
     * again.
     */
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void tapFlipsOnlyTheTappedDay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Made in code with no attribute set; the row must hold seven toggles right after
        // construction.
        ByDayToggleViewContainer row = new ByDayToggleViewContainer(activity, null, 0);
        assertEquals(7, row.getChildCount());
        ByDayToggleView monday = (ByDayToggleView) row.getChildAt(0);
        ByDayToggleView tuesday = (ByDayToggleView) row.getChildAt(1);

        monday.performClick();
        assertTrue(monday.checked);
        assertFalse(tuesday.checked);

        monday.performClick();
        assertFalse(monday.checked);
    }
}
