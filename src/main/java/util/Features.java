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
}
