package app.calendar4;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;

/**
 * Reads the calendar provider's "properties" rows started by HomeTimeZone.getHomeTimeZone and
 * takes the home time zone from them: "timezoneType" ("auto" or "home") sets whether the home zone
 * is used, "timezoneInstances" gives its id. Changed values are written to the preferences, then
 * the waiting callbacks run and the query is marked finished.
 */
public final class PropertyQueryHandler extends AsyncQueryHandler {

    public PropertyQueryHandler(ContentResolver contentResolver) {
        super(contentResolver);
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        synchronized (HomeTimeZone.pendingCallbacks) {
            if (cursor == null) {
                // No answer: the next getHomeTimeZone call with a Context queries again.
                HomeTimeZone.queryInProgress = false;
                HomeTimeZone.needsInit = true;
                return;
            }
            boolean changed = false;
            try {
                int keyColumn = cursor.getColumnIndexOrThrow("key");
                int valueColumn = cursor.getColumnIndexOrThrow("value");
                while (cursor.moveToNext()) {
                    String key = cursor.getString(keyColumn);
                    String value = cursor.getString(valueColumn);
                    if (TextUtils.equals(key, "timezoneType")) {
                        boolean enabled = !TextUtils.equals(value, "auto");
                        if (enabled != HomeTimeZone.homeTzEnabled) {
                            changed = true;
                            HomeTimeZone.homeTzEnabled = enabled;
                        }
                    } else if (TextUtils.equals(key, "timezoneInstances") && !TextUtils.isEmpty(value)
                            && !TextUtils.equals(HomeTimeZone.homeTimeZoneId, value)) {
                        changed = true;
                        HomeTimeZone.homeTimeZoneId = value;
                    }
                }
            } finally {
                cursor.close();
            }
            if (changed) {
                SharedPreferences.Editor editor = HomeTimeZone.getPreferences().edit();
                editor.putBoolean("preferences_home_tz_enabled", HomeTimeZone.homeTzEnabled);
                editor.putString("preferences_home_tz", HomeTimeZone.homeTimeZoneId);
                editor.apply();
            }
            HomeTimeZone.queryInProgress = false;
            for (Runnable callback : HomeTimeZone.pendingCallbacks) {
                // getHomeTimeZone also stores null callbacks; those are skipped.
                if (callback != null) {
                    callback.run();
                }
            }
            HomeTimeZone.pendingCallbacks.clear();
        }
    }
}
