/*
 * Dialog dismiss callback whose behaviour is chosen by an id given at construction.
 */
package app.calendar.ui3;

import android.content.DialogInterface;

import profile.ProfileHolder;

import app.premium.UpgradeDialogHelper;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int id;

    public DismissListener(int id) {
        this.id = id;
    }

    private final void ignoreDismiss(DialogInterface dialog) {}

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Id 0 only reads ProfileHolder.INSTANCE and id 1 does nothing. Any other id clears the
        // stored upgrade dialog reference.
        switch (this.id) {
            case 0:
                {
                    Object instance = ProfileHolder.INSTANCE;
                    return;
                }
            case 1:
                break;
            default:
                UpgradeDialogHelper.upgradeDialog = null;
                break;
        }
    }
}
