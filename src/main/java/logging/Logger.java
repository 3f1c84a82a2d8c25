package logging;

import android.util.Log;

/**
 * Debug logging that stays silent unless the "CalendarPlus" tag is enabled for DEBUG
 * (adb shell setprop log.tag.CalendarPlus DEBUG). Callers check isEnabled before building costly
 * messages.
 */
public final class Logger {
    private static final String TAG = "CalendarPlus";

    private Logger() {}

    public static boolean isEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void log(String tag, String message) {
        if (isEnabled()) {
            Log.d(tag, message);
        }
    }
}
