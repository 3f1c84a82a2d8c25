package device;

import android.os.Build;

/** Device traits the month list's dialogs depend on. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** From API 28 a day's event list opens as an attached application dialog. */
    public static boolean useAttachedDialogWindow() {
        return Build.VERSION.SDK_INT >= 28;
    }
}
