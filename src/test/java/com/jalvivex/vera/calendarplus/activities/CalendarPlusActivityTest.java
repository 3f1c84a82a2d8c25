/*
 * Robolectric tests that start CalendarPlusActivity from the launcher intent or from a widget's
 * VIEW intent. They drive it through its drawer menu, toolbar items, floating button, dialogs and
 * accelerometer, then check the fragment in main_pane, the header text, the started intents, the
 * stored preferences and the calendar provider's rows. Each test begins with CalendarHost.install
 * and ends by stopping the global Koin context, whose SharedPreferences several tests read or
 * write. The static helpers find what the screen shows: drawnTitles walks the view tree,
 * monthTitles polls it until asynchronous loads land, drawerRow finds a calendar row in the
 * drawer's submenus, and id resolves view ids by name. Tests that change the home time zone set it
 * back to auto in a finally block.
 */
package com.jalvivex.vera.calendarplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.content.ContentValues;
import androidx.appcompat.app.AlertDialog;
import org.robolectric.shadows.ShadowDialog;
import app.calendar.monthbyweek.CalendarListAdapter;

import com.google.android.material.navigation.NavigationView;
import com.jalvivex.calendarplus.integration.R;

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

import app.calendar.monthbyweek.DayWeekFragment;
import app.calendar.monthbyweek.MonthByWeekFragment;
import app.calendar2.EventInstanceView;
import com.jalvivex.vera.calendarplus.view.MonthByWeekView;
import testsupport.CalendarHost;

