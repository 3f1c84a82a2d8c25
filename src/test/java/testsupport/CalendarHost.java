package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.lifecycle.ViewModelProvider;

import com.android.providers.calendar.CalendarProvider;

import java.lang.reflect.Field;

import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Puts the stand-in calendar provider (stubs/com/android/providers/calendar) in place of the
 * device's one for a Robolectric test: grants READ_CALENDAR and WRITE_CALENDAR to the app and
 * registers the provider under CalendarContract.AUTHORITY. Call it from a @Before method.
 */
public final class CalendarHost {
    private CalendarHost() {
    }

    public static CalendarProvider install() {
        Application application = RuntimeEnvironment.getApplication();
        forgetEarlierApplications();
        forgetEarlierSingletons(application);
        shadowOf(application).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        return Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
    }

    /**
     * Robolectric makes a new Application for each test in one JVM, but lifecycle's
     * AndroidViewModelFactory keeps the first one it was given in a static field, so every later
     * AndroidViewModel would get the first test's Application. On a device there is one per process.
     */
    private static void forgetEarlierApplications() {
        try {
            Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The app's settings hub (app.calendar.dialog.CalendarSettings) and the widget day popup's
     * helpers keep the preferences and context they first resolve in static lazies, one per
     * process on a device; here they are pointed at this test's Application and preferences (when
     * the test's Application starts Koin).
     */
    private static void forgetEarlierSingletons(Application application) {
        if (GlobalContext.INSTANCE.getOrNull() == null) {
            return;
        }
        Object preferences = KoinJavaComponent.get(SharedPreferences.class);
        setLazyValue(app.calendar.dialog.CalendarSettings.sharedPreferences, preferences);
        setLazyValue(app.calendar.dialog.CalendarSettings.appContext, application);
        setLazyValue(eventadapter.EventAdapterProviderImpl.preferences, preferences);
        setLazyValue(app.calendar.launcher.EventViewLauncher.contextLazy, application);
    }

    private static void setLazyValue(Object lazy, Object value) {
        try {
            Field field = lazy.getClass().getDeclaredField("_value");
            field.setAccessible(true);
            field.set(lazy, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The Calendars URI the app writes a local calendar through: as sync adapter of a LOCAL account. */
    public static Uri localCalendarUri() {
        return CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "me@example.com")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
    }

    /** The values of a local calendar owned by me@example.com. */
    public static ContentValues localCalendar(String name, int visible) {
        ContentValues values = new ContentValues();
        values.put("account_name", "me@example.com");
        values.put("account_type", CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put("name", name);
        values.put("calendar_displayName", name);
        values.put("calendar_color", 0xff228833);
        values.put("calendar_access_level", CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put("ownerAccount", "me@example.com");
        values.put("visible", visible);
        values.put("sync_events", 1);
        return values;
    }

    /** Inserts a visible local calendar straight into the provider and returns its id. */
    public static long addLocalCalendar(String name) {
        return ContentUris.parseId(RuntimeEnvironment.getApplication().getContentResolver()
                .insert(localCalendarUri(), localCalendar(name, 1)));
    }

    /** Inserts a timed event in the device's zone into the calendar and returns its id. */
    public static long addEvent(long calendarId, String title, long start, long end) {
        ContentValues values = new ContentValues();
        values.put("calendar_id", calendarId);
        values.put("title", title);
        values.put("dtstart", start);
        values.put("dtend", end);
        values.put("eventTimezone", java.util.TimeZone.getDefault().getID());
        return ContentUris.parseId(RuntimeEnvironment.getApplication().getContentResolver()
                .insert(CalendarContract.Events.CONTENT_URI, values));
    }
}
