/*
 * Drives the rows of the general settings screen in PreferencesActivity and checks what each click
 * leaves behind: stored preferences, rows of a content provider, package-manager component states,
 * dialogs and view colours. Each test builds the activity, swaps a new GeneralPreferencesFragment
 * into main_frame through open, clicks a row and idles the main looper so that posted work runs
 * before anything is asserted. CalendarHost is installed before every test and Koin is stopped
 * after it, so no test inherits the previous one's Koin context. The holiday tests go through
 * openHolidays and settle, which poll the dialog fragment's lifecycle-scope jobs because its loads
 * finish on another dispatcher.
 */
package app.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.Job;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.ListPreference;
import androidx.preference.TwoStatePreference;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Arrays;
import app.calendar.async.WidgetInfo;
import app.calendar2.EventInstanceView;
import app.calendar2.Holiday;
import app.calendar.data.HolidayFilterStore;
import app.calendar.event.EventModel;
import calendar.HolidayUtils;
import app.widget2.WidgetProviderList;
import app.calendar3.HolidayScreen;
import app.calendar.event.EditorPreferences;
import colorpalette.ColorPaletteDialogFragment;
import colorpicker.ColorPickerDialogFragment;
import com.jalvivex.vera.calendarplus.preferences.ColorPanelPreference;
import common.HeaderColors;
import common.SearchSuggestionProvider;
import testsupport.CalendarHost;

