/*
 * Opens one calendar's screen, LocalCalendarFragment, from the settings root of
 * PreferencesActivity and checks what its rows and menu write: the calendar's colour, name and
 * sync flag, its deletion, and the reminder preferences kept for it. Before each test CalendarHost
 * is installed and a local calendar named Home is added, and its id is the key of its row on the
 * root. Provider writes can land after a click returns, so most checks poll through await with a
 * lambda that yields null until the wanted value appears. The colour tests go through
 * openPickerWithAccountColour, and the drawer check reads pixels through drawerBoxColour.
 */
package app.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.WaitsKt.await;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CalendarContract;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.activities.PreferencesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.calendar.event.EditorPreferences;
import colorpicker.CalendarColorPickerDialog;
import testsupport.CalendarHost;

/**
 * A calendar's row of the settings root opens its screen: the colour row writes the picked colour
 * to the calendar provider, and a reminder added there is stored under the calendar's keys.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalCalendarFragmentTest {
    /**
     * Id of the calendar the tests open; the sync test replaces it with the account calendar it
     * inserts, so openCalendarScreen finds that row instead of Home's.
     */
    private long calendarId;

    @Before
    public void installProvider() {
        CalendarHost.install();
        calendarId = CalendarHost.addLocalCalendar("Home");
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private LocalCalendarFragment openCalendarScreen(PreferencesActivity activity) throws InterruptedException {
        return openCalendarScreen(activity, "Home");
    }

    /**
     * Waits for the root to list a row keyed by the calendar id, clicks it, then waits until
     * main_frame holds a LocalCalendarFragment whose colour row exists, so callers never get a
     * screen still being built.
     */
    private LocalCalendarFragment openCalendarScreen(PreferencesActivity activity, String title) throws InterruptedException {
        PreferenceFragmentCompat root = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
        // await retries the lambda until it returns a non-null value and hands that value back.
        Preference row = await(() -> root.findPreference(String.valueOf(calendarId)));
        row.performClick();
        LocalCalendarFragment screen = await(() -> {
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
            return shown instanceof LocalCalendarFragment && ((LocalCalendarFragment) shown).findPreference("preference_calendar_color") != null
                    ? (LocalCalendarFragment) shown : null;
        });
        // The action bar shows the calendar's display name, which the caller passes as title.
        assertEquals(title, activity.getSupportActionBar().getTitle().toString());
        return screen;
    }

    @Test
    public void colourRowWritesThePickedColourToTheCalendar() throws InterruptedException {
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        LocalCalendarFragment screen = openCalendarScreen(activity);
        // An account without calendar colours takes no colour key: no picker opens.
        screen.findPreference("preference_calendar_color").performClick();
        // Ten rounds of 50 ms sleeps and idles give any asynchronous work from the click time to
        // open a picker before its absence is checked.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("ColorPickerDialog"));

        CalendarColorPickerDialog picker = openPickerWithAccountColour(activity, screen);
        // The calendar's current colour is the one selected.
        assertEquals(picker.getColorResolverLazy().getValue().getColor(0xff228833), picker.getSelectedColor());
        // Picks the account colour the helper inserted.
        picker.onColorSelected(0xfff83a22);

        // Polls the calendar's row until CALENDAR_COLOR reads back the picked value; the lambda
        // returns null until then.
        Integer stored = await(() -> {
            try (Cursor c = activity.getContentResolver().query(ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, calendarId),
                    new String[]{CalendarContract.Calendars.CALENDAR_COLOR}, null, null, null)) {
                c.moveToFirst();
                return c.getInt(0) == 0xfff83a22 ? c.getInt(0) : null;
            }
        });
        assertEquals(0xfff83a22, stored.intValue());
        // The settings root tints the calendar's row when it comes back.
        assertEquals(String.valueOf(calendarId), activity.highlightKey);
    }

    /** Gives the account one palette calendar colour (0xfff83a22) besides the calendar's own and opens the colour row's picker. */
    private static CalendarColorPickerDialog openPickerWithAccountColour(PreferencesActivity activity, LocalCalendarFragment screen) throws InterruptedException {
        // The colour belongs to the calendar's local account and is of calendar type, under key
        // "7".
        ContentValues colour = new ContentValues();
        colour.put(CalendarContract.Colors.ACCOUNT_NAME, "me@example.com");
        colour.put(CalendarContract.Colors.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        colour.put(CalendarContract.Colors.COLOR_TYPE, CalendarContract.Colors.TYPE_CALENDAR);
        colour.put(CalendarContract.Colors.COLOR_KEY, "7");
        colour.put(CalendarContract.Colors.COLOR, 0xfff83a22);
        // The Colors table takes inserts only from a sync adapter, so the URI carries
        // CALLER_IS_SYNCADAPTER along with the account name and type.
        RuntimeEnvironment.getApplication().getContentResolver().insert(CalendarContract.Colors.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Colors.ACCOUNT_NAME, "me@example.com")
                .appendQueryParameter(CalendarContract.Colors.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL).build(), colour);

        screen.findPreference("preference_calendar_color").performClick();
        // Waits for a picker whose colour keys already include the new colour, so one built from
        // data read before the insert is not returned.
        return await(() -> {
            CalendarColorPickerDialog shown = (CalendarColorPickerDialog) activity.getSupportFragmentManager().findFragmentByTag("ColorPickerDialog");
            return shown != null && shown.getColorKeys().indexOfKey(0xfff83a22) >= 0 ? shown : null;
        });
    }

    /** The colour most of the drawer check box of the calendar named title is drawn in. */
    private static int drawerBoxColour(com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity launcher, String title) {
        // drawerRow, from CalendarPlusActivityTest, finds the drawer menu item for title; that
        // item's action view is the check box drawn here.
        android.widget.CheckBox box = (android.widget.CheckBox) com.jalvivex.vera.calendarplus.activities.CalendarPlusActivityTest.drawerRow(
                ((com.google.android.material.navigation.NavigationView) launcher.findViewById(R.id.navigation_view)).getMenu(), title).getActionView();
        // measure(0, 0) passes UNSPECIFIED specs, so the box takes its natural size before it is
        // laid out at that size.
        box.measure(0, 0);
        box.layout(0, 0, box.getMeasuredWidth(), box.getMeasuredHeight());
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(box.getWidth(), box.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        box.draw(new android.graphics.Canvas(bitmap));
        // Counts how many pixels have each colour across the whole bitmap.
        java.util.Map<Integer, Integer> counts = new java.util.HashMap<>();
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                counts.merge(bitmap.getPixel(x, y), 1, Integer::sum);
            }
        }
        // Fully transparent pixels, colour 0, are dropped so the empty background cannot be the
        // most common colour.
        counts.remove(0);
        // Returns the colour with the highest count, the one most of the box is drawn in.
        return java.util.Collections.max(counts.entrySet(), java.util.Map.Entry.comparingByValue()).getKey();
    }

    /**
     * NATIVE graphics mode makes draw produce real pixels, which drawerBoxColour needs to count.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aPickedColourTintsTheCalendarsBoxInTheDrawer() throws InterruptedException {
        // The launcher is built from the package's launch intent, as a start from the home screen
        // would be.
        android.content.Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        org.robolectric.android.controller.ActivityController<com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity> launcher =
                Robolectric.buildActivity(com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity.class, launch).setup();
        // Home starts drawn in 0xff228833, the colour the picker test expects as selected.
        assertEquals(0xff228833, drawerBoxColour(launcher.get(), "Home"));
        // Paused and stopped, the launcher instance stays in place so restart() later brings back
        // the same activity.
        launcher.pause().stop();

        org.robolectric.android.controller.ActivityController<PreferencesActivity> settings = Robolectric.buildActivity(PreferencesActivity.class).setup();
        openPickerWithAccountColour(settings.get(), openCalendarScreen(settings.get())).onColorSelected(0xfff83a22);
        await(() -> {
            try (Cursor c = settings.get().getContentResolver().query(ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, calendarId),
                    new String[]{CalendarContract.Calendars.CALENDAR_COLOR}, null, null, null)) {
                return c.moveToFirst() && c.getInt(0) == 0xfff83a22 ? Boolean.TRUE : null;
            }
        });
        // The settings activity is destroyed before the launcher restarts, so the launcher must
        // pick the new colour up through its own restart.
        settings.pause().stop().destroy();
        launcher.restart().resume();
        // Polls because the drawer may re-read the calendar after resume instead of at once.
        await(() -> drawerBoxColour(launcher.get(), "Home") == 0xfff83a22 ? Boolean.TRUE : null);
    }

    @Test
    public void addedReminderIsStoredUnderTheCalendarsKeys() throws InterruptedException {
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        LocalCalendarFragment screen = openCalendarScreen(activity);

        screen.findPreference("preference_add_default_notification").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog picker = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // Row 1 is the second timed option (row 0 removes).
        shadowOf(picker.getListView()).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The minutes of row 1 are read from the screen's own options, so the check does not
        // depend on the option values.
        int minutes = (Integer) screen.getTimedOptions().get(1);

        // Going back leaves the calendar screen; the reminder preferences are read only after this
        // step.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences preferences = EditorPreferences.getPreferences(activity);
        // Both values are strings under keys built from the id: calendar_<id>_notification holds
        // the minutes, so a value of 10 would read "10".
        assertEquals(String.valueOf(minutes), preferences.getString("calendar_" + calendarId + "_notification", null));
        assertEquals("0", preferences.getString("calendar_" + calendarId + "_notification_method", null));
    }

    /**
     * Returns the calendar's display name, or null once its row no longer exists, which the delete
     * check relies on.
     */
    private static String displayName(PreferencesActivity activity, long id) {
        try (Cursor c = activity.getContentResolver().query(ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, id),
                new String[]{CalendarContract.Calendars.CALENDAR_DISPLAY_NAME}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void menuRenamesAndDeletesTheCalendar() throws InterruptedException {
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        LocalCalendarFragment screen = openCalendarScreen(activity);

        // Calls onOptionsItemSelected directly with a RoboMenuItem carrying the edit id, without
        // inflating the screen's menu.
        screen.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.info_action_edit));
        androidx.appcompat.app.AlertDialog rename = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) rename.findViewById(R.id.calendar_name_edittext)).setText("Family");
        // OK renames the calendar; the provider and the action bar title are polled separately
        // because either may update after the other.
        rename.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "Family".equals(displayName(activity, calendarId)) ? Boolean.TRUE : null);
        await(() -> "Family".equals(String.valueOf(activity.getSupportActionBar().getTitle())) ? Boolean.TRUE : null);

        screen.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.info_action_delete));
        androidx.appcompat.app.AlertDialog delete = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Confirming the delete dialog removes the calendar and returns main_frame to
        // MainPreferencesFragment, both polled below.
        delete.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The calendar leaves the provider and the screen goes back to the settings root.
        await(() -> displayName(activity, calendarId) == null
                && activity.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof MainPreferencesFragment ? Boolean.TRUE : null);
    }

    @Test
    public void syncSwitchOfAnAccountCalendarWritesSyncEvents() throws InterruptedException {
        // An account type other than the local one is what gives the screen its sync switch; the
        // row is inserted as a sync adapter with matching account parameters.
        ContentValues values = CalendarHost.localCalendar("Work", 1);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.example");
        calendarId = ContentUris.parseId(RuntimeEnvironment.getApplication().getContentResolver().insert(CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "me@example.com")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "com.example").build(), values));
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        LocalCalendarFragment screen = openCalendarScreen(activity, "Work");

        // Only a calendar of a synced account has the switch; it starts from the calendar's flag.
        androidx.preference.TwoStatePreference sync = (androidx.preference.TwoStatePreference) screen.getPreferenceScreen().getPreference(1);
        assertTrue(sync.isChecked());
        // Clicking turns the switch off, which must write SYNC_EVENTS 0 to the calendar's row.
        sync.performClick();
        await(() -> {
            try (Cursor c = activity.getContentResolver().query(ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, calendarId),
                    new String[]{CalendarContract.Calendars.SYNC_EVENTS}, null, null, null)) {
                c.moveToFirst();
                return c.getInt(0) == 0 ? Boolean.TRUE : null;
            }
        });
    }

    @Test
    public void customReminderRowRefusesWhileUnpaid() throws InterruptedException {
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        LocalCalendarFragment screen = openCalendarScreen(activity);

        screen.findPreference("preference_add_default_notification").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog picker = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // A prompt an earlier test left open would stand for this one.
        app.premium.UpgradeDialogHelper.upgradeDialog = null;
        // The last row is the custom reminder, an upgrade feature: the billing stand-in answers unpaid.
        shadowOf(picker.getListView()).performItemClick(screen.getTimedOptions().size() - 1);
        shadowOf(Looper.getMainLooper()).idle();

        // The newest dialog is now the upgrade prompt rather than the reminder picker.
        androidx.appcompat.app.AlertDialog upgrade = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.want_to_upgrade),
                ((android.widget.TextView) upgrade.findViewById(android.R.id.message)).getText().toString());
        // No CustomNotificationDialog was added, so the click stopped at the prompt.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("CustomNotificationDialog"));
        // Dismissed so the prompt is not left showing once the test ends.
        upgrade.dismiss();
    }
}
