package app.calendar.monthbyweek;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import app.premium.UpgradeDialogHelper;
import billing.PurchaseHost;
import W5.PremiumPrompt;

/**
 * Positive button of the changelog dialog. In review mode it shows the review prompt; otherwise it starts a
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
            PremiumPrompt.showPrompt(appCompatActivity);
            return;
        }
        UpgradeDialogHelper upgradeDialogHelper = UpgradeDialogHelper.instance;
        if (appCompatActivity instanceof PurchaseHost) {
            ((PurchaseHost) appCompatActivity).startPurchase();
        }
    }
}
