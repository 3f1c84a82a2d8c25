package app.yearview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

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

import app.calendar.event.CalendarController;
import app.calendar.monthbyweek.WeekHeaderFragment;
import testsupport.CalendarHost;

/** The year view as the drawer's "Year" item opens it in the main screen. */
@RunWith(RobolectricTestRunner.class)
public class YearViewTest {

    @Before
    public void installProvider() {
        CalendarHost.install();
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void yearItemShowsTheSelectedYearASwipeMovesItAndAMonthTapGoesToIt() {
        Application application = RuntimeEnvironment.getApplication();
        CalendarPlusActivity activity = Robolectric.buildActivity(CalendarPlusActivity.class,
                application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())).setup().get();
        CalendarController controller = CalendarController.getInstance(activity);
        Calendar selected = controller.getTime();
        selected.set(2031, Calendar.MARCH, 10);
        controller.setTime(selected.getTimeInMillis());

        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_year, 0);
        shadowOf(Looper.getMainLooper()).idle();

        WeekHeaderFragment year = (WeekHeaderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_pane);
        assertEquals(2031, year.adapter.years.get(year.yearPager.getCurrentItem()));
        // The opened year reaches the toolbar's header (update-title request 1024).
        assertEquals("2031", activity.headerView.getDate().getText().toString());
        // A swipe to the next year moves the app's date there too (the next view opens on it).
        year.yearPager.setCurrentItem(year.yearPager.getCurrentItem() + 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2032", activity.headerView.getDate().getText().toString());
        assertEquals(2032, controller.getTime().get(Calendar.YEAR));

        // The page on screen holds the month buttons; June is the sixth.
        RecyclerView pages = (RecyclerView) year.yearPager.getChildAt(0);
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 1920);
        View page = pages.findViewHolderForAdapterPosition(year.yearPager.getCurrentItem()).itemView;
        page.findViewById(mamboa.yearview.R.id.five).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Calendar moved = controller.getTime();
        assertEquals(2032, moved.get(Calendar.YEAR));
        assertEquals(Calendar.JUNE, moved.get(Calendar.MONTH));
        assertEquals(1, moved.get(Calendar.DAY_OF_MONTH));
    }
}
