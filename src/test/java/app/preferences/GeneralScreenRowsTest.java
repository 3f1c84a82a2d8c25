package app.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;

import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.activities.PreferencesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import androidx.preference.TwoStatePreference;
import app.calendar.event.EditorPreferences;
import colorpicker.ColorPickerDialogFragment;
import com.jalvivex.vera.calendarplus.preferences.ColorPanelPreference;
import common.HeaderColors;
import common.SearchSuggestionProvider;
import testsupport.CalendarHost;

/**
 * Rows of the general settings screen: the search-history row empties the recent searches the
 * manifest's provider keeps; the header colour row stores the picked colour and colours the app bar.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralScreenRowsTest {

    @Before
    public void installProvider() {
        CalendarHost.install();
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private static GeneralPreferencesFragment open(PreferencesActivity activity) {
        GeneralPreferencesFragment general = new GeneralPreferencesFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, general).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return general;
    }

    @Test
    public void headerColourRowStoresThePickedColourAndColoursTheAppBar() {
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        GeneralPreferencesFragment general = open(activity);
        ColorPanelPreference panel = general.findPreference("headerA_theme");
        // The panel is off while the seamless header is on (the default); turning that off enables it.
        assertFalse(panel.isEnabled());
        ((TwoStatePreference) general.findPreference("preferences_use_seamless_header_style")).performClick();
        assertTrue(panel.isEnabled());

        panel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ColorPickerDialogFragment picker = (ColorPickerDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ColorPickerDialog");
        assertNotNull(picker);
        picker.onColorSelected(HeaderColors.COLORS[3]);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, EditorPreferences.getPreferences(activity).getInt("headerA_theme", 0));
        assertEquals(HeaderColors.COLORS[3], panel.getColor());
        assertEquals(HeaderColors.COLORS[3], ((ColorDrawable) activity.getAppBarLayout().getBackground()).getColor());
    }

    @Test
    public void clearSearchHistoryRowEmptiesTheRecentSearches() {
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        Uri suggestions = Uri.parse("content://" + SearchSuggestionProvider.getSearchAuthority(activity) + "/suggestions");
        ContentValues values = new ContentValues();
        values.put("display1", "dentist");
        values.put("query", "dentist");
        values.put("date", System.currentTimeMillis());
        activity.getContentResolver().insert(suggestions, values);

        GeneralPreferencesFragment general = open(activity);
        general.findPreference("preferences_clear_search_history").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        try (Cursor left = activity.getContentResolver().query(suggestions, null, null, null, null)) {
            assertEquals(0, left.getCount());
        }
        assertEquals(activity.getString(R.string.search_history_cleared), ShadowToast.getTextOfLatestToast());
    }
}
