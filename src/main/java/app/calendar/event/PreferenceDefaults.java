package app.calendar.event;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Default-settings access used by the settings screens; the preferences and the clock setting are
 * the same ones EditorPreferences gives.
 */
public final class PreferenceDefaults {
    private PreferenceDefaults() {
    }

    /** The app's SharedPreferences, as EditorPreferences.getPreferences. */
    public static SharedPreferences getSharedPreferences(Context context) {
        return EditorPreferences.getPreferences(context);
    }

    /** True when the device shows times on a 24-hour clock. */
    public static boolean is24HourFormat(Context context) {
        return EditorPreferences.is24HourFormat(context);
    }

    /**
     * The name the quick-add parser uses for is24HourFormat: its event summaries add
     * DateUtils.FORMAT_24HOUR (0x80) when true and FORMAT_12HOUR (0x40) otherwise.
     */
    public static boolean isDefaultPrivate(Context context) {
        return is24HourFormat(context);
    }

    /**
     * The name CalendarSettings.refreshSettings uses for is24HourFormat: the clock setting that
     * the settings state it publishes carries first.
     */
    public static boolean isConfigured(Context context) {
        return is24HourFormat(context);
    }
}
