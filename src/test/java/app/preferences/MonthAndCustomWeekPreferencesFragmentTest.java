/*
 * Tests the month and custom-week settings fragment with Robolectric. Each test opens the fragment
 * in a PreferencesActivity, drives one preference (a slider, a switch, a list dialog or a colour
 * picker), and then checks the stored value. It looks in the SharedPreferences from
 * EditorPreferences, in the CalendarSettings of the fragment's view model and, in several tests,
 * in what a freshly launched CalendarPlusActivity or the preview draws. The drawing tests render
 * views into ARGB bitmaps in native graphics mode and look for exact colours with
 * BitmapsKt.hasColor.
 */
package app.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.SeekBarPreference;
import androidx.preference.TwoStatePreference;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity;
import com.jalvivex.vera.calendarplus.activities.PreferencesActivity;
import com.jalvivex.vera.calendarplus.view.MonthByWeekAdapterView;
import com.jalvivex.vera.calendarplus.view.MonthByWeekView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;

import afzkl.development.colorpickerview.view.ColorPanelView;
import app.calendar.event.EditorPreferences;
import app.calendar2.CalendarSettings;
import app.colorpicker.ColorPickerDialog;
import testsupport.BitmapsKt;
import testsupport.CalendarHost;

/**
 * The month and custom-week settings screen, shown in the settings activity as its preview
 * screen hosts it: a change lands under the key the month view reads and in the screen's shared
 * view model, and the premium-only option refuses a free user.
 */
@RunWith(RobolectricTestRunner.class)
public class MonthAndCustomWeekPreferencesFragmentTest {

    /**
     * Runs before every test, so the calendars and events that CalendarHost adds later, and the
     * activities built afterwards, start from its installed state.
     */
    @Before
    public void installProvider() {
        CalendarHost.install();
    }

    /**
     * Koin's global context outlives a single test in the same process; stopping it here lets the
     * next test's Application start Koin again.
     */
    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Puts a new settings fragment into main_frame. commitNow runs the transaction synchronously,
     * and idling the main looper then runs the work the fragment posts, so findPreference and the
     * list rows are ready when this returns.
     */
    private static MonthAndCustomWeekPreferencesFragment open(PreferencesActivity activity) {
        MonthAndCustomWeekPreferencesFragment screen = new MonthAndCustomWeekPreferencesFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, screen).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Depth-first search in child index order for the first MonthByWeekView that already has a
     * renderer. A MonthByWeekView without one is not returned, but if it is a ViewGroup its
     * children are still searched. Returns null when the tree holds no such row.
     */
    private static MonthByWeekView firstWeekRow(View view) {
        if (view instanceof MonthByWeekView && ((MonthByWeekView) view).getRenderer() != null) {
            return (MonthByWeekView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MonthByWeekView row = firstWeekRow(((ViewGroup) view).getChildAt(i));
                if (row != null) return row;
            }
        }
        return null;
    }

