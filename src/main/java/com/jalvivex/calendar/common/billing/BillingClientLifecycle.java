package com.jalvivex.calendar.common.billing;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.m_2;
import androidx.lifecycle.r_2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import k1.d_2;
import k1.e_2;
import k1.f_2;
import k1.g_2;
import k1.h_2;

import billing.BillingListener;
import billing.PurchaseEvent;
import logging.Logger;

/**
 * Application-scoped wrapper around the Play Billing client that publishes
 * purchases and product details through live data.
 */
public class BillingClientLifecycle
    implements m_2, g_2, d_2, f_2, androidx.lifecycle.d_2, e_2 {

  /**
   * volatile is needed for the double-checked lock in getInstance, so another thread never sees a
   * partly constructed instance.
   */
  private static volatile BillingClientLifecycle INSTANCE;
  private Application application;

  /**
   * Set once a purchase query returns OK. queryPurchases then skips until resetPurchasesQueried
   * clears it.
   */
  private boolean purchasesQueried = false;

  private BillingClient billingClient;

  private BillingFlowParams billingFlowParams = null;

  private BillingListener billingListener = null;

  /**
   * Shared by every instance and set at most once through setSkuList. While it is null, product
   * detail queries and their responses return early.
   */
  private static List skuList;

  /**
   * Purchase events
   */
  public PurchaseEvent purchaseEvent = new PurchaseEvent();

  /**
   * Purchase live data
   */
  public r_2 purchases = new r_2();

  /**
   * SKU Details live data
   */
  public r_2 skuDetailsMap = new r_2();

  /**
   * Returns BillingClientLifecycle singleton
   */
  public static BillingClientLifecycle getInstance(Application application) {
    // The outer check avoids locking once the instance exists. The inner check stops two racing
    // first callers from each constructing one. Only the first caller's application is kept, and
    // later arguments are ignored.
    if (INSTANCE == null) {
      synchronized (BillingClientLifecycle.class) {
        if (INSTANCE == null) {
          INSTANCE = new BillingClientLifecycle(application);
        }
      }
    }
    return INSTANCE;
  }

  /**
   * Registers this instance as an observer of the process lifecycle.
   */
  private BillingClientLifecycle(Application application) {
    this.application = application;
    // Runs only once per process, because the constructor is reached only through getInstance.
    ProcessLifecycleOwner.m().c0().a(this);
  }

  @Override
  public void d(LifecycleOwner owner) {
    // Creates the billing client and connects it if it is not ready yet.
    billingClient =
        BillingClient.e(application)
            .c(this)
            .b()
            .a();
    // Called again on each d event, this builds a fresh client and replaces the previous one.
    if (!billingClient.c()) {
      billingClient.h(this);
    }
  }

  @Override
  public void b(LifecycleOwner owner) {
  }

  @Override
  public void c(LifecycleOwner owner) {
    if (billingClient.c()) {
      billingClient.b();
    }
  }

  /**
   * Queries purchases once the billing connection is set up.
   */
  @Override
  public void g(BillingResult billingResult) {
    if (billingResult.b() == BillingResponseCode.OK) {
      queryPurchases();
    }
  }

  @Override
  public void l() { }

  @Override
  public void h(LifecycleOwner owner) { }

  @Override
  public void k(LifecycleOwner owner) {
  }

  @Override
  public void i(LifecycleOwner owner) { }

  @Override
  public void e(BillingResult billingResult,
                List purchases) {

    // Returns before any listener callback or live data update.
    if (billingResult == null) {
      log("onPurchasesUpdated: null BillingResult");
      return;
    }

    int responseCode = billingResult.b();
    if (Logger.isEnabled()) {
      String debugMessage = billingResult.a();
      log(String.format("onPurchasesUpdated: %s %s", responseCode, debugMessage));
    }

    switch (responseCode) {
      case BillingResponseCode.OK:
        // A null list on OK still goes through processPurchases, which then queries product
        // details, and the listener is told false.
        if (purchases == null) {
          log("onPurchasesUpdated: null purchase list");
          processPurchases(null);
          if (this.billingListener != null)
            billingListener.onPurchasesUpdated(false);
        } else {
          processPurchases(purchases);
          if (this.billingListener != null)
            billingListener.onPurchasesUpdated(true);
        }
        break;
      // Cancel, already owned and developer errors are only logged. The listener is not called and
      // live data stays as it was.
      case BillingResponseCode.USER_CANCELED:
        log("onPurchasesUpdated: User canceled the purchase");
        break;
      case BillingResponseCode.ITEM_ALREADY_OWNED:
        log("onPurchasesUpdated: The user already owns this item");
        break;
      case BillingResponseCode.DEVELOPER_ERROR:
        log("onPurchasesUpdated: Developer error means that Google Play " +
            "does not recognize the configuration. If you are just getting started, " +
            "make sure you have configured the application correctly in the " +
            "Google Play Console. The SKU product ID must match and the APK you " +
            "are using must be signed with release keys."
        );
        break;
      default:
        break;
    }
  }

  /**
   * Receives the product details requested by {@link #queryProductDetails()}
   * and builds the billing flow parameters from them.
   */
  @Override
  public void a(BillingResult billingResult,
                List skuDetailsList) {
    if (billingResult == null) {
      log("onProductDetailsResponse: null BillingResult");
      return;
    }

    int responseCode = billingResult.b();
    String debugMessage = null;
    if (Logger.isEnabled()) {
      debugMessage = billingResult.a();
    }

    switch (responseCode) {
      case BillingResponseCode.OK:
        log("onProductDetailsResponse: " + responseCode + " " + debugMessage);
        // Without a SKU list even an OK response publishes nothing.
        if (skuList == null)
          return;

        int expectedCount = skuList.size();
        if (skuDetailsList == null) {
          // An empty map is published, and billingFlowParams keeps whatever value it had before,
          // possibly null.
          skuDetailsMap.l(Collections.emptyMap());
          log("onProductDetailsResponse: Expected " + expectedCount
              + ", Found null SkuDetails. " +
              "Check to see if the SKUs you requested are " +
              "correctly published in the Google Play Console.");
        } else {
          Map newMap = new HashMap<>();
          List productDetailsParamsList = new ArrayList<>();
          for (ProductDetails skuDetails : (List<ProductDetails>) skuDetailsList) {
            log(String.valueOf(skuDetails));
            String sku = skuDetails.b();
            // Keyed by b() of each product, so duplicates overwrite each other. If 3 SKUs are
            // expected and only 2 distinct products return, the log reads "Expected 3, Found 2".
            newMap.put(sku, skuDetails);
            productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams
                .a()
                .b(skuDetails)
                .a());
          }
          skuDetailsMap.l(newMap);
          int count = newMap.size();
          if (count == expectedCount) {
            log("onProductDetailsResponse: Found " + count + " SkuDetails");
          } else {
            log("onProductDetailsResponse: Expected " + expectedCount +
                ", Found " + count + " SkuDetails. " +
                "Check to see if the SKUs you requested are correctly published "
                + "in the Google Play Console.");
          }

          // Covers every returned product in list order. launchBillingFlow uses this, and it stays
          // null until an OK response with a non-null list arrives.
          billingFlowParams = BillingFlowParams
              .a()
              .b(productDetailsParamsList)
              .a();
        }
        break;
      case BillingResponseCode.ERROR:
        log("onProductDetailsResponse: " + responseCode + " " + debugMessage);
        break;
      case BillingResponseCode.DEVELOPER_ERROR:
      case BillingResponseCode.ITEM_UNAVAILABLE:
      case BillingResponseCode.FEATURE_NOT_SUPPORTED:
      case BillingResponseCode.ITEM_NOT_OWNED:
        log("onProductDetailsResponse: " + responseCode + " " + debugMessage);
        break;
      default:
        log("onProductDetailsResponse: " + responseCode + " " + debugMessage);
    }
  }

  /**
   * Receives the result from {@link #queryPurchases()}.
   */
  @Override
  public void j(BillingResult billingResult,
                List purchasesList) {
    if (billingResult.b() == BillingClient.BillingResponseCode.OK) {

      // A non-OK result leaves the flag false, so a later queryPurchases asks the client again.
      purchasesQueried = true;
      if (purchasesList.size() == 0) {
        if (this.billingListener != null)
          billingListener.onPurchasesQueried(false);
      } else {
        if (this.billingListener != null)
          billingListener.onPurchasesQueried(true);
      }
      // The listener is called before processPurchases publishes the list.
      processPurchases(purchasesList);
    }
  }

  /**
   * Acknowledges unacknowledged purchases (or queries product details when
   * there are none) and publishes the purchase list.
   */
  private void processPurchases(List purchasesList) {
    // Product details are fetched only when the list is null or empty, meaning nothing is owned.
    if (purchasesList != null && purchasesList.size() > 0) {

      // Here we loop through the purchases and make sure they
      // are acknowledged.
      int size = purchasesList.size();
      for (int i = 0; i < size; i++) {
        Purchase purchase = (Purchase) purchasesList.get(i);

        if (!purchase.d()) {
          acknowledgePurchase(purchase.b());
        }
      }

      log("processPurchases: " + purchasesList.size() + " purchase(s)");
    } else {
      queryProductDetails();

      log("processPurchases: with no purchases");
    }

    if (hasPurchasesChanged(purchasesList)) {
      log("processPurchases: Purchase list has not changed");
      return;
    }

    // Update Live data
    purchaseEvent.l(purchasesList);
    purchases.l(purchasesList);
  }

  public void acknowledgePurchase(String purchaseToken) {
    log("acknowledgePurchase");
    k1.a_2 acknowledgePurchaseParams =
        k1.a_2.b()
            .b(purchaseToken)
            .a();

    // The result is only logged, and a failed acknowledgement is not retried here.
    billingClient.a(
        acknowledgePurchaseParams,
        new k1.b_2() {
          @Override
          public void a(BillingResult billingResult) {
            int responseCode = billingResult.b();
            if (Logger.isEnabled()) {
              String debugMessage = billingResult.a();
              log("acknowledgePurchase: " + responseCode + " " + debugMessage);
            }
          }
        }
    );
  }

  public void resetPurchasesQueried() {
    purchasesQueried = false;
  }

  /**
   * Launch the billing flow.
   */
  public int launchBillingFlow(Activity activity) {
    // Uses the params built by the last product details response, which are null if none has
    // arrived.
    return launchBillingFlowWithParams(activity, billingFlowParams);
  }

  public int launchBillingFlowWithParams(Activity activity,
                                         BillingFlowParams params) {
    if (!billingClient.c()) {
      log("launchBillingFlow: BillingClient is not ready");
    }
    BillingResult billingResult =
        billingClient.d(activity, params);
    int responseCode = billingResult.b();
    if (Logger.isEnabled()) {
      String debugMessage = billingResult.a();
      log("launchBillingFlow: BillingResponse " + responseCode + " " + debugMessage);
    }

    // The raw code is returned so callers can compare it with BillingResponseCode values.
    return responseCode;
  }

  public void queryProductDetails() {
    List params = new ArrayList<>();
    if (skuList == null)
      return;
    for (int i = 0; i < skuList.size(); i++) {
      // One "inapp" product entry per SKU, in skuList order.
      params.add(
          QueryProductDetailsParams.Product.a()
              .c("inapp")
              .b((String) skuList.get(i))
              .a());
    }

    billingClient.f(QueryProductDetailsParams.a().b(params).a(), this);
  }

  /**
   * Queries owned in-app purchases unless they were already queried; the
   * result arrives in {@link #j}.
   */
  public void queryPurchases() {
    // Nothing is queued while c() is false. The setup callback g calls this again once it gets OK.
    if (!billingClient.c()) {
      return;
    }

    if (purchasesQueried)
      return;

    log("queryPurchases");
    billingClient.g(h_2.a().b("inapp").a(), this);
  }

  private boolean hasPurchasesChanged(List newPurchasesList) {
    return false;
  }

  public static void setSkuList(ArrayList skuList) {
    // The first call wins and later calls are ignored. The unmodifiable view still reflects later
    // changes made to the caller's list.
    if (BillingClientLifecycle.skuList == null)
      BillingClientLifecycle.skuList = Collections.unmodifiableList(skuList);
  }

  public void setBillingListener(BillingListener billingListener) {
    // May be null, because every callback checks before calling it.
    this.billingListener = billingListener;
  }

  private void log(String msg) {
    Logger.log("BillingLifecycle", msg);
  }
}
