package testsupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;

import androidx.lifecycle.ViewModelProvider;

import app.calendar.data.KoinResolver;
import app.calendar.di.CalendarBindings;
import app.calendar.di.DependencyResolver;
import app.calendar.dialog.CalendarSettings;
import calendar.prefs.NotificationPrefs;
import support.DelegateWrapper;

import com.android.providers.calendar.CalendarProvider;

import java.lang.reflect.Field;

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
        forgetEarlierSettingsLookups();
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
     * app.calendar.dialog.CalendarSettings looks its preferences, account store and context up in
     * Koin once, in static lazies (kinds 23 to 25 of DelegateWrapper): once per process on a device,
     * but each test here has its own Application and Koin, so the lookups are made afresh.
     */
    private static void forgetEarlierSettingsLookups() {
        try {
            String[] names = {"sharedPreferences", "settingsFlow", "appContext"};
            for (int i = 0; i < names.length; i++) {
                forget(CalendarSettings.class.getField(names[i]).get(null), new DelegateWrapper(CalendarSettings.INSTANCE, 23 + i));
            }
            // The provider-change job's context and placed-widget finder (CalendarBindings, kinds 28, 29)
            forget(CalendarBindings.repositoryLazy, new KoinResolver(CalendarBindings.INSTANCE, 28));
            forget(CalendarBindings.providerLazy, new KoinResolver(CalendarBindings.INSTANCE, 29));
            // The default reminders' preferences (NotificationPrefs, kind 17)
            forget(NotificationPrefs.prefsLazy, new DependencyResolver(new NotificationPrefs(), 17));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void forget(Object lazy, Object initializerValue) throws ReflectiveOperationException {
        Field value = lazy.getClass().getDeclaredField("_value");
        value.setAccessible(true);
        value.set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null));
        Field initializer = lazy.getClass().getDeclaredField("initializer");
        initializer.setAccessible(true);
        initializer.set(lazy, initializerValue);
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

    /** Inserts an all-day event on day's date, stored from UTC midnight to the next as Android stores it, and returns its id. */
    public static long addAllDayEvent(long calendarId, String title, java.util.Calendar day) {
        java.util.Calendar utc = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
        ContentValues values = new ContentValues();
        values.put("calendar_id", calendarId);
        values.put("title", title);
        values.put("allDay", 1);
        values.put("dtstart", utc.getTimeInMillis());
        values.put("dtend", utc.getTimeInMillis() + 86400000L);
        values.put("eventTimezone", "UTC");
        return ContentUris.parseId(RuntimeEnvironment.getApplication().getContentResolver()
                .insert(CalendarContract.Events.CONTENT_URI, values));
    }

    /**
     * Opens the configure activity that the widget info names, for widgetId, as the home screen does;
     * fails unless the intent resolves to expected.
     */
    public static <T extends Activity> T openWidgetConfigure(int widgetInfo, int widgetId, Class<T> expected) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        XmlResourceParser info = application.getResources().getXml(widgetInfo);
        while (!"appwidget-provider".equals(info.getName())) {
            info.next();
        }
        ComponentName configure = new ComponentName(application,
                info.getAttributeValue("http://schemas.android.com/apk/res/android", "configure"));
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setComponent(configure)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        assertEquals(expected.getName(), application.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
