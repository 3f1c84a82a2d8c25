package com.jalvivex.vera.calendarplus.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.calendar.event.CalendarController;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A long press on the day / week view selects a slot for a new event: in the hour grid the hour
 * touched, in the all-day row the whole day; the new event lasts the "default_duration" setting.
 */
@RunWith(RobolectricTestRunner.class)
public class DayAndWeekViewSelectionTest {
    private static final String ZONE = "UTC";
    private TimeZone savedZone;
    private DayAndWeekView view;

    @Before
    public void setUp() {
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(ZONE));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new DayAndWeekView(activity, CalendarController.getInstance(activity), 7, ZONE);
        view.updateTime(at(16, 0));
        view.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 700, 1200);
    }

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
        TimeZone.setDefault(savedZone);
    }

    private static long at(int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2031, Calendar.MARCH, day, hour, 0);
        return calendar.getTimeInMillis();
    }

    private void longPress(float x, float y) {
        long down = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        long up = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void longPressSelectsTheHourOrTheWholeDay() {
        float dayColumn = view.hourLabelWidth + 2.5f * view.getDayWidth(); // Tuesday 18 March
        // Three and a half hours down the grid: the 03:00 slot.
        longPress(dayColumn, view.getGridTop() + 3.5f * view.hourHeight);
        assertFalse(view.selectionAllday);
        assertEquals(at(18, 3), view.selectedTimeInMillis);

        longPress(dayColumn, view.headerHeight / 2f);
        assertTrue(view.selectionAllday);
        assertEquals(at(18, 0), view.selectedTimeInMillis);

        assertEquals(60 * 60_000L, DayAndWeekView.getSelectionDuration(view));
        SharedPreferences preferences = KoinJavaComponent.get(SharedPreferences.class);
        preferences.edit().putInt("default_duration", 90).apply();
        assertEquals(90 * 60_000L, DayAndWeekView.getSelectionDuration(view));
    }
}
