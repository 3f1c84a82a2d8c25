/*
 * Robolectric tests that reach the settings screen as a user does: openFromDrawer builds the
 * launcher, fires the drawer's settings item and starts the activity from the intent that item
 * sent. openSubScreen clicks a root row by key, and shown returns what the main frame holds once
 * the main looper is idle. Each test then works rows, list dialogs or change listeners. It checks
 * the result where the app reads it: stored preferences, the calendar provider, or a launcher
 * built afterwards. Tests that turn on premium or the home zone turn them off again before they
 * end.
 */
package com.jalvivex.vera.calendarplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;

import com.google.android.material.navigation.NavigationView;
import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.core.presentation.ui.views.DrawingCanvasView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.calendar.event.EditorPreferences;
import app.inject.factories.MonthByWeekDrawer;
import app.preferences.AgendaPreferencesFragment;
import app.preferences.MainPreferencesFragment;
import app.preferences.MonthByWeekPreviewFragment;
import app.preferences.QuickAddPreferencesFragment;
import testsupport.CalendarHost;

/**
 * The settings screen as the main screen's drawer opens it: the root list, a sub-screen whose
 * change lands in the preferences the calendar views read, and the premium gate of the quick-add
 * notification.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferencesActivityTest {

    /**
     * Runs before every test, so each activity a test builds, and each calendar it adds with
     * CalendarHost.addLocalCalendar, comes after CalendarHost.install.
     */
    @Before
    public void installProvider() {
        CalendarHost.install();
    }

    @After
    public void stopKoin() {
        // Koin's global context outlives a test within the process, and starting it while it runs
        // fails, so it is stopped here before the next test's activities start.
        GlobalContext.INSTANCE.stopKoin();
    }

    /** Takes the intent the drawer's settings entry sends and starts the screen it names. */
    private static PreferencesActivity openFromDrawer() {
        Application application = RuntimeEnvironment.getApplication();
        // Built from the package's launch intent, the same one a home-screen icon sends, so the
        // launcher goes through its normal start before the drawer item is fired.
        CalendarPlusActivity main = Robolectric.buildActivity(CalendarPlusActivity.class,
                application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())).setup().get();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        // Robolectric records activities that an activity launches instead of starting them; this
        // takes the intent the settings item sent, which the next lines start by hand.
        Intent settings = shadowOf(main).getNextStartedActivity();
        // Fails here if the intent names no activity the manifest declares, so a drawer intent a
        // device could not resolve fails the test instead of being started directly.
        assertNotNull(application.getPackageManager().resolveActivity(settings, 0));
        // Started with that exact intent, so any action or extras the drawer put on it reach the
        // activity as they would on a device.
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class, settings).setup().get();
        // Lets the transactions and messages posted during start run, so the root list is attached
        // before a caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Idles the main looper first. Fragment switches from a preference click or a back press are
     * committed through posted work, so without this the previous fragment would still be found.
     */
    private static Fragment shown(PreferencesActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    /**
     * Must be called while a preference list is shown, since the current fragment is cast to
     * PreferenceFragmentCompat. The row is looked up by key; a missing key fails the assert
     * instead of throwing later. The row is then clicked, and the fragment the click switched to
     * is returned after idling.
     */
    private static Fragment openSubScreen(PreferencesActivity activity, String key) {
        PreferenceFragmentCompat root = (PreferenceFragmentCompat) shown(activity);
        Preference entry = root.findPreference(key);
        assertNotNull(entry);
        entry.performClick();
        return shown(activity);
    }

    @Test
    public void drawerSettingsEntryShowsTheRootList() {
        PreferencesActivity activity = openFromDrawer();

        Fragment root = shown(activity);
        assertTrue(root instanceof MainPreferencesFragment);
        // Each of the nine root keys must exist; the key is the assert's message, so a failure
        // names the missing row.
        for (String key : new String[]{"general", "new_event", "view", "month_and_custom_week",
                "day_and_week_view", "agenda_view", "quick_add", "notification", "quick_responses"}) {
            assertNotNull(key, ((MainPreferencesFragment) root).findPreference(key));
        }
        // The action bar carries the menu_preferences string while the root list is shown; the
        // sub-screen tests check their own titles the same way.
        assertEquals(activity.getString(R.string.menu_preferences), activity.getSupportActionBar().getTitle().toString());
    }

    /**
     * Native graphics mode makes Robolectric really rasterize into bitmaps, so the pixel checks
     * below see the preview's colours instead of an undrawn bitmap.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void monthRowShowsTheSettingsUnderAPreviewThatRedrawsOnAChange() {
        PreferencesActivity activity = openFromDrawer();
        // Monday as the first day is committed synchronously before the sub-screen opens, so the
        // preview is built on it; the colour checks below depend on Sunday then falling in the
        // last column.
        EditorPreferences.getPreferences(activity).edit().putInt("firstDayOfWeek", java.util.Calendar.MONDAY).commit();
        // Clearing the shared flow first means the non-null check after opening can only pass if
        // opening the row published the settings again, not if an earlier test left a value
        // behind.
        async.SettingsStateHolder.flow.setValue(null);
        Fragment shown = openSubScreen(activity, "month_and_custom_week");
        assertTrue(shown instanceof MonthByWeekPreviewFragment);
        // Opening it publishes the settings through the app's settings store (AccountStore).
        assertNotNull(async.SettingsStateHolder.flow.getValue());
        MonthByWeekPreviewFragment preview = (MonthByWeekPreviewFragment) shown;
        // The month settings list lives in the preview's child fragment manager under this tag,
        // not in the activity's main frame, so it is looked up there.
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) preview.getChildFragmentManager()
                .findFragmentByTag("MonthAndCustomWeekViewPreferencesFragment");
        assertTrue(settings instanceof app.preferences.MonthAndCustomWeekPreferencesFragment);

        // The preview draws two weeks (not compact) at its laid-out width and the preview height.
        DrawingCanvasView canvas = preview.requireView().findViewById(R.id.preview);
        // The canvas holds the drawn preview as a BitmapDrawable; this first bitmap is kept to
        // compare against the one after the redraw.
        Bitmap first = ((BitmapDrawable) canvas.getDrawable()).getBitmap();
        assertEquals(canvas.getWidth(), first.getWidth());
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.preview_height), first.getHeight());
        // Weeks from Monday: the Sundays (highlighted by default) in the Sunday red, in the last column alone.
        int column = first.getWidth() / 7;
        // Together with the next line, red in the seventh column alone shows that the Monday start
        // stored above was honoured; a Sunday start would put it in the first column.
        assertTrue(testsupport.BitmapsKt.hasColor(Bitmap.createBitmap(first, 6 * column, 0, column, first.getHeight()), 0xFFD32F2F));
        assertFalse(testsupport.BitmapsKt.hasColor(Bitmap.createBitmap(first, 0, 0, 6 * column, first.getHeight()), 0xFFD32F2F));
        // The preview's drawer exposes its week drawers and settings, which lets the test check
        // what was drawn without reading pixels.
        MonthByWeekDrawer drawer = preview.previewCoordinator;
        assertEquals(2, drawer.getWeekDrawers().size());
        // Rectangles start off, so the single click below must turn them on; reading the same flag
        // after the click shows the change reached the drawer's own settings.
        assertFalse(drawer.getMSettings().isDrawTimedEventsWithRectangles());

        // A changed option reaches the drawer and the preview is drawn again.
        TwoStatePreference rects = settings.findPreference("preferences_draw_non_allday_events_with_rects");
        rects.performClick();
        // The change travels through posted work before the drawer's settings update and the
        // preview is redrawn; idling runs that work.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.getMSettings().isDrawTimedEventsWithRectangles());
        // assertNotSame compares identity: the redraw must have put a new bitmap into the canvas,
        // not repainted the first one in place.
        assertNotSame(first, ((BitmapDrawable) canvas.getDrawable()).getBitmap());
    }

    @Test
    public void agendaSwitchWritesTheKeyTheAgendaReads() {
        PreferencesActivity activity = openFromDrawer();
        SharedPreferences preferences = EditorPreferences.getPreferences(activity);
        // The key is absent at the start, so the check sees the default false; the true read after
        // the click can then only come from the switch.
        assertFalse(preferences.getBoolean("preferences_show_event_count", false));

        Fragment agenda = openSubScreen(activity, "agenda_view");
        assertTrue(agenda instanceof AgendaPreferencesFragment);
        TwoStatePreference eventCount = ((AgendaPreferencesFragment) agenda).findPreference("preferences_show_event_count");
        // performClick on a TwoStatePreference flips it and persists the new value through its
        // preference manager; the read below proves that store is the one EditorPreferences
        // returns.
        eventCount.performClick();

        assertTrue(preferences.getBoolean("preferences_show_event_count", false));
        // Back returns to the root list.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // shown idles first, so the back stack pop has completed before the frame is checked.
        assertTrue(shown(activity) instanceof MainPreferencesFragment);
    }

    @Test
    public void viewScreenSwitchWritesItsKey() {
        PreferencesActivity activity = openFromDrawer();
        Fragment view = openSubScreen(activity, "view");
        assertTrue(view instanceof app.preferences.GeneralViewPreferencesFragment);
        TwoStatePreference dimPast = ((PreferenceFragmentCompat) view).findPreference("preferences_dim_past_events");
        // Dimming past events starts off.
        assertFalse(dimPast.isChecked());
        // One click turns the switch on and writes true under the same key that is read from
        // EditorPreferences.
        dimPast.performClick();
        assertTrue(EditorPreferences.getPreferences(activity).getBoolean("preferences_dim_past_events", false));
    }

    @Test
    public void overlapStyleEnablesTheThresholdOnlyForIndenting() {
        PreferencesActivity activity = openFromDrawer();
        Fragment dayWeek = openSubScreen(activity, "day_and_week_view");
        assertTrue(dayWeek instanceof app.preferences.DayWeekPreferencesFragment);
        ListPreference overlap = ((PreferenceFragmentCompat) dayWeek).findPreference("preference_overlapping_events_display");
        Preference threshold = ((PreferenceFragmentCompat) dayWeek).findPreference("preferences_indentation_events_threshold");

        // Style 1 turns the indentation threshold off and shows its own label; style 0 turns it on.
        assertTrue(overlap.callChangeListener("1"));
        assertFalse(threshold.isEnabled());
        // The summary equals entries[1], the label for value "1"; the listener set it, since the
        // stored value never changed.
        assertEquals(overlap.getEntries()[1], overlap.getSummary());
        // Going back to "0" re-enables the threshold, so the listener sets the enabled state both
        // ways, not only to disabled.
        assertTrue(overlap.callChangeListener("0"));
        assertTrue(threshold.isEnabled());
    }

    @Test
    public void customSnoozeStaysRefusedForAFreeUserWhilePresetsAreStored() {
        PreferencesActivity activity = openFromDrawer();
        app.preferences.NotificationPreferencesFragment notification =
                (app.preferences.NotificationPreferencesFragment) openSubScreen(activity, "notification");
        Preference snooze = notification.findPreference("preferences_default_snooze");
        // Index of the last snooze label, the custom row, taken from the fragment's own list.
        int last = notification.getSnoozeLabels().size() - 1;

        // The snooze row opens its single-choice list; the last row is the custom value.
        snooze.performClick();
        // The single-choice list is shown through posted work; idling lets getLatestDialog find
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog list = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(list);
        // Invokes the list's click callback directly with the open dialog and the custom row's
        // index, the arguments a tap on that row would deliver.
        new calendar.settings.wizard.ClickDispatcher(5, notification, snooze).onClick(list, last);
        shadowOf(Looper.getMainLooper()).idle();
        // A free user gets no time picker.
        assertNull(notification.pickerDialog);

        // A preset row is stored in minutes and shown as the summary.
        new calendar.settings.wizard.ClickDispatcher(5, notification, snooze).onClick(list, 0);
        // Label 0 pairs with value 0, in minutes, and the stored int must equal it; the -1 default
        // in the read tells an absent key apart from any stored value.
        int minutes = notification.getSnoozeValues().get(0);
        assertEquals(minutes, EditorPreferences.getPreferences(activity).getInt("preferences_default_snooze", -1));
        // The summary shows the same row's label, so stored value and shown text come from the
        // same index.
        assertEquals(notification.getSnoozeLabels().get(0), snooze.getSummary());
    }

    @Test
    public void listSummaryFollowsTheChosenEntry() {
        PreferencesActivity activity = openFromDrawer();
        QuickAddPreferencesFragment quickAdd = (QuickAddPreferencesFragment) openSubScreen(activity, "quick_add");
        ListPreference inputType = quickAdd.findPreference("quickAddDefaultInputType");
        CharSequence[] entries = inputType.getEntries();
        // At least two entries are needed because entry 1 is chosen below.
        assertTrue(entries.length > 1);

        // The shared summary callback shows the chosen entry; a value not in the list clears it.
        assertTrue(quickAdd.summaryProvider.onPreferenceChange(inputType, inputType.getEntryValues()[1]));
        assertEquals(entries[1], inputType.getSummary());
        // For a value that matches no entry the listener sets the summary to null instead of
        // keeping the old label; its return value is not checked here.
        quickAdd.summaryProvider.onPreferenceChange(inputType, "no such value");
        assertNull(inputType.getSummary());
    }

    @Test
    public void quickAddNotificationStaysRefusedForAFreeUser() {
        PreferencesActivity activity = openFromDrawer();
        Application application = RuntimeEnvironment.getApplication();
        QuickAddPreferencesFragment quickAdd = (QuickAddPreferencesFragment) openSubScreen(activity, "quick_add");
        TwoStatePreference notification = quickAdd.findPreference("showQuickAddMenuInNotificationBar");

        // Free user: turning the switch on is refused and no notification service is started.
        notification.performClick();
        // The click is refused: the switch stays unchecked, which means the change listener
        // returned false for a free user.
        assertFalse(notification.isChecked());
        // No service intent was queued on the application, so a refused click starts nothing.
        assertNull(shadowOf(application).getNextStartedService());

        // After the purchase (as billing records it) the switch turns on and adds the notification;
        // turning it off again removes it.
        app.premium.PremiumStatus.instance.setPremium();
        // The premium flag is process-wide; try/finally removes it even when an assertion fails,
        // so a failure here cannot leave later tests running as premium.
        try {
            notification.performClick();
            assertTrue(notification.isChecked());
            // getNextStartedService hands out started services in order, so this is the one from
            // turning the switch on; it carries the add action and names the quick-add
            // notification service.
            Intent add = shadowOf(application).getNextStartedService();
            assertEquals("add", add.getAction());
            assertEquals("com.jalvivex.vera.calendarplus.notification.QuickAddNotificationService", add.getComponent().getClassName());
            // The second click turns the switch off and queues a service start with the remove
            // action, read as the next started service.
            notification.performClick();
            assertFalse(notification.isChecked());
            assertEquals("remove", shadowOf(application).getNextStartedService().getAction());
        } finally {
            // PremiumStatus keeps its preferences for the whole run: later tests get a free user again.
            ((SharedPreferences) ((kotlin.Lazy) app.premium.PremiumStatus.prefs).getValue()).edit()
                    .remove((String) ((kotlin.Lazy) app.premium.PremiumStatus.premiumKey).getValue()).commit();
        }
    }
    @Test
    public void generalScreenStoresTheFirstDayOfWeekTheMonthViewReads() {
        PreferencesActivity activity = openFromDrawer();
        ListPreference firstDay = ((PreferenceFragmentCompat) openSubScreen(activity, "general")).findPreference("firstDayOfWeek");

        // The row opens its list; picking Wednesday stores its day number.
        firstDay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView()
                .performItemClick(null, firstDay.findIndexOfValue("4"), 0);
        // The list's value is the string "4", yet it is read back with getInt, so the screen
        // stores it as an int; getInt on a stored string would throw ClassCastException. 4 is
        // Calendar.WEDNESDAY, and the default 1 (SUNDAY) keeps a missing write from passing.
        assertEquals(4, EditorPreferences.getPreferences(activity).getInt("firstDayOfWeek", 1));

        // The screen opens again on what it stored, and the launcher starts in the month view,
        // whose weeks start on that day.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Reopening the general screen reads back the int it just stored; any exception there
        // fails the test before the launcher is checked.
        openSubScreen(activity, "general");
        Application application = RuntimeEnvironment.getApplication();
        // A new launcher reads the stored first day from scratch; its main pane holds the month
        // view, whose first day of week must be the stored 4.
        CalendarPlusActivity main = Robolectric.buildActivity(CalendarPlusActivity.class,
                application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())).setup().get();
        Fragment month = main.getSupportFragmentManager().findFragmentById(R.id.main_pane);
        assertEquals(4, ((app.calendar.monthbyweek.MonthByWeekFragment) month).getFirstDayOfWeek());
    }
    @Test
    public void newEventScreenStoresThePickedDefaultDuration() {
        PreferencesActivity activity = openFromDrawer();
        Fragment fragment = openSubScreen(activity, "new_event");
        assertTrue(fragment instanceof app.preferences.NewEventPreferencesFragment);
        app.preferences.NewEventPreferencesFragment newEvent = (app.preferences.NewEventPreferencesFragment) fragment;
        // The action bar shows the new-event title while this sub-screen is open.
        assertEquals(activity.getString(R.string.new_event_dialog_label), activity.getSupportActionBar().getTitle().toString());
        Preference duration = newEvent.findPreference("default_duration");
        // With nothing stored the duration is 60 minutes, shown by its label.
        int sixty = newEvent.getTimedReminderMinutes().indexOf(60);
        assertEquals(newEvent.getTimedReminderLabels().get(sixty), duration.getSummary());

        // The duration row opens its single-choice list; picking the first row stores its minutes.
        duration.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog list =
                (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(list);
        android.widget.ListView rows = list.getListView();
        // The dialog shows one row per label, so the list and the labels have the same length.
        assertEquals(newEvent.getTimedReminderLabels().size(), rows.getCount());
        rows.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Minutes and labels are parallel lists: row 0 stores minutes get(0) and shows label
        // get(0); the -1 default tells a missing write apart.
        int minutes = (Integer) newEvent.getTimedReminderMinutes().get(0);
        assertEquals(minutes, EditorPreferences.getPreferences(activity).getInt("default_duration", -1));
        assertEquals(newEvent.getTimedReminderLabels().get(0), duration.getSummary());
        // Picking a row also dismisses the dialog.
        assertFalse(list.isShowing());
    }
    @Test
    public void newEventDefaultAvailabilityAndPrivacyReachTheNewEventDialogsSave() {
        // The calendar is added before settings open; the event saved later is looked up by this
        // id.
        long calendarId = CalendarHost.addLocalCalendar("Personal");
        PreferencesActivity activity = openFromDrawer();
        PreferenceFragmentCompat newEvent = (PreferenceFragmentCompat) openSubScreen(activity, "new_event");
        // Each row opens its list; the entry is picked by its label.
        for (String[] pick : new String[][]{{"preferences_default_availability", "Free"}, {"preferences_default_privacy", "Private"}}) {
            ListPreference row = newEvent.findPreference(pick[0]);
            row.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // indexOf returns -1 if the label is not among the entries; the click below then picks
            // no valid row and the final check fails.
            int index = java.util.Arrays.asList(row.getEntries()).indexOf(pick[1]);
            ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView()
                    .performItemClick(null, index, index);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // OK in the launcher's new-event dialog saves the event with those defaults.
        CalendarPlusActivity main = Robolectric.buildActivity(CalendarPlusActivity.class).setup().get();
        // Start and end are 3,600,000 ms apart, a one-hour event, and the dialog is given the UTC
        // zone.
        androidx.appcompat.app.AlertDialog dialog = app.calendar.dialog.EventDialogFactory.createEventDialog(
                main, 1_715_331_600_000L, 1_715_335_200_000L, false, "UTC");
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.widget.EditText) dialog.findViewById(R.id.content)).setText("Dentist");
        // Pressing OK saves the event with the title typed into the content field.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-element array lets the polling lambda hand its result out, since locals captured
        // by a lambda must be effectively final.
        String[] saved = new String[1];
        // The saved row is not visible right after OK, so waitUntil keeps querying the provider
        // until an event for this calendar appears.
        testsupport.WaitsKt.waitUntil(() -> {
            try (android.database.Cursor row = activity.getContentResolver().query(android.provider.CalendarContract.Events.CONTENT_URI,
                    new String[]{"availability", "accessLevel"}, "calendar_id=?", new String[]{String.valueOf(calendarId)}, null)) {
                // Availability and access level are joined as "availability accessLevel", so a
                // single string comparison checks both.
                if (row.moveToFirst()) saved[0] = row.getInt(0) + " " + row.getInt(1);
            }
            return saved[0] != null;
        });
        // Free must be stored as Events.AVAILABILITY_FREE and Private as Events.ACCESS_PRIVATE,
        // which shows that the picked defaults reached the saved event.
        assertEquals(android.provider.CalendarContract.Events.AVAILABILITY_FREE + " " + android.provider.CalendarContract.Events.ACCESS_PRIVATE, saved[0]);
    }
    @Test
    public void newEventRemindersAreStoredOnLeavingAndCappedAtFive() {
        PreferencesActivity activity = openFromDrawer();
        app.preferences.NewEventPreferencesFragment newEvent =
                (app.preferences.NewEventPreferencesFragment) openSubScreen(activity, "new_event");
        androidx.preference.PreferenceCategory timed = newEvent.findPreference("preference_notification_category");
        // Nothing stored: the timed category holds only its add entry.
        assertEquals(1, timed.getPreferenceCount());
        Preference add = newEvent.findPreference("preference_add_default_notification");
        // Adds a 10-minute reminder with method 1; the stored lists below show that minutes is the
        // second argument and method the third.
        newEvent.addNotificationPreference(add, 10, 1, false);
        // The add entry is looked up again by key each time; after the fifth reminder the same key
        // finds nothing, as checked at the end.
        newEvent.addNotificationPreference(newEvent.findPreference("preference_add_default_notification"), 60, 2, false);
        // Two reminders plus the add entry make three preferences in the category.
        assertEquals(3, timed.getPreferenceCount());

        // Leaving the screen writes minutes and methods as parallel comma lists.
        newEvent.onPause();
        SharedPreferences preferences = EditorPreferences.getPreferences(activity);
        // Minutes and methods are written in insertion order as comma-separated strings: 10 and 60
        // minutes give "10,60", and methods 1 and 2 give "1,2". Position i in one list pairs with
        // position i in the other.
        assertEquals("10,60", preferences.getString("calendar_-1_notification", null));
        assertEquals("1,2", preferences.getString("calendar_-1_notification_method", null));

        // The fifth reminder takes the add entry's place.
        for (int minutes : new int[]{5, 15, 30}) {
            newEvent.addNotificationPreference(newEvent.findPreference("preference_add_default_notification"), minutes, 1, false);
        }
        // Five preferences with the add entry gone means all five are reminders: the cap is five,
        // and the add row is removed instead of being kept as a sixth entry.
        assertEquals(5, timed.getPreferenceCount());
        assertNull(newEvent.findPreference("preference_add_default_notification"));
    }
    @Test
    public void newEventReminderListRemovesWithNoneAndAddsOneAtTheEventsTime() {
        PreferencesActivity activity = openFromDrawer();
        app.preferences.NewEventPreferencesFragment newEvent =
                (app.preferences.NewEventPreferencesFragment) openSubScreen(activity, "new_event");
        // The add row's list: its first row (the one that removes a reminder) is "None".
        newEvent.findPreference("preference_add_default_notification").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ListView rows = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        assertEquals("None", rows.getAdapter().getItem(0));
        // The next row is a reminder at the time of the event.
        rows.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Back leaves the screen, which pauses the fragment and writes the reminder list; no
        // explicit onPause call is needed here.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // "0" is zero minutes before, the reminder at the event's time.
        assertEquals("0", EditorPreferences.getPreferences(activity).getString("calendar_-1_notification", null));
        // The default duration list and the snooze list take their rows from the same list.
        assertEquals(java.util.Arrays.asList("All day", "15 minutes", "30 minutes", "45 minutes", "1 hour", "2 hours", "3 hours", "Custom"),
                ((app.preferences.NewEventPreferencesFragment) openSubScreen(activity, "new_event")).getTimedReminderLabels());
    }

    @Test
    public void newEventCustomReminderRowIsRefusedForAFreeUserAndStoresTheSetReminder() {
        PreferencesActivity activity = openFromDrawer();
        app.preferences.NewEventPreferencesFragment newEvent =
                (app.preferences.NewEventPreferencesFragment) openSubScreen(activity, "new_event");
        // Last index of the values list, the row that opens the custom reminder dialog.
        int last = newEvent.getTimedReminderValues().size() - 1;
        // The add row's list; its last row opens the custom reminder dialog.
        newEvent.findPreference("preference_add_default_notification").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, last, last);
        shadowOf(Looper.getMainLooper()).idle();
        // A free user's tap on the custom row adds no dialog fragment under this tag.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CustomNotificationDialog"));

        // Premium is turned on for the second tap; the finally block clears it again whatever
        // happens.
        app.premium.PremiumStatus.instance.setPremium();
        try {
            newEvent.findPreference("preference_add_default_notification").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, last, last);
            shadowOf(Looper.getMainLooper()).idle();
            androidx.fragment.app.DialogFragment custom = (androidx.fragment.app.DialogFragment)
                    activity.getSupportFragmentManager().findFragmentByTag("CustomNotificationDialog");
            assertNotNull(custom);
            // The fragment's AlertDialog holds the count field and the unit spinner that are
            // filled next.
            androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) custom.getDialog();
            ((android.widget.EditText) dialog.findViewById(com.jalvivex.vera.calendarplus.R.id.custom_notification_count)).setText("2");
            ((android.widget.Spinner) dialog.findViewById(com.jalvivex.vera.calendarplus.R.id.custom_notification_unit)).setSelection(1);
            // OK with count 2 and unit index 1 must give 120 minutes, so unit index 1 is hours: 2
            // × 60 = 120.
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Two hours before, as a notification, is stored when the screen is left.
            newEvent.onPause();
            SharedPreferences preferences = EditorPreferences.getPreferences(activity);
            // The custom reminder is the only one stored, as "120" minutes with method "1".
            assertEquals("120", preferences.getString("calendar_-1_notification", null));
            assertEquals("1", preferences.getString("calendar_-1_notification_method", null));
        } finally {
            ((SharedPreferences) ((kotlin.Lazy) app.premium.PremiumStatus.prefs).getValue()).edit()
                    .remove((String) ((kotlin.Lazy) app.premium.PremiumStatus.premiumKey).getValue()).commit();
        }
    }
    @Test
    public void generalScreenStoresTheHomeTimeZone() {
        PreferencesActivity activity = openFromDrawer();
        Fragment fragment = openSubScreen(activity, "general");
        assertTrue(fragment instanceof app.preferences.GeneralPreferencesFragment);
        app.preferences.GeneralPreferencesFragment general = (app.preferences.GeneralPreferencesFragment) fragment;
        assertEquals(activity.getString(R.string.menu_general_preferences), activity.getSupportActionBar().getTitle().toString());
        // The home zone is kept in the preferences HomeTimeZone reads (resolved once per process).
        SharedPreferences preferences = app.calendar4.HomeTimeZone.getPreferences();

        // The home zone switch starts off; turning it on enables the zone the screen shows.
        TwoStatePreference enabled = general.findPreference("preferences_home_tz_enabled");
        // The switch starts off in this run; the test turns it off again at the end, so later
        // opens of this screen see the same starting state.
        assertFalse(enabled.isChecked());
        enabled.performClick();
        assertTrue(preferences.getBoolean("preferences_home_tz_enabled", false));
        // Turning the switch on writes true, and also writes the zone the fragment holds in
        // homeTimeZone under preferences_home_tz, so enabling alone already stores a zone.
        assertEquals(general.homeTimeZone, preferences.getString("preferences_home_tz", null));

        // The home zone row opens the zone picker; the picked zone is stored and shown.
        general.findPreference("preferences_home_tz").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog picker =
                (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(picker);
        android.widget.ListView rows = picker.getListView();
        // The first row's label: its first line is the zone name, and more text follows after a
        // newline.
        String picked = rows.getAdapter().getItem(0).toString();
        rows.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        String stored = preferences.getString("preferences_home_tz", null);
        // Stored IDs use underscores where labels show spaces, so an ID such as America/New_York
        // matches a first label line "America/New York". indexOf('\n') must find a newline, or
        // substring gets -1 and throws.
        assertEquals(picked.substring(0, picked.indexOf('\n')), stored.replace('_', ' '));
        assertTrue(preferences.getBoolean("preferences_home_tz_enabled", false));
        // With the switch on, HomeTimeZone returns the stored ID instead of the device zone.
        assertEquals(stored, app.calendar4.HomeTimeZone.getHomeTimeZone(activity, null));

        // Off again: HomeTimeZone keeps its state per process, and later tests use the device zone.
        enabled.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the switch off, HomeTimeZone gives the device's default zone again, the state later
        // tests need.
        assertEquals(java.util.TimeZone.getDefault().getID(), app.calendar4.HomeTimeZone.getHomeTimeZone(activity, null));
    }
    @Test
    public void generalScreenStoresCalendarPrioritiesAndClearsTheSelectionForAllCalendars() {
        PreferencesActivity activity = openFromDrawer();
        app.preferences.GeneralPreferencesFragment general =
                (app.preferences.GeneralPreferencesFragment) openSubScreen(activity, "general");
        SharedPreferences preferences = EditorPreferences.getPreferences(activity);

        // The priority row lists the visible calendars in the stored order; OK stores the list's order.
        long first = CalendarHost.addLocalCalendar("First");
        long second = CalendarHost.addLocalCalendar("Second");
        // Only the second calendar is stored as a priority, so the dialog must list it first and
        // place the first calendar after it.
        preferences.edit().putString("preferences_calendar_priorities", second + "").commit();
        general.findPreference("preferences_calendar_priorities").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        app.calendar.selector.CalendarPriorityDialog dialog = (app.calendar.selector.CalendarPriorityDialog)
                activity.getSupportFragmentManager().findFragmentByTag("calendarPriorityFragment");
        // The dialog's rows arrive after it is shown. Up to 50 rounds each advance Robolectric's
        // clock and sleep 20 ms of real time, about one second in all, idling the main looper each
        // round until both calendars are listed.
        for (int i = 0; i < 50 && dialog.adapter.rows.size() < 2; i++) {
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(20));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Second, then first: the stored calendar leads and the unlisted one follows, in the order
        // the dialog showed them.
        assertEquals(second + "," + first, preferences.getString("preferences_calendar_priorities", null));

        // Showing all calendars again drops the stored selection.
        preferences.edit().putString("preferences_calendars_to_display", "1,2").commit();
        // Calling the change listener with true, as turning all calendars on would, must be
        // accepted and removes the stored list of shown calendars.
        assertTrue(general.findPreference("preferences_sync_visible_calendars").callChangeListener(true));
        assertNull(preferences.getString("preferences_calendars_to_display", null));
    }

    @Test
    public void openingGeneralLeavesTheDrawerTickWritingTheProvider() {
        // A calendar named Work is added before anything opens; its row in the later launcher's
        // drawer is found by that name.
        long work = CalendarHost.addLocalCalendar("Work");
        PreferencesActivity activity = openFromDrawer();
        // General is opened and left before a new launcher starts; the check below makes sure the
        // drawer tick still writes to the provider after that.
        openSubScreen(activity, "general");
        activity.getOnBackPressedDispatcher().onBackPressed();

        // The next launcher's drawer: unticking the calendar hides it in the provider.
        Application application = RuntimeEnvironment.getApplication();
        CalendarPlusActivity main = Robolectric.buildActivity(CalendarPlusActivity.class,
                application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())).setup().get();
        ((android.widget.CheckBox) CalendarPlusActivityTest.drawerRow(((NavigationView) main.findViewById(R.id.navigation_view)).getMenu(), "Work")
                .getActionView()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        try (android.database.Cursor row = application.getContentResolver().query(android.provider.CalendarContract.Calendars.CONTENT_URI,
                new String[]{"visible"}, "_id=" + work, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(0, row.getInt(0));
        }
    }

    @Test
    public void generalScreenSortOrderRowStoresTheDialogsOrder() {
        PreferencesActivity activity = openFromDrawer();
        app.preferences.GeneralPreferencesFragment general =
                (app.preferences.GeneralPreferencesFragment) openSubScreen(activity, "general");
        SharedPreferences preferences = EditorPreferences.getPreferences(activity);

        // The sort-order row lists the default criteria; a direction changed in a row's spinner is stored on OK.
        general.findPreference("preferences_event_sort_order").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        eventsort.SortOrderDialogFragment dialog = (eventsort.SortOrderDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("eventSortOrderFragment");
        // The dialog's view holds a RecyclerView of criteria rows; the first row's holder is taken
        // so its direction can be changed.
        androidx.recyclerview.widget.RecyclerView list =
                dialog.dialogView.findViewById(com.jalvivex.core.presentation.ui.R.id.recyclerView);
        eventsort.SortOrderViewHolder row = (eventsort.SortOrderViewHolder) list.findViewHolderForAdapterPosition(0);
        // Spinner item 1 is the direction stored as DESCENDING for that row, as the string checked
        // below shows.
        row.orderSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The order is stored as criterion:direction pairs joined by |, in the dialog's row order;
        // the first pair reflects the spinner change.
        assertEquals("0:DESCENDING|1:DESCENDING|2:ASCENDING|3:DESCENDING",
                preferences.getString("preferences_event_sort_order", null));
    }

    @Test
    public void setupWizardResultReachesTheLauncherAndItsMonthSettings() {
        Application application = RuntimeEnvironment.getApplication();
        CalendarPlusActivity main = Robolectric.buildActivity(CalendarPlusActivity.class,
                application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())).setup().get();
        // In the week view (the month view reads its stored settings again when it resumes).
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_week, 0);
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        // The launcher starts Settings for a result here, so the intent comes from the for-result
        // record; the same intent is used later to deliver the result back.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class, settings).setup().get();
        MainPreferencesFragment root = (MainPreferencesFragment) shown(activity);

        // Settings' menu starts the wizard; it comes back with the choices, and leaving Settings hands them on.
        new app.preferences.MenuHandler(0, root).onMenuItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_setup_wizard));
        Intent wizard = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The for-result intent from Settings must name the wizard activity.
        assertEquals("com.jalvivex.widgets.presentation.activities.WizardActivity", wizard.getComponent().getClassName());
        // The wizard returns RESULT_OK with a WizardDto. The assertions at the end tie its values
        // to the month settings: true to rectangles, 21 to event text size, 17 to date text size,
        // 0xff112233 to timed event text colour and 1 to word wrap.
        shadowOf(activity).receiveResult(wizard, android.app.Activity.RESULT_OK,
                new Intent().putExtra("value", new calendar.settings.wizard.WizardDto(0, true, 21, 17, 0xff112233, 1, null)));
        // Finishing Settings fixes its result; the OK code checked next shows it passes the
        // wizard's outcome on.
        activity.finish();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The launcher receives Settings' result code and intent by hand, as the returning
        // activity result would deliver them.
        shadowOf(main).receiveResult(settings, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());

        // The launcher's settings holder now holds the month settings built from the wizard's
        // values.
        app.calendar2.CalendarSettings month = (app.calendar2.CalendarSettings)
                ((app.reminder.SettingsViewModel) main.settingsHolder.getValue()).current();
        assertTrue(month.drawTimedEventsWithRectangles);
        assertEquals(21, month.eventTextSize);
        assertEquals(17, month.dateTextSize);
        assertEquals(0xff112233, month.timedEventTextColor);
        assertEquals(1, month.wordWrap);
    }

    @Test
    public void headerColourPickedInGeneralColoursTheLauncherAndTheSettingsAppBar() {
        Application application = RuntimeEnvironment.getApplication();
        // An ActivityController is kept, not just the activity, so the launcher can be paused and
        // resumed around the visit to Settings.
        org.robolectric.android.controller.ActivityController<CalendarPlusActivity> launcher = Robolectric.buildActivity(CalendarPlusActivity.class,
                application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())).setup();
        ((NavigationView) launcher.get().findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        // Paused as it would be under the Settings screen, so the resume below runs the launcher's
        // resume path.
        launcher.pause();
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class, shadowOf(launcher.get()).getNextStartedActivity()).setup().get();
        PreferenceFragmentCompat general = (PreferenceFragmentCompat) openSubScreen(activity, "general");
        // General > Use seamless header style off, then Header color > #8E24AA; back to the launcher.
        ((TwoStatePreference) general.findPreference("preferences_use_seamless_header_style")).performClick();
        // Opens the header colour picker, whose dialog fragment is found by its ColorPickerDialog
        // tag after idling.
        general.findPreference("headerA_theme").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((colorpicker.ColorPickerDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ColorPickerDialog")).onColorSelected(0xFF8E24AA);
        // Finishing Settings and resuming the launcher is the return to it; the colour is checked
        // only after the resume, so the launcher picks the colour up when it resumes.
        activity.finish();
        launcher.resume();
        // The app bar background must be a ColorDrawable holding exactly the picked 0xFF8E24AA.
        assertEquals(0xFF8E24AA, ((ColorDrawable) launcher.get().getAppBarLayout().getBackground()).getColor());
        // The settings screen opened again (from a launcher started again).
        assertEquals(0xFF8E24AA, ((ColorDrawable) openFromDrawer().getAppBarLayout().getBackground()).getColor());
    }
}
