/*
 * Shows an upgrade prompt to users the Koin ReminderStore considers free. The static upgradeDialog
 * acts as the guard: it is set when a dialog opens and cleared by that dialog's dismiss listener,
 * so at most one prompt from this helper is open at a time. Confirming asks the activity to start
 * a purchase when it is a PurchaseHost.
 */
package app.premium;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jalvivex.core.monetization.R;

import billing.PurchaseHost;
import monetization.ReminderStore;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;

public final class UpgradeDialogHelper implements KoinComponent {
    public static final UpgradeDialogHelper instance = new UpgradeDialogHelper();
    public static final Object lazyInstance;
    public static AlertDialog upgradeDialog;

    static {
        // Looked up in Koin on first use and synchronized, so the first showUpgradeDialog call
        // needs Koin running.
        lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> KoinJavaComponent.get(ReminderStore.class));
    }

    // Shows the upgrade prompt once for free users while no such dialog is open.
    public final void showUpgradeDialog(final Activity activity, final int messageResId) {
        // The open-dialog check comes first, so while a prompt is showing the ReminderStore is not
        // consulted at all.
        if (upgradeDialog == null && ((ReminderStore) ((Lazy) lazyInstance).getValue()).isFree()) {
            // A null or finishing activity shows nothing and leaves upgradeDialog null, so a later
            // call may try again.
            if (activity != null) {
                if (!activity.isFinishing()) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                    builder.setTitle(R.string.upgrade);
                    builder.setMessage(messageResId);
                    // OK starts the purchase when the activity can run one.
                    builder.setPositiveButton(android.R.string.ok, (dialogInterface, which) -> {
                        // Any other activity gets no purchase, and the button only closes the
                        // dialog.
                        if (activity instanceof PurchaseHost) {
                            ((PurchaseHost) activity).startPurchase();
                        }
                    });
                    builder.setNegativeButton(android.R.string.cancel, (dialogInterface, which) -> dialogInterface.dismiss());
                    AlertDialog dialog = builder.show();
                    // The static field keeps the dialog, and through it the activity, reachable
                    // until the dialog is dismissed.
                    UpgradeDialogHelper.upgradeDialog = dialog;
                    // Once dismissed, the next call may show the prompt again.
                    dialog.setOnDismissListener(dialogInterface -> UpgradeDialogHelper.upgradeDialog = null);
                }
            }
        }
    }

    @Override // KoinComponent
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
