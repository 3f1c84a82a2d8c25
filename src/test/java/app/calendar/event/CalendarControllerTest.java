/*
 * The test gets the controller for the Robolectric application and registers stub handlers on it.
 * It sends requests and then checks three things: which handlers recorded a delivery, the
 * controller's time, and the next activity the shadow application records as started. Each stub
 * reports its mask through getEventId and appends every EventController it receives to a list that
 * the test inspects afterwards. The global Koin context is stopped after each test, so it does not
 * carry into the next test's application.
 */
package app.calendar.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules of the controller the main screen and its views talk through: a request reaches only
 * the handlers whose mask has its type, a go-to moves the shared time, and a create request no
 * handler takes opens the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarControllerTest {

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * getEventId returns the mask, so the controller's type check reads it from here. Each
     * delivered EventController is kept in seen, which lets a test count deliveries and read the
     * fields the controller filled in.
     */
    private static EventChangeListener handler(long mask, List<EventController> seen) {
        return new EventChangeListener() {
            @Override
            public long getEventId() {
                return mask;
            }

            @Override
            public void onEventChanged(EventController info) {
                seen.add(info);
            }
        };
    }

    @Test
    public void goToMovesTheTimeAndReachesOnlyMatchingHandlers() {
        Application application = RuntimeEnvironment.getApplication();
        CalendarController controller = CalendarController.getInstance(application);
        List<EventController> views = new ArrayList<>();
        List<EventController> titles = new ArrayList<>();
        // 32 | 128 = 160 shares bit 32 with the request sent below. 32 & 1024 = 0, so the second
        // handler should receive nothing.
        controller.registerEventHandler(1, handler(32L | 128L, views));
        controller.registerEventHandler(2, handler(1024L, titles));

        Calendar day = Calendar.getInstance();
        // Clearing first zeroes the seconds and milliseconds, so the millisecond comparison
        // against the controller's time is exact.
        day.clear();
        day.set(2030, Calendar.JULY, 4, 12, 0);
        // The trailing 5 should come back as viewType on the EventController delivered to the
        // matching handler.
        controller.sendEvent(this, 32L, day, day, -1L, 5);

        assertEquals(day.getTimeInMillis(), controller.getTime().getTimeInMillis());
        assertEquals(1, views.size());
        assertEquals(5, views.get(0).viewType);
        assertTrue(titles.isEmpty());
        // A handled request starts no screen.
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    @Test
    public void unhandledCreateOpensTheEditorWithTheTimes() {
        Application application = RuntimeEnvironment.getApplication();
        CalendarController controller = CalendarController.getInstance(application);
        // No handler is registered in this test. The start and end, 1000000 and 4600000 ms, one
        // hour apart, must arrive unchanged as the beginTime and endTime extras.
        controller.sendEventRelatedEvent(this, 1L, -1L, 1000000L, 4600000L, 16L, -1L);

        Intent editor = shadowOf(application).getNextStartedActivity();
        assertEquals("com.android.calendar.event.EditEventActivity", editor.getComponent().getClassName());
        assertEquals(Intent.ACTION_INSERT, editor.getAction());
        assertEquals(1000000L, editor.getLongExtra("beginTime", 0L));
        assertEquals(4600000L, editor.getLongExtra("endTime", 0L));
        // Flag 16 of extraLong marks an all-day request.
        assertTrue(editor.getBooleanExtra("allDay", false));
    }
}
