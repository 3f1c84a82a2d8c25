package app.util2;

import android.content.pm.PackageManager;
import java.util.ArrayList;
import p7.PermissionResultCallbacks;

/** Hands the result of a runtime permission request to the screen that asked. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    /** Granted permissions go to onPermissionsGranted, denied ones to onPermissionsDenied (each only if any). */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, PermissionResultCallbacks callbacks) {
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        if (!granted.isEmpty()) {
            callbacks.onPermissionsGranted(granted);
        }
        if (!denied.isEmpty()) {
            callbacks.onPermissionsDenied(requestCode, denied);
        }
    }
}
