// Stand-in for the Google Play Billing Library (com.android.billingclient:billing), which is not
// available to this build. Only the public API members the app calls are here. It never connects
// to Google Play: every purchase query answers "not purchased" (an empty list).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
