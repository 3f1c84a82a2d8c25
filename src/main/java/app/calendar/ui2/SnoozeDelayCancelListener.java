/*
 * When the snooze-delay dialog is cancelled, for example by back or by touching outside it,
 * finishes the owning activity so it does not stay open without its dialog.
 */
package app.calendar.ui2;

import android.content.DialogInterface;

import com.jalvivex.vera.calendarplus.activities.SnoozeDelayActivity;

public final class SnoozeDelayCancelListener implements DialogInterface.OnCancelListener {
    public final SnoozeDelayActivity activity;

    public SnoozeDelayCancelListener(SnoozeDelayActivity snoozeDelayActivity) {
        this.activity = snoozeDelayActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int i = SnoozeDelayActivity.companionValue;
        activity.finish();
    }
}
