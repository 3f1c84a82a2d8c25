package p7;

import java.util.ArrayList;
import java.util.List;

/** Receives the outcome of a runtime permission request made by a settings screen. */
public interface PermissionResultCallbacks {
    void onPermissionsGranted(List<?> perms);

    void onPermissionsDenied(int requestCode, ArrayList<?> perms);
}
