package app.calendar.event;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import androidx.appcompat.app.AppCompatDelegate;

import org.koin.java.KoinJavaComponent;

import app.compat.DeviceUtils;

/**
 * Access to the app's settings: the SharedPreferences that Koin provides (the same instance the
 * data layer and HomeTimeZone read), int settings with a fallback, and the 24-hour clock setting.
 */
public final class EditorPreferences {
    /**
     * Flags some callers read before their first call into this class. Nothing sets them; they
     * stay false.
     */
    public static boolean enabled;
    public static boolean defaultFlag;
    public static boolean flag;

    private EditorPreferences() {
    }

    /** Empties the search screen's query and list (its search field's collapse, which stays open). */
    public static void clearSearch(com.jalvivex.vera.calendarplus.activities.SearchActivity activity) {
        activity.search("");
    }

    /** Usage event of an attendee reply (its parameter map); this build reports usage events nowhere. */
    public static void updateResponse(java.util.HashMap params) {
    }

    /**
     * A fresh parameter map of a usage event ("type", "quick_add_language", ...). Callers fill it;
     * this build reports usage events nowhere, so the map is dropped afterwards.
     */
    public static java.util.HashMap getParams() {
        return new java.util.HashMap();
    }

    /**
     * Id of the notification channel that event reminders post to. From O on the channel is
     * created here when it does not exist yet, so callers can read its sound at once. It vibrates
     * as the "Vibrate" switch (on until set) is. The system keeps a channel's vibration and sound:
     * when the channel in use no longer matches the switch, one of a new id takes its place, with
     * the switch's vibration and the sound last picked. A reminders channel other than the one in
     * use is deleted at each lookup unless a shown reminder is on it, as deleting it would take that
     * reminder away.
     */
    public static String getNotificationChannelId(Context context) {
        String id = "reminders";
        if (android.os.Build.VERSION.SDK_INT >= 26 && context != null) {
            android.app.NotificationManager manager = (android.app.NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            SharedPreferences preferences = getPreferences(context);
            boolean vibrate = preferences.getBoolean("preferences_alerts_vibrate", true);
            android.app.NotificationChannel old = manager.getNotificationChannel(preferences.getString("reminders_channel", id));
            String inUse = old != null && old.shouldVibrate() == vibrate ? old.getId() : null;
            if (inUse == null) {
                android.app.NotificationChannel channel = new android.app.NotificationChannel(
                        old == null ? id : id + "_" + java.util.UUID.randomUUID(),
                        context.getString(com.jalvivex.calendarplus.integration.R.string.reminders_channel_name),
                        android.app.NotificationManager.IMPORTANCE_HIGH);
                channel.enableVibration(vibrate);
                if (old != null) {
                    channel.setSound(old.getSound(), old.getAudioAttributes());
                }
                manager.createNotificationChannel(channel);
                preferences.edit().putString("reminders_channel", channel.getId()).apply();
                inUse = channel.getId();
            }
            java.util.HashSet<String> shown = new java.util.HashSet<>();
            for (android.service.notification.StatusBarNotification notification : manager.getActiveNotifications()) {
                shown.add(notification.getNotification().getChannelId());
            }
            for (android.app.NotificationChannel left : manager.getNotificationChannels()) {
                if (left.getId().startsWith(id) && !left.getId().equals(inUse) && !shown.contains(left.getId())) {
                    manager.deleteNotificationChannel(left.getId());
                }
            }
            return inUse;
        }
        return id;
    }

    /** The app's SharedPreferences; the context is not needed to find them. */
    public static SharedPreferences getPreferences(Context context) {
        return KoinJavaComponent.get(SharedPreferences.class);
    }

    /** Same as getPreferences. */
    public static SharedPreferences getSharedPreferences(Context context) {
        return getPreferences(context);
    }

    /** The int stored under key, or defaultValue when there is none. */
    public static int readInt(SharedPreferences preferences, String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /** Same as readInt. */
    public static int getIntPreference(SharedPreferences preferences, String key, int defaultValue) {
        return readInt(preferences, key, defaultValue);
    }

    /** Same as readInt. */
    public static int getIntOrDefault(SharedPreferences preferences, String key, int defaultValue) {
        return readInt(preferences, key, defaultValue);
    }

    /** Same as readInt. */
    public static int getInt(SharedPreferences preferences, String key, int defaultValue) {
        return readInt(preferences, key, defaultValue);
    }

    /**
     * Index of the app theme chosen in "preference_app_theme" (0 when unset). The list preference
     * may have stored it as an int index or as its value string ("0", "1", ...); both read the same.
     */
    public static int getThemeIndex(Context context) {
        Object stored = getPreferences(context).getAll().get("preference_app_theme");
        if (stored instanceof Integer) {
            return (Integer) stored;
        }
        return stored instanceof String && !((String) stored).isEmpty() ? Integer.parseInt((String) stored) : 0;
    }

    /**
     * The night mode of an app theme index: 0 light, 1 dark, 2 the system's (as the month-by-week
     * widget settings set it: battery saver before Q).
     */
    public static int getNightMode(int themeIndex) {
        if (themeIndex < 2) {
            return themeIndex == 0 ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES;
        }
        return DeviceUtils.supportsFollowSystemNightMode() ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                : AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY;
    }

    /** Same as readInt. */
    public static int getIntPref(SharedPreferences preferences, String key, int defaultValue) {
        return readInt(preferences, key, defaultValue);
    }

    /** True when the device shows times on a 24-hour clock. */
    public static boolean is24HourFormat(Context context) {
        return DateFormat.is24HourFormat(context);
    }

    /**
     * Posts refresh on handler for one second past the next midnight in timeZone, replacing an
     * earlier post of it (the agenda's day change).
     */
    public static void scheduleRefresh(android.os.Handler handler, Runnable refresh, String timeZone) {
        handler.removeCallbacks(refresh);
        java.util.Calendar now = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone(timeZone));
        int seconds = 86400 - now.get(java.util.Calendar.HOUR_OF_DAY) * 3600 - now.get(java.util.Calendar.MINUTE) * 60
                - now.get(java.util.Calendar.SECOND) + 1;
        handler.postDelayed(refresh, seconds * 1000L);
    }
}
