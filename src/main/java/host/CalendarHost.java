package host;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.premium.PurchaseCallbackTask;
import monetization.PremiumCallback;

/**
 * Listener that BillingManager reports purchase results to. It passes them on to the screen's
 * PremiumCallback on the main thread.
 */
public class CalendarHost {
    public final Context context;
    public PremiumCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CalendarHost(Context context, PremiumCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** The owned purchases were queried; the callback learns on the main thread whether one is owned. */
    public void onPurchasesQueried(boolean purchased) {
        mainHandler.post(new PurchaseCallbackTask(this, purchased ? 1 : 0));
    }
}
