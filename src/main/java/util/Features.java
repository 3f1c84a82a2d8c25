package util;

import android.os.Build;

/**
 * Platform feature checks.
 */
public final class Features {
    private Features() {
    }

    /**
     * Whether the calendar provider offers the displayColor column (added in Android 4.1, API 16).
     */
    public static boolean supportsDisplayColor() {
        return Build.VERSION.SDK_INT >= 16;
    }

    /** Default of the full-screen preference: on where the print framework exists (API 19). */
    public static boolean defaultFullScreen() {
        return Build.VERSION.SDK_INT >= 19;
    }
}
