package app.calendar.monthbyweek;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import app.premium.UpgradeDialogHelper;
import billing.PurchaseHost;

/**
 * Positive button of the changelog dialog. In review mode it runs W5.a_2.z0; otherwise it starts a
 * purchase when the activity is a PurchaseHost, and for any other activity it only dismisses.
 */
public final class ReviewPromptClickListener implements DialogInterface.OnClickListener {
    public final boolean reviewMode;
    public final AppCompatActivity activity;

    public ReviewPromptClickListener(boolean z, AppCompatActivity appCompatActivity) {
        this.reviewMode = z;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // The dialog is dismissed first on every path.
        dialog.dismiss();
        boolean z = this.reviewMode;
        AppCompatActivity appCompatActivity = this.activity;
        if (z) {
            W5.a_2.z0(appCompatActivity);
            return;
        }
        UpgradeDialogHelper upgradeDialogHelper = UpgradeDialogHelper.instance;
        if (appCompatActivity instanceof PurchaseHost) {
            ((PurchaseHost) appCompatActivity).startPurchase();
        }
    }
}
