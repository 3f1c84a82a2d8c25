package app.compat;

import android.os.Build;

/** Device capability checks. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** Android 10 (Q) and later have a system-wide dark theme that apps can follow. */
    public static boolean supportsFollowSystemNightMode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
