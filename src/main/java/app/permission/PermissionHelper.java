package app.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import org.koin.java.KoinJavaComponent;

/**
 * Runtime-permission checks for the calendar provider queries, using the application Context that
 * Koin provides.
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    /**
     * True when the app may read the calendar provider (READ_CALENDAR granted).
     */
    public static boolean hasPermission() {
        Context context = KoinJavaComponent.get(Context.class);
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }
}
