package app.calendar.data;

import android.content.SharedPreferences;

import app.calendar2.EventCache;

import kotlin.Lazy;
import org.koin.java.KoinJavaComponent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The holiday filter (bound as EventCache): per holiday calendar, the titles unchecked in the
 * holiday filter (HolidayScreen), stored under "filter_holidays::<calendar id>" joined by "::".
 */
public final class HolidayFilterStore implements EventCache {
    public static final Lazy preferences = KoinJavaComponent.inject(SharedPreferences.class);

    /** The stored titles of calendarId, or null when none is filtered. */
    public final Set getFilteredTitles(long calendarId) {
        String value = ((SharedPreferences) preferences.getValue()).getString("filter_holidays::" + calendarId, null);
        return value == null ? null : new HashSet(Arrays.asList(value.split("::")));
    }
}
