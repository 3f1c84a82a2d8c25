/*
 * Drives the month view of CalendarPlusActivity under Robolectric with native graphics, so that
 * drawn pixels can be read back. One test builds a MonthAndCustomWeekView page directly and checks
 * its first week and its week numbers. The other tests write preferences first and then launch the
 * app. They walk the view tree for MonthByWeekView rows, draw each row into a bitmap and test
 * colours: today's highlight, which day columns carry the weekend colours, and text contrast in
 * the dark theme.
 */
package com.jalvivex.vera.calendarplus.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity;
import com.jalvivex.vera.calendarplus.library.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.calendar.event.PreferenceDefaults;
import preferences.CalendarPreferences;
import testsupport.CalendarHost;

/** A month page of week rows, as the month view builds it, with the week-number option on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MonthAndCustomWeekViewTest {

    /**
     * Installed before each test, ahead of any activity being built.
     */
    @Before
    public void installProvider() {
        CalendarHost.install();
    }

    /**
     * Stops the Koin context that the activity launch leaves running, so the next test can start
     * it again.
     */
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void monthPageStartsAtTheWeekOfTheFirstAndShowsWeekNumbers() {
        Application application = RuntimeEnvironment.getApplication();
        CalendarPlusActivity activity = Robolectric.buildActivity(CalendarPlusActivity.class,
                application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())).setup().get();
        // Written before the page is made, so its week rows come out with the week-number view
        // visible.
        PreferenceDefaults.getSharedPreferences(activity).edit().putBoolean("preferences_show_week_num", true).commit();

        // The 6 matches the six week rows counted below.
        MonthAndCustomWeekView page = new MonthAndCustomWeekView(activity, 6);
        // The day is set in the app's own time zone, so midnight of 10 March is that date for the
        // page.
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone(CalendarPreferences.getTimeZone(activity, null)));
        day.clear();
        day.set(2031, Calendar.MARCH, 10);
        // Any day of March gives the same page, which begins at the start of the week holding the
        // 1st.
        page.setTimeInMillis(day.getTimeInMillis());
        // An empty list, because only the grid is checked here and no events.
        page.refreshEvents(new ArrayList());

        // Six week rows and the dummy view; 1 March 2031 is a Saturday, so the page starts on
        // Sunday 23 February.
        assertEquals(7, page.getChildCount());
        // The reused Calendar keeps the page's zone, so the month and day are read back in it.
        day.setTimeInMillis(page.getStartTimeInFirstWeek());
        assertEquals(Calendar.FEBRUARY, day.get(Calendar.MONTH));
        assertEquals(23, day.get(Calendar.DAY_OF_MONTH));
        ViewGroup firstRow = (ViewGroup) page.getChildAt(0);
        assertEquals(View.VISIBLE, firstRow.findViewById(R.id.week_number).getVisibility());

        // A full measure, layout and draw at 1080 x 1500 runs before the week number is read.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1500);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1500, Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        // Week 9 of 2031 (weeks from Sunday) is the first row's number.
        assertEquals(9, ((WeekView) firstRow.getChildAt(0)).getWeekNumber(page.getStartTimeInFirstWeek()));
    }

    @Test
    public void todayIsDrawnInTheTodayHighlightColourOfTheViewSettings() {
        Application application = RuntimeEnvironment.getApplication();
        // Colors and display > Today highlight color, as its picker stores it.
        application.getSharedPreferences("com.jalvivex.vera.calendarplus.preferences", 0).edit()
                .putInt("preferences_today_highlight_color", 0xffcc0099).commit();
        CalendarPlusActivity activity = Robolectric.buildActivity(CalendarPlusActivity.class,
                application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())).setup().get();
        // Runs the work that the launch posted to the main looper, so the rows have a size before
        // they are drawn.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        boolean drawn = false;
        for (Bitmap picture : drawnRows(activity)) {
            // One bitmap holding the colour is enough; |= keeps an earlier match.
            drawn |= testsupport.BitmapsKt.hasColor(picture, 0xffcc0099);
        }
        org.junit.Assert.assertTrue(drawn);
    }

    @Test
    public void weekendColoursStayOnSaturdayAndSundayInWeeksFromMonday() {
        Application application = RuntimeEnvironment.getApplication();
        // General > First day of week > Monday, with Saturdays highlighted as well as Sundays.
        application.getSharedPreferences("com.jalvivex.vera.calendarplus.preferences", 0).edit()
                .putInt("firstDayOfWeek", Calendar.MONDAY).putBoolean("preferences_highlight_saturdays", true).commit();
        CalendarPlusActivity activity = Robolectric.buildActivity(CalendarPlusActivity.class,
                application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())).setup().get();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        // The columns of the Saturday blue and the Sunday red, of the seven from Monday.
        java.util.TreeSet<Integer> blue = new java.util.TreeSet<>(), red = new java.util.TreeSet<>();
        for (Bitmap picture : drawnRows(activity)) {
            // Every pixel is scanned, and only exact colour matches count.
            for (int x = 0; x < picture.getWidth(); x++) {
                for (int y = 0; y < picture.getHeight(); y++) {
                    int pixel = picture.getPixel(x, y);
                    // x * 7 / width turns a pixel column into a day index from 0 to 6; for a
                    // 700-pixel row, x = 550 gives 5, the sixth day, which is Saturday when weeks
                    // start on Monday.
                    if (pixel == 0xFF1976D2) blue.add(x * 7 / picture.getWidth());
                    if (pixel == 0xFFD32F2F) red.add(x * 7 / picture.getWidth());
                }
            }
        }
        // The set's text shows that each colour fell in exactly one column: index 5 for blue and 6
        // for red.
        assertEquals("[5]", blue.toString());
        assertEquals("[6]", red.toString());
    }

    @Test
    public void darkThemeDrawsDarkCellsUnderReadableNumbers() {
        // The finally block puts the shared CalendarSettings fields back to light-mode values,
        // because that singleton outlives this test.
        try {
            Application application = RuntimeEnvironment.getApplication();
            // Built without setup, so the text size and night mode are in place before the
            // activity is created.
            org.robolectric.android.controller.ActivityController<CalendarPlusActivity> launcher = Robolectric.buildActivity(CalendarPlusActivity.class,
                    application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
            // Day numbers at 24sp, so their strokes cover whole pixels whatever today's date.
            application.getSharedPreferences("com.jalvivex.vera.calendarplus.preferences", 0).edit()
                    .putInt("preferences_date_text_size", 24).commit();
            // The launcher in the dark theme, as General > App theme > Dark gives it (GeneralScreenRowsTest picks it).
            launcher.get().getDelegate().setLocalNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES);
            CalendarPlusActivity activity = launcher.setup().get();
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            // Counts how many pixels, over all drawn rows, carry each colour.
            java.util.HashMap<Integer, Integer> counts = new java.util.HashMap<>();
            for (Bitmap picture : drawnRows(activity)) {
                for (int x = 0; x < picture.getWidth(); x++) {
                    for (int y = 0; y < picture.getHeight(); y++) {
                        counts.merge(picture.getPixel(x, y), 1, Integer::sum);
                    }
                }
            }
            // The two commonest shades: this month's cells, then other months'; the numbers on them
            // are in the dark theme's text colour, #E6E1E5.
            ArrayList<Integer> shades = new ArrayList<>(counts.keySet());
            // Sorts colours by count, commonest first; the subtraction cannot overflow, since
            // counts are pixel totals.
            shades.sort((a, b) -> counts.get(b) - counts.get(a));
            // Each of the two commonest shades must give the text colour a contrast ratio of at
            // least 4.5 to 1.
            for (int shade : shades.subList(0, 2)) {
                double contrast = androidx.core.graphics.ColorUtils.calculateContrast(0xFFE6E1E5, shade);
                org.junit.Assert.assertTrue(Integer.toHexString(shade) + ": " + contrast, contrast >= 4.5);
            }
            org.junit.Assert.assertNotEquals(shades.get(0), shades.get(1));
            // Today's number in WeekView's colour for dark mode.
            org.junit.Assert.assertTrue(counts.containsKey(0xFF1F1B16));
        } finally {
            settings.CalendarSettings.getInstance().darkMode = false;
            settings.CalendarSettings.getInstance().defaultPrimaryBg = -1;
            settings.CalendarSettings.getInstance().defaultSecondaryBg = -1118482;
        }
    }

    /** The launcher's week rows on screen, each drawn into a picture of its size. */
    private static ArrayList<Bitmap> drawnRows(CalendarPlusActivity activity) {
        // Collects the rows depth first from the decor view, then draws each one into a bitmap of
        // its own size.
        ArrayList<MonthByWeekView> rows = new ArrayList<>();
        monthRows(activity.getWindow().getDecorView(), rows);
        ArrayList<Bitmap> pictures = new ArrayList<>();
        for (MonthByWeekView row : rows) {
            // Rows not yet laid out have zero size, and Bitmap.createBitmap rejects a zero width
            // or height, so those rows are skipped.
            if (row.getWidth() > 0 && row.getHeight() > 0) {
                Bitmap picture = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
                row.draw(new Canvas(picture));
                pictures.add(picture);
            }
        }
        return pictures;
    }

    /**
     * Recurses through ViewGroups; a MonthByWeekView is added and its own children are not
     * searched.
     */
    private static void monthRows(View view, ArrayList<MonthByWeekView> rows) {
        if (view instanceof MonthByWeekView) {
            rows.add((MonthByWeekView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                monthRows(((ViewGroup) view).getChildAt(i), rows);
            }
        }
    }
}
