package app.premium;

import W4.g_2;

import android.app.Activity;

import com.jalvivex.core.monetization.R;

import l.i_2;

import app.calendar.ui.KoinDependencyProvider;
import monetization.ReminderStore;

public final class UpgradeDialogHelper implements Y6.a_2 {
    public static final UpgradeDialogHelper instance = new UpgradeDialogHelper();
    public static final Object lazyInstance;
    public static i_2 upgradeDialog;

    static {
        KoinDependencyProvider provider = new KoinDependencyProvider(instance, 2);
        lazyInstance = a.a_2.y(i6.f_2.SYNCHRONIZED, provider);
    }

    // Shows the upgrade prompt once for free users while no such dialog is open.
    public final void showUpgradeDialog(final Activity activity, final int messageResId) {
        if (upgradeDialog == null && ((ReminderStore) ((i6.e_2) lazyInstance).getValue()).isFree()) {
            final Q4.a_2 cancelListener = new Q4.a_2(9);
            if (activity != null) {
                if (!activity.isFinishing()) {
                    p3.b_2 builder = new p3.b_2(activity);
                    builder.D(R.string.upgrade);
                    builder.u(messageResId);
                    final B4.f_2 upgradeListener = new B4.f_2(13, activity);
                    builder.z(android.R.string.ok, upgradeListener);
                    builder.w(android.R.string.cancel, cancelListener);
                    i_2 dialog = builder.p();
                    UpgradeDialogHelper.upgradeDialog = dialog;
                    dialog.setOnDismissListener(new g_2(2));
                }
            }
        }
    }

    @Override // Y6.a_2
    public final X6.a_2 getKoin() {
        return e2.a_2.I();
    }
}
