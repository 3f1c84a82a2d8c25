package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.provider.CalendarContract;

import com.android.providers.calendar.CalendarProvider;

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
        shadowOf(application).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        return Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
    }
}
