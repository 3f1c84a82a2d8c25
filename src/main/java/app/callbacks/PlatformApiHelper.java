/*
 * Static wrappers around platform calls. They read and build a high-importance notification
 * channel under one fixed id, set battery and storage constraints on a job builder, clip a rect
 * out of a canvas, and mark a compose view as important for autofill.
 */
package app.callbacks;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.compose.ui.platform.AndroidComposeView;

public abstract class PlatformApiHelper {
  public static NotificationChannel getAvailabilityChannel(
      NotificationManager notificationmanager) {
    return notificationmanager.getNotificationChannel("com.google.android.gms.availability");
  }

  public static NotificationChannel createAvailabilityChannel(String description) {
    // The channel is only built here; it takes effect once it is registered with a
    // NotificationManager.
    NotificationChannel notificationchannel =
        new NotificationChannel(
            "com.google.android.gms.availability", description, NotificationManager.IMPORTANCE_HIGH);
    return notificationchannel;
  }

  public static void requireBatteryNotLow(JobInfo.Builder builder, boolean flag) {
    builder.setRequiresBatteryNotLow(flag);
  }

  public static void clipOutBounds(Canvas canvas, RectF rectf) {
    canvas.clipOutRect(rectf);
  }

  public static void markImportantForAutofill(AndroidComposeView view) {
    // 1 is View.IMPORTANT_FOR_AUTOFILL_YES.
    view.setImportantForAutofill(1);
  }

  public static void requireStorageNotLow(JobInfo.Builder builder, boolean flag) {
    builder.setRequiresStorageNotLow(flag);
  }
}
