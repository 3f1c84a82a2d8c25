package app.pending;

import android.app.PendingIntent;
import android.os.Build;

/**
 * Abstract so it is never instantiated; it only holds the constant.
 */
public abstract class PendingIntentFlags {
    // FLAG_IMMUTABLE is only available from API 23 on
    public static final int IMMUTABLE_FLAG =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
}
