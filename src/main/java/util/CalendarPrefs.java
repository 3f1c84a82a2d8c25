package util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Whether the calendars can be read, so calendar choices can be offered. */
public final class CalendarPrefs {
    private CalendarPrefs() {
    }

    public static boolean isSetUp(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }
}