/**
 * The main screen as the launcher and the widgets start it: the drawer's items, and a widget's
 * VIEW intent with a time.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarPlusActivityTest {

    @Before
    public void installProvider() {
        CalendarHost.install();
    }

    @After
    public void stopKoin() {
        // Stops the global Koin context that the tests' KoinJavaComponent lookups read through, so
        // it does not carry over into the next test.
        GlobalContext.INSTANCE.stopKoin();
    }

    private static CalendarPlusActivity start(Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so the returned activity is
        // already on screen with its options menu and drawer built.
        return Robolectric.buildActivity(CalendarPlusActivity.class, intent).setup().get();
    }

    private static Menu drawerMenu(CalendarPlusActivity activity) {
        // The drawer's items live in the NavigationView's menu, so performIdentifierAction on this
        // menu acts like tapping a drawer row.
        return ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu();
    }

    /** The titles that the month rows in the view tree draw. */
    private static void drawnTitles(View view, java.util.List<String> titles) {
        // A MonthByWeekView without a renderer fails this test and falls to the ViewGroup branch,
        // so only views that have a renderer add titles.
        if (view instanceof MonthByWeekView && ((MonthByWeekView) view).getRenderer() != null) {
            // The renderer's events come back as plain Objects, so each one is cast to
            // EventInstanceView to read its title.
            for (Object event : ((MonthByWeekView) view).getRenderer().events) {
                titles.add(((EventInstanceView) event).getTitle());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Recurses depth first through every child, appending to the one shared list.
                drawnTitles(((ViewGroup) view).getChildAt(i), titles);
            }
        }
    }

    @Test
    public void launcherOpensTheMonthGridWithTheProviderEvents() throws InterruptedException {
        long personal = CalendarHost.addLocalCalendar("Personal");
        // An hour-long event that starts now, so it falls in the current month's grid.
        CalendarHost.addEvent(personal, "Dentist", System.currentTimeMillis(), System.currentTimeMillis() + 3_600_000L);
        Application application = RuntimeEnvironment.getApplication();
        CalendarPlusActivity activity = start(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_pane) instanceof MonthByWeekFragment);
        assertTrue(drawerMenu(activity).findItem(R.id.nav_month).isChecked());
        java.util.List<String> titles = new java.util.ArrayList<>();
        // Polls up to 200 times with a 20 ms sleep, about four seconds in all. It clears and
        // collects again each round, so titles holds only the latest drawing, and it stops as soon
        // as Dentist appears.
        for (int i = 0; i < 200 && !titles.contains("Dentist"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            titles.clear();
            drawnTitles(activity.getWindow().getDecorView(), titles);
        }
        assertTrue(titles.contains("Dentist"));
    }

    /** Frames for the drawer's slide: DrawerLayout moves it in computeScroll, which a draw calls. */
    private static void settle(androidx.drawerlayout.widget.DrawerLayout drawer) {
        // Sixty steps of 16 ms, close to one second at 60 frames a second, give the slide time to
        // finish.
        for (int i = 0; i < 60; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
    }

    @Test
    public void toolbarDrawerIconOpensAndClosesTheDrawer() {
        Application application = RuntimeEnvironment.getApplication();
        CalendarPlusActivity activity = start(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        androidx.drawerlayout.widget.DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        java.util.ArrayList<View> icons = new java.util.ArrayList<>();
        // The toggle's button is found by its content description, the R.string.open text; exactly
        // one view in the toolbar must carry it.
        activity.findViewById(R.id.toolbar).findViewsWithText(icons, activity.getString(R.string.open), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, icons.size());

        icons.get(0).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(android.view.Gravity.START));
        // Fully open, the arrow must be flipped with its progress at exactly 1.
        assertTrue(activity.drawerToggle.getDrawerArrow().flipped);
        assertEquals(1f, activity.drawerToggle.getDrawerArrow().getProgress(), 0f);

        icons.get(0).performClick();
        settle(drawer);
        // isDrawerVisible rather than isDrawerOpen, so a drawer that is only partly closed still
        // fails.
        assertTrue(!drawer.isDrawerVisible(android.view.Gravity.START));
        assertEquals(0f, activity.drawerToggle.getDrawerArrow().getProgress(), 0f);
    }

    @Test
    public void drawerItemsOpenSettingsAndAbout() {
        Application application = RuntimeEnvironment.getApplication();
        CalendarPlusActivity activity = start(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));

        drawerMenu(activity).performIdentifierAction(R.id.nav_settings, 0);
        // getNextStartedActivity takes the intent off the shadow's queue, so the second call sees
        // only the About intent.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.jalvivex.vera.calendarplus.activities.PreferencesActivity", settings.getComponent().getClassName());

        drawerMenu(activity).performIdentifierAction(R.id.nav_about, 0);
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.jalvivex.vera.calendarplus.activities.InfoActivity", about.getComponent().getClassName());
    }

    @Test
    public void drawerViewItemsSwitchTheMainPane() {
        Application application = RuntimeEnvironment.getApplication();
        CalendarPlusActivity activity = start(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));

        drawerMenu(activity).performIdentifierAction(R.id.nav_week, 0);
        shadowOf(Looper.getMainLooper()).idle();
        DayWeekFragment week = (DayWeekFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_pane);
        // A viewDays of 7 marks the week layout; the day item below must give 1.
        assertEquals(7, week.viewDays);
        assertTrue(drawerMenu(activity).findItem(R.id.nav_week).isChecked());
        // Two weeks swiped forward: the + button opens a new event on the shown week's first day.
        week.viewPager.setCurrentItem(week.viewPager.getCurrentItem() + 2, false);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.floating_action_button).performClick();
        // The shown page's time is read in the activity's own zone. begin is cloned from it, so
        // both days of the year are counted in the same zone.
        Calendar shown = Calendar.getInstance(TimeZone.getTimeZone(activity.timezone));
        shown.setTimeInMillis(week.adapter.getTimeForPosition(week.viewPager.getCurrentItem()));
        Calendar begin = (Calendar) shown.clone();
        begin.setTimeInMillis(shadowOf(activity).getNextStartedActivity().getLongExtra("beginTime", 0L));
        // Only the day is compared, so the test does not fix which hour the new event starts at.
        assertEquals(shown.get(Calendar.DAY_OF_YEAR), begin.get(Calendar.DAY_OF_YEAR));

        drawerMenu(activity).performIdentifierAction(R.id.nav_day, 0);
        shadowOf(Looper.getMainLooper()).idle();
        DayWeekFragment day = (DayWeekFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_pane);
        assertEquals(1, day.viewDays);
        // The day view opens on that day too.
        assertEquals(shown.getTimeInMillis(), day.adapter.getTimeForPosition(day.viewPager.getCurrentItem()));
    }

    @Test
    public void aResumedLauncherTakesTheHomeZoneChosenInSettings() {
        Application application = RuntimeEnvironment.getApplication();
        // The controller is kept, unlike in start(), so the test can pause and resume the same
        // activity.
        org.robolectric.android.controller.ActivityController<CalendarPlusActivity> launcher = Robolectric.buildActivity(
                CalendarPlusActivity.class, application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())).setup();
        // Waits until HomeTimeZone reports no query in progress before the zone is changed below.
        testsupport.WaitsKt.waitUntil(() -> !app.calendar4.HomeTimeZone.queryInProgress);
        // Drawer > Settings; General > Home time zone, on and Tokyo; back to the launcher; Today.
        drawerMenu(launcher.get()).performIdentifierAction(R.id.nav_settings, 0);
        // Pausing, changing the zone and resuming stands for leaving to settings and coming back.
        // The resumed activity must show the new zone in its timezone field.
        launcher.pause();
        app.calendar4.HomeTimeZone.setHomeTimeZone(launcher.get(), "Asia/Tokyo");
        launcher.resume();
        try {
            assertEquals("Asia/Tokyo", launcher.get().timezone);
            // Today's header reads the home zone's date.
            launcher.get().goToToday();
            shadowOf(Looper.getMainLooper()).idle();
            // As a new launcher reads it.
            assertEquals(start(launcher.getIntent()).headerView.getDate().getText().toString(),
                    launcher.get().headerView.getDate().getText().toString());
        } finally {
            // Puts the zone back to auto even when an assertion above fails.
            app.calendar4.HomeTimeZone.setHomeTimeZone(launcher.get(), "auto");
        }
    }

    @Test
    public void todayButtonShowsTodaysDayOfTheMonthUnlessTheCalendarIconIsPicked() {
        Application application = RuntimeEnvironment.getApplication();
        org.robolectric.android.controller.ActivityController<CalendarPlusActivity> launcher = Robolectric.buildActivity(
                CalendarPlusActivity.class, application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())).setup();
        testsupport.WaitsKt.waitUntil(() -> !app.calendar4.HomeTimeZone.queryInProgress);
        try {
            // "Today's date" (the default): the day of the month on the calendar icon, and the next day's
            // once the launcher is shown again on it (the home zone moved from UTC-11 to UTC+14: 25 hours on).
            for (String zone : new String[]{"Pacific/Pago_Pago", "Pacific/Kiritimati"}) {
                launcher.pause();
                app.calendar4.HomeTimeZone.setHomeTimeZone(launcher.get(), zone);
                launcher.resume();
                shadowOf(Looper.getMainLooper()).idle();
                // The Today item's icon is a LayerDrawable, and its layer 1 is the
                // TodayIconDrawable that holds the day's text.
                android.graphics.drawable.LayerDrawable icon = (android.graphics.drawable.LayerDrawable) launcher.get().optionsMenu.findItem(R.id.action_today).getIcon();
                // The expected day comes from a Calendar in the zone just set. For example, the
                // same instant can be the 5th in Pago Pago and the 6th in Kiritimati.
                assertEquals(String.valueOf(Calendar.getInstance(TimeZone.getTimeZone(zone)).get(Calendar.DAY_OF_MONTH)),
                        ((app.calendar.event.TodayIconDrawable) icon.getDrawable(1)).text);
            }
            // Drawer > Settings > General > Today icon > Calendar icon, then back: the plain icon.
            drawerMenu(launcher.get()).performIdentifierAction(R.id.nav_settings, 0);
            launcher.pause();
            // Robolectric does not start the next activity by itself, so the intent the drawer
            // item started is built into a PreferencesActivity here.
            PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class, shadowOf(launcher.get()).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ((androidx.preference.PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.main_frame)).findPreference("general").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((androidx.preference.PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.main_frame)).findPreference("preferences_today_icon").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
            launcher.resume();
            shadowOf(Looper.getMainLooper()).idle();
            // With that choice the icon must no longer be a LayerDrawable, so it has no day layer.
            assertTrue(!(launcher.get().optionsMenu.findItem(R.id.action_today).getIcon() instanceof android.graphics.drawable.LayerDrawable));
        } finally {
            app.calendar4.HomeTimeZone.setHomeTimeZone(launcher.get(), "auto");
        }
    }

    /** In the dark theme (General > App theme > Dark; here the launcher's own night mode) the Today button's page and day read on the toolbar. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void todayButtonReadsOnTheDarkToolbar() {
        Application application = RuntimeEnvironment.getApplication();
        org.robolectric.android.controller.ActivityController<CalendarPlusActivity> launcher = Robolectric.buildActivity(
                CalendarPlusActivity.class, application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        // Night mode is set on the delegate before setup, so the activity is created with the dark
        // resources from the start.
        launcher.get().getDelegate().setLocalNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES);
        launcher.setup();
        try {
            View root = launcher.get().getWindow().getDecorView();
            // The whole window is drawn into a bitmap, so the toolbar's colour is read as actually
            // drawn, from theme and layout together.
            android.graphics.Bitmap screen = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(screen));
            int[] at = new int[2];
            View toolbar = launcher.get().findViewById(R.id.toolbar);
            toolbar.getLocationInWindow(at);
            // A pixel one in from the toolbar's left edge and two above its bottom edge, inside
            // the bar, is taken as the bar's background colour.
            int bar = screen.getPixel(at[0] + 1, at[1] + toolbar.getHeight() - 2);
            // The calendar page (layer 0) as icons need, 3:1; the day (layer 1) as text, 4.5:1.
            android.graphics.drawable.LayerDrawable icon = (android.graphics.drawable.LayerDrawable) launcher.get().optionsMenu.findItem(R.id.action_today).getIcon();
            for (int layer = 0; layer < 2; layer++) {
                // Each layer is drawn alone on a 72 by 72 square filled with the bar colour.
                // Pixels the layer leaves untouched give a contrast of 1, so only the layer's own
                // pixels can raise the maximum.
                android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(72, 72, android.graphics.Bitmap.Config.ARGB_8888);
                picture.eraseColor(bar);
                icon.getDrawable(layer).setBounds(0, 0, 72, 72);
                icon.getDrawable(layer).draw(new android.graphics.Canvas(picture));
                double contrast = 0;
                for (int x = 0; x < 72; x++) {
                    for (int y = 0; y < 72; y++) {
                        contrast = Math.max(contrast, androidx.core.graphics.ColorUtils.calculateContrast(picture.getPixel(x, y), bar));
                    }
                }
                // The highest contrast anywhere in the layer is checked, not an average, so one
                // drawn part that reaches the limit is enough.
                assertTrue("layer " + layer + " at " + contrast + ":1", contrast >= (layer == 0 ? 3 : 4.5));
            }
        } finally {
            // destroy runs in finally, so the activity built by this controller is torn down even
            // when an assertion fails.
            launcher.destroy();
        }
    }

    @Test
    public void choosingTheCustomLengthReshowsTheCustomView() {
        Application application = RuntimeEnvironment.getApplication();
        CalendarPlusActivity activity = start(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        // This first nav_custom call puts the custom view in the main pane, so the second call
        // finds it already shown.
        drawerMenu(activity).performIdentifierAction(R.id.nav_custom, 0);
        // Custom again, while it is shown, offers its nine lengths with the shown one (2 weeks) checked.
        drawerMenu(activity).performIdentifierAction(R.id.nav_custom, 0);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView lengths = chooser.getListView();
        assertEquals(9, lengths.getAdapter().getCount());
        // Item 6 must read "2 weeks" and be the checked row, so the checked position follows the
        // stored length.
        assertEquals("2 weeks", lengths.getAdapter().getItem(6).toString());
        assertEquals(6, lengths.getCheckedItemPosition());

        // Position 7 of the nine lengths is 3 weeks: a grid of 3-week pages.
        shadowOf(lengths).performItemClick(7);
        shadowOf(Looper.getMainLooper()).idle();
        // The 3-week choice must store 21 under preference_customViewType, and the grid fragment
        // must then report 3 weeks per page.
        assertEquals(21, activity.getAppPreferences().getInt("preference_customViewType", 0));
        MonthByWeekFragment weeks = (MonthByWeekFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_pane);
        assertEquals(3, weeks.getViewWeeks());
        // A go-to from the first page (Monday 03/17/2031, picked in UTC) moves the header's range to the picked week's page.
        com.jalvivex.vera.calendarplus.view.HeaderView header = activity.headerView;
        // The listener is built directly and given the picked instant in milliseconds, as the date
        // picker's OK would pass it.
        new app.calendar.ui2.DatePickerDateListener(activity).onPositiveButtonClick(1931472000000L);
        shadowOf(Looper.getMainLooper()).idle();
        // Three weeks, from Sunday Mar 16 to Saturday Apr 5 (16 days of March plus 5 of April
        // makes 21), joined by thin spaces around an en dash.
        assertEquals("Mar 16\u2009\u2013\u2009Apr 5", header.getDate().getText().toString());
        // A swipe to the next page moves the header's range with it.
        String first = header.getDate().getText().toString();
        androidx.viewpager2.widget.ViewPager2 pager = weeks.getView().findViewById(R.id.view_pager);
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Only a change of text is checked, not the new range's exact wording.
        assertNotEquals(first, header.getDate().getText().toString());

        // Position 5 is 7 days, which stays a run of days.
        drawerMenu(activity).performIdentifierAction(R.id.nav_custom, 0);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(5);
        shadowOf(Looper.getMainLooper()).idle();
        // The cast itself fails the test if the pane is still the week grid.
        assertEquals(7, ((DayWeekFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_pane)).viewDays);
    }

    @Test
    public void theGridShowsWeekNumbersOnlyWhenTheSettingIsOn() {
        Application application = RuntimeEnvironment.getApplication();
        CalendarPlusActivity activity = start(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        View weekNumber = activity.findViewById(R.id.week_number);
        // Off by default: both the week-number column and its header start out GONE.
        assertEquals(View.GONE, weekNumber.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.wk_label).getVisibility());

        // commit writes synchronously, so the setting is stored before the pane is rebuilt below.
        org.koin.java.KoinJavaComponent.<android.content.SharedPreferences>get(android.content.SharedPreferences.class).edit()
                .putBoolean("preferences_show_week_num", true).commit();
        // The drawer item rebuilds the pane. The views are then looked up again rather than
        // through the old weekNumber reference, which may point at a replaced view.
        drawerMenu(activity).performIdentifierAction(R.id.nav_custom, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.week_number).getVisibility());
        // The "Wk" header over that column follows the same setting.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wk_label).getVisibility());
    }

    @Test
    public void toolbarHeaderShowsTheShownMonthAndTheWeekNumber() {
        Application application = RuntimeEnvironment.getApplication();
        CalendarPlusActivity activity = start(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        Calendar today = Calendar.getInstance();
        // The month view's header shows the month and year only, as DateUtils formats today with
        // FORMAT_NO_MONTH_DAY, and the weekday line stays hidden.
        assertEquals(android.text.format.DateUtils.formatDateTime(activity, today.getTimeInMillis(),
                android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_YEAR
                        | android.text.format.DateUtils.FORMAT_NO_MONTH_DAY), activity.headerView.getDate().getText().toString());
        assertEquals(View.GONE, activity.headerView.getWeekDay().getVisibility());

        org.koin.java.KoinJavaComponent.<android.content.SharedPreferences>get(android.content.SharedPreferences.class).edit()
                .putBoolean("preferences_show_week_num", true).commit();
        drawerMenu(activity).performIdentifierAction(R.id.nav_week, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // With week numbers on, the week view's header must show "Week" and today's WEEK_OF_YEAR
        // in the weekday slot, counted by the default locale's week rules.
        assertEquals("Week " + today.get(Calendar.WEEK_OF_YEAR), activity.headerView.getWeekDay().getText().toString());
    }

    /**
     * Calendar rows sit in the submenus of the drawer's top-level items. The method returns the
     * first submenu item whose title equals title, or null when none does.
     */
    public static MenuItem drawerRow(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            SubMenu subMenu = menu.getItem(i).getSubMenu();
            // The subMenu != null check in the loop condition skips top-level items that have no
            // submenu.
            for (int j = 0; subMenu != null && j < subMenu.size(); j++) {
                // contentEquals compares the text against the CharSequence title, so a styled
                // title still matches.
                if (title.contentEquals(subMenu.getItem(j).getTitle())) {
                    return subMenu.getItem(j);
                }
            }
        }
        return null;
    }

    @Test
    public void untickingACalendarInTheDrawerHidesIt() {
        long work = CalendarHost.addLocalCalendar("Work");
        Application application = RuntimeEnvironment.getApplication();
        CalendarPlusActivity activity = start(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));

        MenuItem row = drawerRow(drawerMenu(activity), "Work");
        assertNotNull(row);
        // Each calendar row's action view is its checkbox, which starts checked for a visible
        // calendar.
        CheckBox box = (CheckBox) row.getActionView();
        assertTrue(box.isChecked());
        box.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The click must write VISIBLE = 0 to that calendar's row in the provider, read back here
        // through the resolver.
        try (Cursor cursor = application.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars.VISIBLE}, CalendarContract.Calendars._ID + "=" + work, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(0, cursor.getInt(0));
        }
    }

    /** The titles the month rows draw, once they show shown and not hidden (or after 4 s). */
    private static java.util.List<String> monthTitles(CalendarPlusActivity activity, String shown, String hidden)
            throws InterruptedException {
        java.util.List<String> titles = new java.util.ArrayList<>();
        // The loop keeps going while shown is missing or hidden is present. With hidden null,
        // contains(null) is false, so only shown is awaited. 200 rounds of 20 ms allow about four
        // seconds.
        for (int i = 0; i < 200 && (!titles.contains(shown) || titles.contains(hidden)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            titles.clear();
            drawnTitles(activity.getWindow().getDecorView(), titles);
        }
        return titles;
    }

    @Test
    public void withSyncOffTheDrawerTicksChooseTheShownCalendars() throws InterruptedException {
        long bar = CalendarHost.addLocalCalendar("Bar work");
        long home = CalendarHost.addLocalCalendar("Home");
        long now = System.currentTimeMillis();
        CalendarHost.addEvent(bar, "Shift", now, now + 3_600_000L);
        CalendarHost.addEvent(home, "Dinner", now, now + 3_600_000L);
        Application application = RuntimeEnvironment.getApplication();
        // Sync of visible calendars is turned off and both ids are stored comma-separated, so the
        // shown calendars start as this stored list.
        application.getSharedPreferences("com.jalvivex.vera.calendarplus.preferences", 0).edit()
                .putBoolean("preferences_sync_visible_calendars", false)
                .putString("preferences_calendars_to_display", bar + "," + home).commit();
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        CalendarPlusActivity activity = start(launch);
        // Waits until Shift is drawn, then requires Dinner to be drawn as well.
        assertTrue(monthTitles(activity, "Shift", null).contains("Dinner"));

        CheckBox box = (CheckBox) drawerRow(drawerMenu(activity), "Bar work").getActionView();
        assertTrue(box.isChecked());
        box.performClick();
        // Unticking Bar work removes its id and leaves only Home's, with no separator.
        assertEquals(String.valueOf(home), activity.getAppPreferences().getString("preferences_calendars_to_display", null));
        // Waits until Dinner is drawn without Shift, then checks that Shift is gone.
        assertTrue(!monthTitles(activity, "Dinner", "Shift").contains("Shift"));

        // A second activity from the same launch intent must read the stored list back, both into
        // the drawer's ticks and into the grid.
        CalendarPlusActivity again = start(launch);
        assertTrue(!((CheckBox) drawerRow(drawerMenu(again), "Bar work").getActionView()).isChecked());
        assertTrue(((CheckBox) drawerRow(drawerMenu(again), "Home").getActionView()).isChecked());
        assertTrue(!monthTitles(again, "Dinner", "Shift").contains("Shift"));
    }

    @Test
    public void holidaysUncheckedInTheHolidayFilterStayOutOfTheViews() throws InterruptedException {
        // A holiday calendar, marked by its ownerAccount, with one all-day event today; Home gets
        // an ordinary event now.
        ContentValues holidays = CalendarHost.localCalendar("Holidays", 1);
        holidays.put("ownerAccount", "en.usa#holiday@group.v.calendar.google.com");
        Application application = RuntimeEnvironment.getApplication();
        long holidayCalendar = android.content.ContentUris.parseId(application.getContentResolver().insert(CalendarHost.localCalendarUri(), holidays));
        CalendarHost.addAllDayEvent(holidayCalendar, "Labor Day", Calendar.getInstance());
        long home = CalendarHost.addLocalCalendar("Home");
        long now = System.currentTimeMillis();
        CalendarHost.addEvent(home, "Lunch", now, now + 3_600_000L);
        // Labor Day unchecked in General > Holidays filter, as its OK stores it.
        ((android.content.SharedPreferences) app.calendar.data.HolidayFilterStore.preferences.getValue()).edit()
                .putString("filter_holidays::" + holidayCalendar, "Labor Day").commit();
        CalendarPlusActivity activity = start(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));

        // Waits until Lunch is drawn without Labor Day in the month grid.
        assertTrue(!monthTitles(activity, "Lunch", "Labor Day").contains("Labor Day"));
        drawerMenu(activity).performIdentifierAction(R.id.nav_agenda, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The agenda fragment's view is itself a ListView. Items that are not EventInstanceView
        // are skipped, so only event titles are collected.
        ListAdapter agenda = ((android.widget.ListView) activity.getSupportFragmentManager().findFragmentById(R.id.main_pane).getView()).getAdapter();
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < agenda.getCount(); i++) {
            if (agenda.getItem(i) instanceof EventInstanceView) rows.add(((EventInstanceView) agenda.getItem(i)).getTitle());
        }
        assertEquals(java.util.List.of("Lunch"), rows);
        drawerMenu(activity).performIdentifierAction(R.id.nav_day, 0);
        DayWeekFragment day = (DayWeekFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_pane);
        com.jalvivex.vera.calendarplus.view.DayAndWeekView page = null;
        // Up to 250 rounds of 20 ms wait for a day page with events. page is read again each
        // round, since the adapter may not yet have a current view.
        for (int i = 0; i < 250 && (page == null || page.events.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            page = (com.jalvivex.vera.calendarplus.view.DayAndWeekView) day.adapter.getCurrentView();
            Thread.sleep(20);
        }
        // Exactly one event, Lunch, so the filtered holiday must be missing from the day page too.
        assertEquals(1, page.events.size());
        assertEquals("Lunch", page.events.get(0).getTitle());
        // The store keeps the first app's preferences for the whole run.
        ((android.content.SharedPreferences) app.calendar.data.HolidayFilterStore.preferences.getValue()).edit().remove("filter_holidays::" + holidayCalendar).commit();
    }

    @Test
    public void drawerHeaderPicksTheDefaultAccountFromTheCalendarList() {
        CalendarHost.addLocalCalendar("Work");
        ContentValues club = CalendarHost.localCalendar("Club", 1);
        club.put("account_name", "club@example.com");
        club.put("ownerAccount", "club@example.com");
        Application application = RuntimeEnvironment.getApplication();
        // The second account's calendar is inserted as a sync adapter, with the account name and
        // type as query parameters, as CalendarContract requires for such inserts.
        application.getContentResolver().insert(CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "club@example.com")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL).build(), club);
        CalendarPlusActivity activity = start(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        assertNotNull(drawerRow(drawerMenu(activity), "Club"));

        View header = ((NavigationView) activity.findViewById(R.id.navigation_view)).getHeaderView(0);
        header.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter accounts = dialog.getListView().getAdapter();
        // The account chooser lists through CalendarListAdapter, with one row for each of the two
        // accounts here.
        assertTrue(accounts instanceof CalendarListAdapter);
        assertEquals(2, accounts.getCount());
        int clubRow = -1;
        // The club row's position is found by its email text rather than assumed, since the test
        // does not fix the list's order.
        for (int i = 0; i < accounts.getCount(); i++) {
            View row = accounts.getView(i, null, dialog.getListView());
            if ("club@example.com".equals(((TextView) row.findViewById(R.id.email)).getText().toString())) {
                clubRow = i;
            }
        }
        assertTrue(clubRow >= 0);

        // performItemClick with the found position as both position and id picks that account.
        dialog.getListView().performItemClick(null, clubRow, clubRow);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("club@example.com", ((TextView) header.findViewById(R.id.user_name)).getText().toString());
        assertEquals("club@example.com", activity.getAppPreferences()
                .getString("preferences_default_account", null));
        // The app started again shows the picked account in the header and lists its calendars first
        // (after the six view items).
        CalendarPlusActivity again = start(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        View againHeader = ((NavigationView) again.findViewById(R.id.navigation_view)).getHeaderView(0);
        assertEquals("club@example.com", ((TextView) againHeader.findViewById(R.id.user_name)).getText().toString());
        // Index 6 is the first item after the six view items, and it must carry the picked
        // account's name.
        assertEquals("club@example.com", drawerMenu(again).getItem(6).getTitle().toString());
    }

    @Test
    public void toolbarDatePickerJumpsToThePickedDate() {
        Application application = RuntimeEnvironment.getApplication();
        CalendarPlusActivity activity = start(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        shadowOf(activity).clickMenuItem(R.id.action_go_to);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment picker = (androidx.fragment.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("go_to_date");
        View root = picker.requireDialog().getWindow().getDecorView();
        // The header toggle switches the Material picker to text entry, so a date can be typed
        // into its field.
        root.findViewById(id(activity, "mtrl_picker_header_toggle")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((com.google.android.material.textfield.TextInputLayout) root.findViewById(id(activity, "mtrl_picker_text_input_date")))
                .getEditText().setText("03/17/2031");
        root.findViewById(id(activity, "confirm_button")).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Only year, month and day are checked, so the time of day on the picked instant does not
        // matter.
        Calendar selected = activity.getCalendar();
        assertEquals(2031, selected.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, selected.get(Calendar.MONTH));
        assertEquals(17, selected.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void theOtherDatePickerJumpsToThePickedDate() {
        Application application = RuntimeEnvironment.getApplication();
        CalendarPlusActivity activity = start(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        // With this preference false, go_to_date must be the other library's DatePickerDialog; the
        // cast below fails otherwise.
        activity.getAppPreferences().edit().putBoolean("preferences_use_default_datepicker", false).commit();
        shadowOf(activity).clickMenuItem(R.id.action_go_to);
        shadowOf(Looper.getMainLooper()).idle();
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog picker = (com.wdullaer.materialdatetimepicker.date.DatePickerDialog)
                activity.getSupportFragmentManager().findFragmentByTag("go_to_date");
        // onDayOfMonthSelected sets the day as a tap in the grid would, and mdtp_ok then confirms
        // it.
        picker.onDayOfMonthSelected(2031, Calendar.MARCH, 17);
        picker.requireDialog().findViewById(id(activity, "mdtp_ok")).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Calendar selected = activity.getCalendar();
        assertEquals(2031, selected.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, selected.get(Calendar.MONTH));
        assertEquals(17, selected.get(Calendar.DAY_OF_MONTH));
    }

    private static int id(CalendarPlusActivity activity, String name) {
        // Resolves an id by its name in the app's package; getIdentifier returns 0 when no such id
        // exists.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    @Test
    public void newEventButtonOpensTheEditorOnTheSelectedDay() {
        Application application = RuntimeEnvironment.getApplication();
        CalendarPlusActivity activity = start(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        Calendar selected = activity.getCalendar();
        // The selected day is set on the Calendar that getCalendar returns, and the assertions
        // expect the button's begin time to follow it.
        selected.set(2032, Calendar.JANUARY, 20);

        activity.findViewById(R.id.floating_action_button).performClick();

        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.calendar.event.EditEventActivity", editor.getComponent().getClassName());
        Calendar begin = Calendar.getInstance(TimeZone.getTimeZone(activity.timezone));
        begin.setTimeInMillis(editor.getLongExtra("beginTime", 0L));
        assertEquals(2032, begin.get(Calendar.YEAR));
        assertEquals(Calendar.JANUARY, begin.get(Calendar.MONTH));
        assertEquals(20, begin.get(Calendar.DAY_OF_MONTH));
        // The end time only has to be later than the begin time.
        assertTrue(editor.getLongExtra("endTime", 0L) > editor.getLongExtra("beginTime", 0L));
    }

    @Test
    public void shakingWithTheQuickAddOptionOpensQuickAdd() {
        Application application = RuntimeEnvironment.getApplication();
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) application.getSystemService(android.content.Context.SENSOR_SERVICE);
        // An accelerometer is added to the shadow sensor manager, so there is one for the activity
        // to listen to.
        android.hardware.Sensor accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // Stored before start, so the value is in place when the activity reads its preferences.
        application.getSharedPreferences("com.jalvivex.vera.calendarplus.preferences", 0).edit().putInt("defaultShakeOption", 1).commit();
        CalendarPlusActivity activity = start(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));

        // About 3 g sideways, with gravity, five seconds after the sensor's start.
        shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{28f, 3f, 9.8f}).setTimestamp(5_000_000_000L).build());
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog quickAdd = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(quickAdd != null && quickAdd.isShowing());
        // The dialog's title view is found by the alertTitle id name and must read the quick-add
        // string.
        assertEquals(activity.getString(R.string.quick_add), ((TextView) quickAdd.findViewById(id(activity, "alertTitle"))).getText().toString());
    }

    @Test
    public void toolbarQuickAddReadsThePhrase() {
        Application application = RuntimeEnvironment.getApplication();
        // The parser is a process-wide instance; this test gets one of its own Application.
        app.calendar.dialog.QuickAddParser.instance = null;
        CalendarHost.addLocalCalendar("Mine");
        // With useQuickAddConfirm set to true, a confirm dialog comes between the phrase and the
        // editor.
        application.getSharedPreferences("com.jalvivex.vera.calendarplus.preferences", 0).edit().putBoolean("useQuickAddConfirm", true).commit();
        CalendarPlusActivity activity = start(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        shadowOf(activity).clickMenuItem(R.id.action_quick_add);
        // An empty phrase can't be saved.
        assertTrue(!((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        activity.quickAddEditText.setText("Lunch with Ann tomorrow at 1pm");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The confirm dialog's Edit button opens the editor with what the parser read.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.calendar.event.EditEventActivity", editor.getComponent().getClassName());
        // The title must keep only the words before the date and time words.
        assertEquals("Lunch with Ann", editor.getStringExtra("title"));
        // Expected start: tomorrow at 13:00:00.000 in the activity's zone, with the end one hour
        // (3600000 ms) later.
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone(activity.timezone));
        start.add(Calendar.DATE, 1);
        start.set(Calendar.HOUR_OF_DAY, 13);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        assertEquals(start.getTimeInMillis(), editor.getLongExtra("beginTime", 0L));
        assertEquals(start.getTimeInMillis() + 3600000L, editor.getLongExtra("endTime", 0L));
    }

    @Test
    public void widgetViewIntentOpensThatDate() {
        Application application = RuntimeEnvironment.getApplication();
        Calendar day = Calendar.getInstance(TimeZone.getDefault());
        day.clear();
        day.set(2031, Calendar.MARCH, 17, 9, 30);
        // day.clear() zeroes the seconds and milliseconds first, so the URI carries the exact
        // epoch milliseconds of 9:30 on 17 March 2031 in the default zone.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("content://com.android.calendar/time/" + day.getTimeInMillis()));
        intent.putExtra("VIEW_TYPE_FROM_WIDGET", 0);

        // The manifest's VIEW filter takes the widget's intent.
        ResolveInfo resolved = application.getPackageManager().resolveActivity(intent, 0);
        assertNotNull(resolved);
        assertEquals(CalendarPlusActivity.class.getName(), resolved.activityInfo.name);

        // setClassName names the resolved activity explicitly, so the intent built as an implicit
        // VIEW starts that activity.
        CalendarPlusActivity activity = start(intent.setClassName(application, resolved.activityInfo.name));
        Calendar shown = activity.getCalendar();
        assertEquals(2031, shown.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, shown.get(Calendar.MONTH));
        assertEquals(17, shown.get(Calendar.DAY_OF_MONTH));
    }
}
