/*
 * Tests the year view that the navigation drawer's Year item opens in CalendarPlusActivity.
 * openYear2031 sets the shared CalendarController date to a day in 2031 and opens the view, and
 * layOutPage measures the pager's current page so its month buttons and grid can be clicked or
 * drawn. One test follows the date through the header, a swipe and a month tap; the other checks
 * that weekday numbers in the dark theme contrast with the background.
 */
package app.yearview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.calendar.event.CalendarController;
import app.calendar.monthbyweek.WeekHeaderFragment;
import testsupport.CalendarHost;

/** The year view as the drawer's "Year" item opens it in the main screen. */
@RunWith(RobolectricTestRunner.class)
public class YearViewTest {

    /**
     * Runs before each test so the launched activities find the CalendarHost setup in place.
     */
    @Before
    public void installProvider() {
        CalendarHost.install();
    }

    /**
     * Stops Koin so the next test's Application can start it again.
     */
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void yearItemShowsTheSelectedYearASwipeMovesItAndAMonthTapGoesToIt() {
        Application application = RuntimeEnvironment.getApplication();
        CalendarPlusActivity activity = Robolectric.buildActivity(CalendarPlusActivity.class,
                application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())).setup().get();
        // The controller holds the app's selected date, which the year view, header and swipe all
        // read or move.
        CalendarController controller = CalendarController.getInstance(activity);
        WeekHeaderFragment year = openYear2031(activity);
        assertEquals(2031, year.adapter.years.get(year.yearPager.getCurrentItem()));
        // The opened year reaches the toolbar's header (update-title request 1024).
        assertEquals("2031", activity.headerView.getDate().getText().toString());
        // A swipe to the next year moves the app's date there too (the next view opens on it).
        year.yearPager.setCurrentItem(year.yearPager.getCurrentItem() + 1, false);
        // Idling delivers the page change, which updates the header and moves the controller's
        // date one year ahead.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2032", activity.headerView.getDate().getText().toString());
        assertEquals(2032, controller.getTime().get(Calendar.YEAR));

        // The page on screen holds the month buttons; June is the sixth.
        layOutPage(year).findViewById(mamboa.yearview.R.id.five).performClick();
        // Idling runs the month tap's date change before the controller is read.
        shadowOf(Looper.getMainLooper()).idle();

        Calendar moved = controller.getTime();
        assertEquals(2032, moved.get(Calendar.YEAR));
        assertEquals(Calendar.JUNE, moved.get(Calendar.MONTH));
        // A month tap selects the first day of that month in the year shown.
        assertEquals(1, moved.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void weekdayNumbersAreReadableInTheDarkTheme() {
        Application application = RuntimeEnvironment.getApplication();
        ActivityController<CalendarPlusActivity> launcher = Robolectric.buildActivity(CalendarPlusActivity.class,
                application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        // The dark theme General > App theme > Dark gives, on the launcher alone, so no other test's activity is recreated.
        launcher.get().getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        // Night mode is set on the delegate before setup, so the activity is created dark from the
        // start.
        launcher.setup();
        try {
            WeekHeaderFragment year = openYear2031(launcher.get());
            View grid = layOutPage(year).findViewById(mamboa.yearview.R.id.yearView);
            // The fragment view's background colour is the ground that contrast is measured
            // against.
            int ground = ((ColorDrawable) year.getView().getBackground()).getColor();
            Bitmap picture = Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888);
            // Filling with the ground first makes transparent pixels of the grid count as
            // background.
            picture.eraseColor(ground);
            grid.draw(new Canvas(picture));
            // January's Monday column (the second of seven, weeks from Sunday), under the month's name.
            double contrast = 0;
            // The scan covers rows 1/32 to 1/4 of the height and columns 1/21 to 2/21 of the
            // width; for a 1080 × 1920 grid that is x 51–101 and y 60–479.
            for (int y = grid.getHeight() / 32; y < grid.getHeight() / 4; y++) {
                for (int x = grid.getWidth() / 21; x < grid.getWidth() * 2 / 21; x++) {
                    // The highest contrast found against the ground is kept, so the
                    // strongest-drawn digit pixel decides the test.
                    contrast = Math.max(contrast, ColorUtils.calculateContrast(picture.getPixel(x, y), ground));
                }
            }
            // 4.5:1 is the usual minimum contrast for normal-size text.
            assertTrue("Monday numbers at " + contrast + ":1", contrast >= 4.5);
        } finally {
            // Destroying the launcher in finally ends the night-moded activity even when the
            // assert fails.
            launcher.destroy();
        }
    }

    /** Drawer > Year with 2031 the app's date. */
    private static WeekHeaderFragment openYear2031(CalendarPlusActivity activity) {
        CalendarController controller = CalendarController.getInstance(activity);
        Calendar selected = controller.getTime();
        // set changes only the date, so the time of day stays as it was.
        selected.set(2031, Calendar.MARCH, 10);
        controller.setTime(selected.getTimeInMillis());
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_year, 0);
        // Idling lets the drawer action's fragment transaction finish before main_pane is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (WeekHeaderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_pane);
    }

    /** The page on screen, laid out on a 1080x1920 screen. */
    private static View layOutPage(WeekHeaderFragment year) {
        // The pager's first child is the RecyclerView that holds its pages.
        RecyclerView pages = (RecyclerView) year.yearPager.getChildAt(0);
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Measuring and laying out at exactly 1080 × 1920 gives the pages a real size, so the
        // current page's holder exists and its views can be drawn and clicked.
        pages.layout(0, 0, 1080, 1920);
        return pages.findViewHolderForAdapterPosition(year.yearPager.getCurrentItem()).itemView;
    }
}