    @Test
    public void dateTextSizeIsStoredAndTheLaunchersMonthRowsDrawWithIt() {
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        MonthAndCustomWeekPreferencesFragment screen = open(activity);
        SeekBarPreference dateSize = screen.findPreference("preferences_date_text_size");

        // The slider hands its value to the screen's listener before storing it.
        assertTrue(dateSize.callChangeListener(21));
        // callChangeListener only asks the listener and stores nothing; setValue is what writes 21
        // under the key, which the next three asserts read back from storage, the model and the
        // summary.
        dateSize.setValue(21);
        assertEquals(21, EditorPreferences.getPreferences(activity).getInt("preferences_date_text_size", -1));
        assertEquals(21, ((CalendarSettings) screen.getViewModel().getSettings()).dateTextSize);
        assertEquals("21", dateSize.getSummary().toString());

        // The launcher is started with the package's launch intent, as the home screen would start
        // it, so it reads the value just stored.
        Application application = RuntimeEnvironment.getApplication();
        CalendarPlusActivity main = Robolectric.buildActivity(CalendarPlusActivity.class,
                application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())).setup().get();
        // Idling lets the month rows be laid out and get their renderers; firstWeekRow skips rows
        // without one.
        shadowOf(Looper.getMainLooper()).idle();
        MonthByWeekView row = firstWeekRow(main.getWindow().getDecorView());
        assertNotNull(row);
        // 21 sp becomes pixels through the display metrics, for example 21 px at a scaled density
        // of 1 and 42 px at 2.
        float expected = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 21, main.getResources().getDisplayMetrics());
        // The 0.01 tolerance absorbs float rounding in the sp conversion.
        assertEquals(expected, row.getRenderer().getWeekTextSize(), 0.01f);
    }

    /** A month page of the launcher's month view (the page of its first row), drawn. */
    private static Bitmap monthPage() {
        Application application = RuntimeEnvironment.getApplication();
        CalendarPlusActivity main = Robolectric.buildActivity(CalendarPlusActivity.class,
                application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Climbs from the first drawn row to its enclosing MonthByWeekAdapterView, so the bitmap
        // shows the whole month page and not just one row.
        View page = firstWeekRow(main.getWindow().getDecorView());
        while (!(page instanceof MonthByWeekAdapterView)) page = (View) page.getParent();
        // ARGB_8888 keeps each colour exact, which hasColor needs; the real pixels come only from
        // the NATIVE graphics mode that the calling tests declare.
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void highlightSwitchesColourTheLaunchersWeekendDays() {
        // These are the exact ARGB values searched for in the drawn page, one for highlighted
        // Sundays and one for highlighted Saturdays.
        int sunday = 0xFFD32F2F;
        int saturday = 0xFF1976D2;
        // By default Sundays are highlighted and Saturdays drawn as weekdays.
        Bitmap page = monthPage();
        assertTrue(BitmapsKt.hasColor(page, sunday));
        assertFalse(BitmapsKt.hasColor(page, saturday));

        // The settings are opened in a separate PreferencesActivity; the launcher drawn before
        // does not see the change, which is why monthPage is called again afterwards.
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        MonthAndCustomWeekPreferencesFragment screen = open(activity);
        // Each performClick toggles its switch once, so starting from the defaults above, Sundays
        // end up off and Saturdays on.
        screen.findPreference("preferences_highlight_sundays").performClick();
        screen.findPreference("preferences_highlight_saturdays").performClick();
        // A second monthPage call builds a new launcher activity, which reads the toggled switches
        // when it creates its rows.
        page = monthPage();
        assertFalse(BitmapsKt.hasColor(page, sunday));
        assertTrue(BitmapsKt.hasColor(page, saturday));
    }

    /** The launcher's screen, showing this month, drawn. */
    private static Bitmap launcherScreen() {
        // Draws the launcher's whole window rather than one month page, so wrapped titles show
        // wherever they fall.
        Application application = RuntimeEnvironment.getApplication();
        View screen = Robolectric.buildActivity(CalendarPlusActivity.class,
                application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())).setup().get().getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wordWrapOptionLimitsTheLinesOfTheLaunchersTitles() {
        // An all-day event today, on a new local calendar, with a title long enough to need
        // wrapping in a day cell.
        CalendarHost.addAllDayEvent(CalendarHost.addLocalCalendar("Home"),
                "A very long title that the month rows wrap over several lines", java.util.Calendar.getInstance());
        // Automatic, the default, gives the title one line here; Four lines wraps it over the lines its day has room for.
        Bitmap automatic = launcherScreen();

        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        // Clicking the list preference shows its choice dialog; the idle below lets it appear
        // before getLatestDialog fetches it.
        open(activity).findPreference("word_wrap_option").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 4, 4);
        // Position 4 is the fifth entry. An item click makes the list dialog store that entry's
        // value and close; idling runs the storing before the launcher is drawn again.
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap fourLines = launcherScreen();
        // Only a difference between the two drawings is required, not a particular number of
        // lines.
        assertFalse(automatic.sameAs(fourLines));
    }

    @Test
    public void listChoicesAreStoredAsNumbers() {
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        MonthAndCustomWeekPreferencesFragment screen = open(activity);
        ListPreference wordWrap = screen.findPreference("word_wrap_option");

        // The month view reads the option as an int, and the screen's model follows the pick.
        wordWrap.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestDialog returns the dialog shown most recently, here the word-wrap choices.
        AlertDialog list = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Position 1 picks the second entry of the list.
        list.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // getInt throws ClassCastException if the value was stored as a String, the type a
        // ListPreference normally persists, so this proves the screen writes an int.
        assertEquals(1, EditorPreferences.getPreferences(activity).getInt("word_wrap_option", -1));
        assertEquals(1, ((CalendarSettings) screen.getViewModel().getSettings()).wordWrap);
        // The summary shows the label of the picked entry, index 1 in the entries.
        assertEquals(wordWrap.getEntries()[1], wordWrap.getSummary());
        // Each today highlight entry names the style the month rows draw for its value: 4 fills the whole cell.
        ListPreference today = screen.findPreference("preferences_today_highlight_option");
        // findIndexOfValue maps the value "4" to its index in the entry values, and the label at
        // that index in the entries is compared.
        assertEquals("Filled cell", today.getEntries()[today.findIndexOfValue("4")]);
    }

    @Test
    public void pickedColourIsStoredUnderItsKeyAndShownInItsRow() {
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        MonthAndCustomWeekPreferencesFragment screen = open(activity);

        screen.findPreference("preferences_primary_month_color").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The colour picker is a dialog fragment added to the activity's fragment manager under
        // this tag, not a child of the settings fragment.
        ColorPickerDialog picker = (ColorPickerDialog) activity.getSupportFragmentManager().findFragmentByTag("ColorPickerDialogFragment");
        assertNotNull(picker);
        // The colour is set directly on the picker's view; the positive button then confirms it,
        // as a user's OK would.
        picker.colorPickerView.setColor(0xFF336699);
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences preferences = EditorPreferences.getPreferences(activity);
        assertEquals(0xFF336699, preferences.getInt("preferences_primary_month_color", 0));
        assertEquals(0xFF336699, ((CalendarSettings) screen.getViewModel().getSettings()).primaryMonthColor);
        // findViewHolderForAdapterPosition returns only rows that are laid out, so this relies on
        // the colour row being on screen. Its colour panel must show the confirmed colour.
        RecyclerView list = screen.getListView();
        int position = ((PreferenceGroupAdapter) list.getAdapter()).getPreferenceAdapterPosition(screen.findPreference("preferences_primary_month_color"));
        ColorPanelView swatch = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.color_panel);
        assertEquals(0xFF336699, swatch.getColor());
    }

    /**
     * The six colours the screen's pickers push into its preview (this month's and other months'
     * cells, the week numbers and their column, all-day and timed titles) show in it as soon as each
     * picker closes; other months' cells only where the preview's two weeks reach another month. The
     * timed title, text on the cell, keeps its colour (#FF1744, close to the event's green) with Auto adjust on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedColoursShowInThePreview() throws InterruptedException {
        // The preferences are written before any activity is built, so the preview reads them when
        // it first draws.
        Application application = RuntimeEnvironment.getApplication();
        // Weeks from Sunday with their numbers, titles at 24sp (strokes covering whole pixels, in any column), an
        // all-day event today and a timed one at noon a week later.
        EditorPreferences.getPreferences(application).edit().putInt("firstDayOfWeek", Calendar.SUNDAY)
                .putBoolean("preferences_show_week_num", true).putInt("preferences_event_text_size", 24).commit();
        // The returned id ties both events to the same new local calendar.
        long calendar = CalendarHost.addLocalCalendar("Personal");
        Calendar day = Calendar.getInstance();
        CalendarHost.addAllDayEvent(calendar, "All day", day);
        day.add(Calendar.DATE, 7);
        // Only the hour is set, so the event starts at 12 with the current minutes and seconds; it
        // lasts 3,600,000 ms, one hour.
        day.set(Calendar.HOUR_OF_DAY, 12);
        CalendarHost.addEvent(calendar, "Timed", day.getTimeInMillis(), day.getTimeInMillis() + 3600000L);
        // Whether the two weeks shown from this week's Sunday hold a day of another month.
        Calendar sunday = Calendar.getInstance();
        // Calendar.SUNDAY is 1 and DAY_OF_WEEK runs from 1 to 7, so on a Wednesday (4) this adds 1
        // − 4 = −3 days, back to this week's Sunday.
        sunday.add(Calendar.DATE, Calendar.SUNDAY - sunday.get(Calendar.DAY_OF_WEEK));
        Calendar last = (Calendar) sunday.clone();
        // 13 days after that Sunday is the Saturday of the second week, the last day the preview
        // shows.
        last.add(Calendar.DATE, 13);
        // Fourteen days cannot reach across three months, so checking the two ends is enough. For
        // example, a Sunday on the 28th of last month makes this true.
        boolean otherMonth = sunday.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)
                || last.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH);

        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        MonthByWeekPreviewFragment preview = new MonthByWeekPreviewFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, preview).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings fragment is a child of the preview fragment, found under the tag the
        // preview gives it.
        MonthAndCustomWeekPreferencesFragment screen = (MonthAndCustomWeekPreferencesFragment) preview.getChildFragmentManager()
                .findFragmentByTag("MonthAndCustomWeekViewPreferencesFragment");
        ImageView canvas = preview.requireView().findViewById(R.id.preview);
        // The events load off the main thread (at most 10 s).
        long deadline = System.currentTimeMillis() + 10000;
        // Polls until the preview bitmap contains 0xff228833, which the test takes as the sign
        // that the loaded events have been drawn, idling the looper so the redraw can land.
        while (!BitmapsKt.hasColor(((BitmapDrawable) canvas.getDrawable()).getBitmap(), 0xff228833) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        String[] keys = {"preferences_primary_month_color", "preferences_secondary_month_color", "preferences_week_number_color",
                "preferences_week_number_bg_color", "allday_event_text_color", "non_allday_event_text_color"};
        int[] colours = {0xFFFFE0B2, 0xFFB2EBF2, 0xFF00838F, 0xFF90CAF9, 0xFFFFEB3B, 0xFFFF1744};
        for (int i = 0; i < keys.length; i++) {
            // Each colour must be absent before its pick, so finding it afterwards shows the pick
            // caused it.
            assertFalse(keys[i], BitmapsKt.hasColor(((BitmapDrawable) canvas.getDrawable()).getBitmap(), colours[i]));
            screen.findPreference(keys[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The picker is looked up anew on every pass, because each click opens a new dialog
            // fragment under the same tag.
            ColorPickerDialog picker = (ColorPickerDialog) activity.getSupportFragmentManager().findFragmentByTag("ColorPickerDialogFragment");
            picker.colorPickerView.setColor(colours[i]);
            ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Every colour must appear once its picker closes, except index 1, other months'
            // cells, which appears only when otherMonth is true. The key names the failing option.
            assertEquals(keys[i], i != 1 || otherMonth, BitmapsKt.hasColor(((BitmapDrawable) canvas.getDrawable()).getBitmap(), colours[i]));
        }
    }

    @Test
    public void multiWeekHighlightStaysRefusedForAFreeUser() {
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        MonthAndCustomWeekPreferencesFragment screen = open(activity);
        TwoStatePreference multiWeek = screen.findPreference("preferences_highlight_multiweek_events");
        // A free user starts with the option off.
        assertFalse(multiWeek.isChecked());

        multiWeek.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the click the switch is still unchecked, nothing true is stored and the model's
        // flag stays false: the refusal leaves all three places unchanged.
        assertFalse(multiWeek.isChecked());
        assertFalse(EditorPreferences.getPreferences(activity).getBoolean("preferences_highlight_multiweek_events", false));
        assertFalse(((CalendarSettings) screen.getViewModel().getSettings()).highlightMultiWeekEvents);
    }
}
