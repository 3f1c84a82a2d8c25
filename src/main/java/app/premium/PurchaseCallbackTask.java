/*
 * Runnable that reports a purchase outcome to the host's PremiumCallback, picked by action. Action
 * 0 reports false and action 1 reports true. Any other value reports true and also broadcasts the
 * "com.android.calendar.PREMIUM_VERSION_PURCHASED" action through the host's context. A null
 * callback only skips the report.
 */
package app.premium;

import android.content.Intent;

import host.CalendarHost;
import monetization.PremiumCallback;

public final class PurchaseCallbackTask implements Runnable {
    public final int action;
    public final CalendarHost host;

    public PurchaseCallbackTask(CalendarHost calendarHost, int action) {
        this.action = action;
        this.host = calendarHost;
    }

    @Override 
    public final void run() {
        switch (this.action) {
            case 0:
                PremiumCallback premiumCallback = this.host.callback;
                if (premiumCallback != null) {
                    premiumCallback.onPurchaseResult(false);
                }
                break;
            case 1:
                PremiumCallback premiumCallback2 = this.host.callback;
                if (premiumCallback2 != null) {
                    premiumCallback2.onPurchaseResult(true);
                }
                break;
            default:
                // Negative or larger actions all land here.
                CalendarHost calendarHost = this.host;
                PremiumCallback premiumCallback3 = calendarHost.callback;
                if (premiumCallback3 != null) {
                    premiumCallback3.onPurchaseResult(true);
                }
                // Sent even when no callback is set, so receivers learn of the purchase in any
                // case.
                Intent intent = new Intent();
                intent.setAction("com.android.calendar.PREMIUM_VERSION_PURCHASED");
                calendarHost.context.sendBroadcast(intent);
                break;
        }
    }
}
