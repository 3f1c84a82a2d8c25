package app.calendar4;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.koin.java.KoinJavaComponent;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Runtime-permission checks on the application Context that Koin provides. "Calendar" means both
 * READ_CALENDAR and WRITE_CALENDAR; "storage" means READ_EXTERNAL_STORAGE, which reading the
 * system wallpaper for blurred widget backgrounds needs.
 */
public final class PermissionHelper {
    /** The calendar permissions, READ_CALENDAR first. */
    public static final String[] permissions = {
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    /** Request code used by requestPermission. */
    public static final int REQUEST_CODE = 100;

    private PermissionHelper() {
    }

    public static Context appContext() {
        return KoinJavaComponent.get(Context.class);
    }

    public static boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(appContext(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasAll(String[] permissionList) {
        for (String permission : permissionList) {
            if (!isGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    /** The permissions a blurred wallpaper background needs. */
    public static String[] requiredPermissions() {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /** True when both calendar permissions are granted. */
    public static boolean isGranted() {
        return hasAll(permissions);
    }

    public static boolean hasCalendarPermissions() {
        return isGranted();
    }

    /** True when the system wallpaper may be read (storage permission granted). */
    public static boolean hasPermission() {
        return hasStoragePermission();
    }

    public static boolean hasStoragePermission() {
        return hasAll(requiredPermissions());
    }

    public static boolean isReadStorageGranted() {
        return hasStoragePermission();
    }

    /** Picking images needs READ_MEDIA_IMAGES from Android 13 on, storage before. */
    public static boolean hasMediaPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            return isGranted(Manifest.permission.READ_MEDIA_IMAGES);
        }
        return hasStoragePermission();
    }

    /** Asks for the calendar permissions; the answer arrives in the activity's result callback. */
    public static void requestPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    /** Hands a permission result to EasyPermissions, which calls back the given receivers. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissionList,
            int[] grantResults, Object... receivers) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissionList, grantResults, receivers);
    }
}