/**
 * Rows of the general settings screen: the app theme row applies the picked theme; the language row opens the system's language screen, no
 * list dialog behind it; the search-history row empties the recent searches the
 * manifest's provider keeps; the header colour row stores the picked colour and colours the app bar;
 * the palette row stores the picked palette, which later screens and their accent controls take, and its dialog's
 * neutral button the default;
 * the holiday row lists a holiday calendar's holidays and stores the unchecked titles; the widgets
 * row turns the unchecked widget providers off.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralScreenRowsTest {

    /**
     * Runs before every test, so CalendarHost is installed before any activity is built or any
     * calendar is inserted.
     */
    @Before
    public void installProvider() {
        CalendarHost.install();
    }

    /**
     * Stops the Koin context after each test so the next activity setup can start a new one;
     * appThemeRowAppliesThePickedTheme also stops it itself before running the application's
     * onCreate again.
     */
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Returns the fragment once it is attached and its posted work has run, so callers can look up
     * rows by key straight away.
     */
    private static GeneralPreferencesFragment open(PreferencesActivity activity) {
        GeneralPreferencesFragment general = new GeneralPreferencesFragment();
        // commitNow runs the replace synchronously, so the fragment is in main_frame when the call
        // returns rather than after a later looper turn.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, general).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return general;
    }

    @Test
    public void headerColourRowStoresThePickedColourAndColoursTheAppBar() {
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        GeneralPreferencesFragment general = open(activity);
        // headerA_theme is both the key used to find this row and the preference key the picked
        // colour's index is stored under.
        ColorPanelPreference panel = general.findPreference("headerA_theme");
        // The panel is off while the seamless header is on (the default); turning that off enables it.
        assertFalse(panel.isEnabled());
        ((TwoStatePreference) general.findPreference("preferences_use_seamless_header_style")).performClick();
        // Clicking the seamless-header switch turns it off, and the panel becomes enabled as a
        // result of that same click.
        assertTrue(panel.isEnabled());

        // The enabled panel's click adds a ColorPickerDialogFragment tagged ColorPickerDialog;
        // idling finishes that transaction so findFragmentByTag can see it.
        panel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ColorPickerDialogFragment picker = (ColorPickerDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ColorPickerDialog");
        assertNotNull(picker);
        // Calls the picker's callback directly with the fourth entry of HeaderColors.COLORS, as a
        // tap on that swatch would.
        picker.onColorSelected(HeaderColors.COLORS[3]);
        shadowOf(Looper.getMainLooper()).idle();

        // The preference keeps the index, not the colour: picking COLORS[3] stores 3, while the
        // panel and the app bar background both get the colour value itself.
        assertEquals(3, EditorPreferences.getPreferences(activity).getInt("headerA_theme", 0));
        assertEquals(HeaderColors.COLORS[3], panel.getColor());
        assertEquals(HeaderColors.COLORS[3], ((ColorDrawable) activity.getAppBarLayout().getBackground()).getColor());
    }

    @Test
    public void languageRowOpensTheSystemsLanguageScreenAlone() {
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        // The language row starts an activity for ACTION_APP_LOCALE_SETTINGS; Robolectric records
        // started intents instead of launching them, and getNextStartedActivity hands this one
        // back.
        open(activity).findPreference("preferences_app_default_language").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.provider.Settings.ACTION_APP_LOCALE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // No dialog has been shown at all, so the click did nothing besides starting the system
        // screen.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void appThemeRowAppliesThePickedTheme() {
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        ListPreference theme = open(activity).findPreference("preference_app_theme");
        // A ListPreference click shows an AlertDialog listing its entries; idling lets the dialog
        // appear before getLatestDialog reads it.
        theme.performClick();
        // The item click that follows picks position 1, the second entry, whose stored value is
        // "1" and whose label is Dark, as the next assertions show.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", EditorPreferences.getPreferences(activity).getString("preference_app_theme", null));
        assertEquals("Dark", theme.getSummary());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // A launcher activity built after the pick comes up with the night bit of its
        // configuration's uiMode set, so the global night mode reaches new screens.
        android.app.Activity launcher = Robolectric.buildActivity(com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity.class).setup().get();
        assertEquals(Configuration.UI_MODE_NIGHT_YES, launcher.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // The app started again takes the stored pick.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Night mode is forced back to NO and Koin stopped so that the application's onCreate can
        // run again as on a fresh start; it must read the stored "1" and set MODE_NIGHT_YES once
        // more.
        GlobalContext.INSTANCE.stopKoin();
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The default night mode is static AppCompat state, so it is set back to unspecified to
        // keep it out of later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    @Test
    public void paletteRowStoresThePickedPalette() {
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        GeneralPreferencesFragment general = open(activity);
        // The click adds a ColorPaletteDialogFragment tagged ColorPalettePickerDialog, found after
        // the idle.
        general.findPreference("preferences_app_palette_theme").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ColorPaletteDialogFragment picker = (ColorPaletteDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ColorPalettePickerDialog");
        // Sixteen palettes of three colours; none is selected before the key is first written.
        assertEquals(48, picker.paletteColors.length);
        // Colours are laid out palette after palette, three each, so index 6 (2 × 3) is the first
        // colour of palette 2, colorPrimary_2.
        assertEquals(activity.getColor(R.color.colorPrimary_2), picker.paletteColors[6]);
        // -1 is what selectedPalette holds when preferences_app_palette_theme has never been
        // written.
        assertEquals(-1, picker.selectedPalette);
        // Picking palette 5 dismisses the dialog, so isAdded turns false, and writes 5 under the
        // palette key.
        picker.onColorSelected(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isAdded());
        assertEquals(5, EditorPreferences.getPreferences(activity).getInt("preferences_app_palette_theme", -1));
        // Screens started after the pick take its colours: the settings and the launcher.
        // (PaletteThemeHelper keeps the run's first preferences, so the pick is handed to them too.)
        android.content.SharedPreferences palette = app.theme.PaletteThemeHelper.getPreferences();
        palette.edit().putInt("preferences_app_palette_theme", 5).commit();
        // The finally block removes the key from PaletteThemeHelper's preferences even when an
        // assertion below fails, so later tests do not start with palette 5.
        try {
            int primary = activity.getColor(R.color.colorPrimary_5);
            // A settings activity built now resolves its primary colour to colorPrimary_5, the
            // primary of palette 5.
            assertEquals(primary, app.theme.ThemeAttributes.getPrimaryColor(Robolectric.buildActivity(PreferencesActivity.class).setup().get()));
            android.app.Activity launcher = Robolectric.buildActivity(com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity.class).setup().get();
            assertEquals(primary, app.theme.ThemeAttributes.getPrimaryColor(launcher));
            // The accent controls draw in the palette's tones too: the new-event button and the drawer's checked row.
            assertEquals(activity.getColor(R.color.colorPrimaryContainer_5), ((com.google.android.material.floatingactionbutton.FloatingActionButton)
                    launcher.findViewById(R.id.floating_action_button)).getBackgroundTintList().getColorForState(new int[]{android.R.attr.state_enabled}, 0));
            // getColorForState returns the colour for the given state set and the 0 default only
            // if no state matches, so a match on checked and enabled must be palette 5's colour.
            assertEquals(activity.getColor(R.color.colorOnSecondaryContainer_5), ((com.google.android.material.navigation.NavigationView)
                    launcher.findViewById(R.id.navigation_view)).getItemTextColor().getColorForState(new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, 0));
        } finally {
            palette.edit().remove("preferences_app_palette_theme").commit();
        }
        // The kept dialog's neutral button goes back to the default palette: none selected.
        general.findPreference("preferences_app_palette_theme").performClick();
        // picker still refers to the fragment this second click shows again, which is why its
        // dialog's neutral button is pressed below.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isAdded());
        // The default of 5 makes this check strict: it passes only if the key now holds -1, while
        // a removed key would return 5 and fail.
        assertEquals(-1, EditorPreferences.getPreferences(activity).getInt("preferences_app_palette_theme", 5));
    }

    @Test
    public void clearSearchHistoryRowEmptiesTheRecentSearches() {
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        // The URI is built from the authority SearchSuggestionProvider reports for this package,
        // so the insert reaches the same provider the row clears.
        Uri suggestions = Uri.parse("content://" + SearchSuggestionProvider.getSearchAuthority(activity) + "/suggestions");
        ContentValues values = new ContentValues();
        values.put("display1", "dentist");
        values.put("query", "dentist");
        values.put("date", System.currentTimeMillis());
        activity.getContentResolver().insert(suggestions, values);

        GeneralPreferencesFragment general = open(activity);
        // The click empties the suggestions and shows a toast; idling runs what the click posted
        // to the main thread before the provider is queried.
        general.findPreference("preferences_clear_search_history").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        try (Cursor left = activity.getContentResolver().query(suggestions, null, null, null, null)) {
            // A count of 0 means the one row inserted above is gone; the try-with-resources closes
            // the cursor either way.
            assertEquals(0, left.getCount());
        }
        assertEquals(activity.getString(R.string.search_history_cleared), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void holidayRowListsAHolidayCalendarAndStoresTheUncheckedTitles() throws InterruptedException {
        // localCalendar gives the values for a calendar named Holidays; the ownerAccount put next
        // is what gets it listed, as the later size-1 check shows the Work calendar without one is
        // left out.
        ContentValues holidays = CalendarHost.localCalendar("Holidays", 1);
        holidays.put("ownerAccount", "en.usa#holiday@group.v.calendar.google.com");
        long calendarId = ContentUris.parseId(RuntimeEnvironment.getApplication().getContentResolver()
                .insert(CalendarHost.localCalendarUri(), holidays));
        CalendarHost.addLocalCalendar("Work");
        // Each holiday event spans 86400000 ms, one whole day, in the holiday calendar.
        CalendarHost.addEvent(calendarId, "New Year", 1767225600000L, 1767312000000L);
        CalendarHost.addEvent(calendarId, "Labor Day", 1788825600000L, 1788912000000L);
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        GeneralPreferencesFragment general = open(activity);

        HolidayScreen screen = openHolidays(activity, general);
        assertEquals(1, screen.calendars.size());
        assertEquals("Holidays", screen.calendars.get(0).displayName);
        assertEquals("New Year", ((Holiday) screen.holidayAdapter.getCurrentList().get(0)).title);
        // Unchecking Labor Day's row and pressing OK stores its title for this calendar.
        RecyclerView list = screen.getDialog().findViewById(R.id.holidays);
        // The RecyclerView is measured and laid out by hand so its view holders exist; before
        // layout findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 600, 800);
        // Row 0 is New Year, as asserted above, so clicking row 1 toggles Labor Day off and leaves
        // New Year checked.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((AlertDialog) screen.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The filter is keyed per calendar as filter_holidays:: plus the id and holds the
        // unchecked titles; with only one unchecked, the value is just Labor Day.
        assertEquals("Labor Day", EditorPreferences.getPreferences(activity).getString("filter_holidays::" + calendarId, null));
        // The list widget's holiday filter (HolidayUtils) then leaves Labor Day out of that calendar only.
        ArrayList<EventInstanceView> events = new ArrayList<>();
        // Builds four events in order: New Year and Labor Day owned by the holiday calendar's
        // account, then the same two titles under a second owner.
        for (String owner : new String[]{holidays.getAsString("ownerAccount"), "me@example.com"}) {
            for (String title : new String[]{"New Year", "Labor Day"}) {
                EventModel event = new EventModel();
                // The second owner's events get calendarId + 1, so they belong to a calendar with
                // no stored filter; the id is narrowed to int for the field.
                event.calendarId = (int) (owner.equals("me@example.com") ? calendarId + 1 : calendarId);
                event.ownerAccount = owner;
                event.title = title;
                events.add(event);
            }
        }
        ArrayList<EventInstanceView> shown = HolidayUtils.filterHolidays(events, new HolidayFilterStore(), null, null);
        // Only index 1, Labor Day in the holiday calendar, is dropped; indexes 0, 2 and 3 remain
        // in their original order, so the second calendar's Labor Day survives.
        assertEquals(Arrays.asList(events.get(0), events.get(2), events.get(3)), shown);

        // Opened again, the filter shows Labor Day unchecked and New Year checked.
        screen = openHolidays(activity, general);
        // Reopening rebuilds the list from the stored filter, so the checked flags reflect the OK
        // pressed earlier.
        assertTrue(((Holiday) screen.holidayAdapter.getCurrentList().get(0)).checked);
        assertFalse(((Holiday) screen.holidayAdapter.getCurrentList().get(1)).checked);
        // With every holiday checked again, OK leaves no filter for the calendar.
        list = screen.getDialog().findViewById(R.id.holidays);
        list.measure(0, 0);
        list.layout(0, 0, 600, 800);
        // Clicking row 1 again checks Labor Day, leaving no holiday unchecked.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((AlertDialog) screen.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing unchecked the key is removed rather than stored as an empty string.
        assertFalse(EditorPreferences.getPreferences(activity).contains("filter_holidays::" + calendarId));
    }

    @Test
    public void holidayRowWithoutAHolidayCalendarSaysSoAndOkStoresNothing() throws InterruptedException {
        CalendarHost.addLocalCalendar("Work");
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        GeneralPreferencesFragment general = open(activity);
        // Only the Work calendar exists, with no holiday owner, so the screen's load finds no
        // calendar to list.
        general.findPreference("preferences_holidays_filter").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HolidayScreen screen = (HolidayScreen) activity.getSupportFragmentManager().findFragmentByTag("HolidayFilterDialogFragment");
        // Polls up to 500 times, 10 ms apart, while the calendar spinner is still visible; the
        // empty view is checked once the spinner is gone.
        for (int i = 0; i < 500 && screen.calendarSpinner.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, screen.getDialog().findViewById(R.id.empty).getVisibility());

        ((AlertDialog) screen.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isAdded());
        // Checks every stored key, through the set's string form, so no filter_holidays entry was
        // written for any calendar id.
        assertFalse(EditorPreferences.getPreferences(activity).getAll().keySet().toString().contains("filter_holidays"));
    }

    @Test
    public void widgetsRowTurnsAnUncheckedWidgetOff() throws InterruptedException {
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        GeneralPreferencesFragment general = open(activity);
        // The widgets row shows a multi-choice AlertDialog; the test takes its row 0 to be the
        // first entry WidgetProviderList.getWidgetProviders returns.
        general.findPreference("preferences_widgets").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // Every widget starts checked (its default state); unchecking the first one and pressing OK
        // turns its provider off and leaves the others on.
        assertTrue(list.isItemChecked(0));
        // Clicking position 0 clears its check; the component states change only after the
        // positive button is pressed.
        list.performItemClick(null, 0, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ArrayList widgets = WidgetProviderList.getWidgetProviders(activity);
        PackageManager pm = activity.getPackageManager();
        ComponentName first = ((WidgetInfo) widgets.get(0)).componentName;
        // The disabled state may be written after the click returns, so the test polls up to 500
        // times, 10 ms apart, idling the main looper each time.
        for (int i = 0; i < 500 && pm.getComponentEnabledSetting(first) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(first));
        // The second provider reads ENABLED, not DEFAULT, so OK also sets the checked providers'
        // state explicitly.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(((WidgetInfo) widgets.get(1)).componentName));
    }

    /**
     * Opens the holiday dialog fragment, waits for both rounds of loading and returns it only once
     * the holiday calendar's two events are listed.
     */
    private static HolidayScreen openHolidays(PreferencesActivity activity, GeneralPreferencesFragment general) throws InterruptedException {
        general.findPreference("preferences_holidays_filter").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HolidayScreen screen = (HolidayScreen) activity.getSupportFragmentManager().findFragmentByTag("HolidayFilterDialogFragment");
        // The calendars and holidays are read on the IO dispatcher and handed back to the main thread.
        settle(screen);
        // Laid out, the spinner reports its selection, which may load the holidays once more.
        View decor = screen.getDialog().getWindow().getDecorView();
        // Width is exactly 600 px and height at most 800, so the decor view gets a real size and
        // the spinner inside it is laid out.
        decor.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 600, decor.getMeasuredHeight());
        settle(screen);
        // Two items: the New Year and Labor Day events added to the holiday calendar.
        assertEquals(2, screen.holidayAdapter.getItemCount());
        return screen;
    }

    /** Waits until the spinner is set up and the screen's loads (on the IO dispatcher) are done. */
    private static void settle(HolidayScreen screen) throws InterruptedException {
        // The lifecycle scope's Job is the parent of every coroutine launched in it, so a child
        // still present means a load is running.
        Job job = (Job) LifecycleOwnerKt.getLifecycleScope(screen).getCoroutineContext().get(Job.Key);
        // Loops at most 500 times, about five seconds with the 10 ms sleeps, until the spinner has
        // a listener and no child job is left; it does not fail on timeout and leaves that to the
        // caller's assertions.
        for (int i = 0; i < 500 && (screen.calendarSpinner.getOnItemSelectedListener() == null || SequencesKt.any(job.getChildren())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
