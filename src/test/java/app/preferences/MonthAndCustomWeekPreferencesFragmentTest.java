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
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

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

    @Before
    public void installProvider() {
        CalendarHost.install();
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private static MonthAndCustomWeekPreferencesFragment open(PreferencesActivity activity) {
        MonthAndCustomWeekPreferencesFragment screen = new MonthAndCustomWeekPreferencesFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, screen).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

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
        dateSize.setValue(21);
        assertEquals(21, EditorPreferences.getPreferences(activity).getInt("preferences_date_text_size", -1));
        assertEquals(21, ((CalendarSettings) screen.getViewModel().getSettings()).dateTextSize);
        assertEquals("21", dateSize.getSummary().toString());

        Application application = RuntimeEnvironment.getApplication();
        CalendarPlusActivity main = Robolectric.buildActivity(CalendarPlusActivity.class,
                application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MonthByWeekView row = firstWeekRow(main.getWindow().getDecorView());
        assertNotNull(row);
        float expected = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 21, main.getResources().getDisplayMetrics());
        assertEquals(expected, row.getRenderer().getWeekTextSize(), 0.01f);
    }

    /** A month page of the launcher's month view (the page of its first row), drawn. */
    private static Bitmap monthPage() {
        Application application = RuntimeEnvironment.getApplication();
        CalendarPlusActivity main = Robolectric.buildActivity(CalendarPlusActivity.class,
                application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View page = firstWeekRow(main.getWindow().getDecorView());
        while (!(page instanceof MonthByWeekAdapterView)) page = (View) page.getParent();
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void highlightSwitchesColourTheLaunchersWeekendDays() {
        int sunday = 0xFFD32F2F;
        int saturday = 0xFF1976D2;
        // By default Sundays are highlighted and Saturdays drawn as weekdays.
        Bitmap page = monthPage();
        assertTrue(BitmapsKt.hasColor(page, sunday));
        assertFalse(BitmapsKt.hasColor(page, saturday));

        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        MonthAndCustomWeekPreferencesFragment screen = open(activity);
        screen.findPreference("preferences_highlight_sundays").performClick();
        screen.findPreference("preferences_highlight_saturdays").performClick();
        page = monthPage();
        assertFalse(BitmapsKt.hasColor(page, sunday));
        assertTrue(BitmapsKt.hasColor(page, saturday));
    }

    /** The launcher's screen, showing this month, drawn. */
    private static Bitmap launcherScreen() {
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
        CalendarHost.addAllDayEvent(CalendarHost.addLocalCalendar("Home"),
                "A very long title that the month rows wrap over several lines", java.util.Calendar.getInstance());
        // Automatic, the default, gives the title one line here; Four lines wraps it over the lines its day has room for.
        Bitmap automatic = launcherScreen();

        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        open(activity).findPreference("word_wrap_option").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 4, 4);
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap fourLines = launcherScreen();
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
        AlertDialog list = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        list.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, EditorPreferences.getPreferences(activity).getInt("word_wrap_option", -1));
        assertEquals(1, ((CalendarSettings) screen.getViewModel().getSettings()).wordWrap);
        assertEquals(wordWrap.getEntries()[1], wordWrap.getSummary());
    }

    @Test
    public void pickedColourIsStoredUnderItsKeyAndShownInItsRow() {
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        MonthAndCustomWeekPreferencesFragment screen = open(activity);

        screen.findPreference("preferences_primary_month_color").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ColorPickerDialog picker = (ColorPickerDialog) activity.getSupportFragmentManager().findFragmentByTag("ColorPickerDialogFragment");
        assertNotNull(picker);
        picker.colorPickerView.setColor(0xFF336699);
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences preferences = EditorPreferences.getPreferences(activity);
        assertEquals(0xFF336699, preferences.getInt("preferences_primary_month_color", 0));
        assertEquals(0xFF336699, ((CalendarSettings) screen.getViewModel().getSettings()).primaryMonthColor);
        RecyclerView list = screen.getListView();
        int position = ((PreferenceGroupAdapter) list.getAdapter()).getPreferenceAdapterPosition(screen.findPreference("preferences_primary_month_color"));
        ColorPanelView swatch = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.color_panel);
        assertEquals(0xFF336699, swatch.getColor());
    }

    @Test
    public void multiWeekHighlightStaysRefusedForAFreeUser() {
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        MonthAndCustomWeekPreferencesFragment screen = open(activity);
        TwoStatePreference multiWeek = screen.findPreference("preferences_highlight_multiweek_events");
        assertFalse(multiWeek.isChecked());

        multiWeek.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(multiWeek.isChecked());
        assertFalse(EditorPreferences.getPreferences(activity).getBoolean("preferences_highlight_multiweek_events", false));
        assertFalse(((CalendarSettings) screen.getViewModel().getSettings()).highlightMultiWeekEvents);
    }
}
