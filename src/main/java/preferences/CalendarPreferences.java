package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import app.calendar.event.PreferenceDefaults;
import app.calendar4.HomeTimeZone;

import app.premium.PremiumStatus;

/** App preferences read by the widget settings screens and the month rows (only the members they call). */
public final class CalendarPreferences {
    private CalendarPreferences() {
    }

    /** Whether the ad-free (premium) purchase is recorded. */
    public static boolean hasPurchasedAddFree(Context context) {
        return PremiumStatus.instance.isPremium();
    }

    /** The app's shared preferences (first day of week and the month view options). */
    public static SharedPreferences getPrefs(Context context) {
        return PreferenceDefaults.getSharedPreferences(context);
    }

    /** Id of the time zone the calendar shows: the home zone when set, else the device's. */
    public static String getTimeZone(Context context, Runnable callback) {
        return HomeTimeZone.getTimeZone(context, callback);
    }

    public static String getTimeZoneId(Context context, Runnable callback) {
        return getTimeZone(context, callback);
    }

    /** A boolean resource of the app (a default of the month rows). */
    public static boolean getBoolean(Context context, int resId) {
        return context.getResources().getBoolean(resId);
    }

    /** A date range as text, read in the calendar's time zone. */
    public static String formatDateRange(Context context, long startMillis, long endMillis, int flags) {
        return HomeTimeZone.formatDateRange(context, startMillis, endMillis, flags);
    }
}
