package app.preferences;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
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

import common.SearchSuggestionProvider;
import testsupport.CalendarHost;

/** The general screen's search-history row empties the recent searches the manifest's provider keeps. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryRowTest {

    @Before
    public void installProvider() {
        CalendarHost.install();
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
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

        GeneralPreferencesFragment general = new GeneralPreferencesFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, general).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        general.findPreference("preferences_clear_search_history").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        try (Cursor left = activity.getContentResolver().query(suggestions, null, null, null, null)) {
            assertEquals(0, left.getCount());
        }
        assertEquals(activity.getString(R.string.search_history_cleared), ShadowToast.getTextOfLatestToast());
    }
}
