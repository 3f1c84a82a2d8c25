/*
 * Keeps one process-wide Play Billing connection and turns its callbacks into live data. The
 * process lifecycle drives it: onCreate builds and connects the client, and a successful setup
 * calls queryPurchases. The query result goes to processPurchases, which acknowledges
 * unacknowledged purchases or, when there are none, asks for details of the static SKU list. The
 * details response fills skuDetailsMap and stores the BillingFlowParams that launchBillingFlow
 * later uses, so details are requested only if setSkuList has run by then. An optional
 * BillingListener hears whether purchases were found or updated.
 */
package com.jalvivex.calendar.common.billing;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import billing.BillingListener;
import billing.PurchaseEvent;
import logging.Logger;

/**
 * Application-scoped wrapper around the Play Billing client that publishes
 * purchases and product details through live data.
 */
public class BillingClientLifecycle
    implements DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener,
    PurchasesResponseListener, ProductDetailsResponseListener {

  /**
   * Volatile so that the double-checked locking in getInstance hands other threads a fully
   * constructed instance.
   */
  private static volatile BillingClientLifecycle INSTANCE;
  private Application application;

  /**
   * Set when a purchase query returns OK. While it is true, queryPurchases does nothing until
   * resetPurchasesQueried clears it.
   */
  private boolean purchasesQueried = false;

  private BillingClient billingClient;

  /**
   * Stays null until a product details response with products arrives, and launchBillingFlow
   * passes whatever it holds at that moment.
   */
  private BillingFlowParams billingFlowParams = null;

  private BillingListener billingListener = null;

  /**
   * Holds the first list passed to setSkuList as an unmodifiable view, and later calls leave it
   * unchanged.
   */
  private static List skuList;

  /**
   * Purchase events
   */
  public PurchaseEvent purchaseEvent = new PurchaseEvent();

  /**
   * Purchase live data
   */
  public MutableLiveData purchases = new MutableLiveData();

  /**
   * SKU Details live data
   */
  public MutableLiveData skuDetailsMap = new MutableLiveData();

  /**
   * Returns BillingClientLifecycle singleton
   */
  public static BillingClientLifecycle getInstance(Application application) {
    // The first check skips the lock once the instance exists. The second check, inside the lock,
    // stops two threads that both saw null from each building one. The Application passed on later
    // calls is ignored.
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
    // The billing client is only built in onCreate, so every method that touches billingClient
    // depends on this registration delivering that event.
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }

  @Override
  public void onCreate(LifecycleOwner owner) {
    // Creates the billing client and connects it if it is not ready yet.
    billingClient =
        BillingClient.newBuilder(application)
            .setListener(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build();
    // Called again on each onCreate event, this builds a fresh client and replaces the previous one.
    if (!billingClient.isReady()) {
      // The connection result comes back to onBillingSetupFinished on this same object.
      billingClient.startConnection(this);
    }
  }

  @Override
  public void onStart(LifecycleOwner owner) {
  }

  @Override
  public void onDestroy(LifecycleOwner owner) {
    if (billingClient.isReady()) {
      billingClient.endConnection();
    }
  }

  /**
   * Queries purchases once the billing connection is set up.
   */
  @Override
  public void onBillingSetupFinished(BillingResult billingResult) {
    // Only OK starts the purchase query; any other code is ignored here.
    if (billingResult.getResponseCode() == BillingResponseCode.OK) {
      queryPurchases();
    }
  }

  @Override
  public void onBillingServiceDisconnected() { }

  @Override
  public void onResume(LifecycleOwner owner) { }

  @Override
  public void onPause(LifecycleOwner owner) {
  }

  @Override
  public void onStop(LifecycleOwner owner) { }

  @Override
  public void onPurchasesUpdated(BillingResult billingResult,
                List purchases) {

    if (billingResult == null) {
      log("onPurchasesUpdated: null BillingResult");
      return;
    }

    int responseCode = billingResult.getResponseCode();
    if (Logger.isEnabled()) {
      String debugMessage = billingResult.getDebugMessage();
      log(String.format("onPurchasesUpdated: %s %s", responseCode, debugMessage));
    }

    // Only OK changes state. Cancel, already-owned and developer-error results are only logged,
    // and other codes are dropped without a log.
    switch (responseCode) {
      case BillingResponseCode.OK:
        if (purchases == null) {
          log("onPurchasesUpdated: null purchase list");
          // A null list on OK is still processed like an empty one: it is published as null, it
          // triggers a product details query, and the listener hears false.
          processPurchases(null);
          if (this.billingListener != null)
            billingListener.onPurchasesUpdated(false);
        } else {
          processPurchases(purchases);
          if (this.billingListener != null)
            billingListener.onPurchasesUpdated(true);
        }
        break;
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
  public void onProductDetailsResponse(BillingResult billingResult,
                List skuDetailsList) {
    if (billingResult == null) {
      log("onProductDetailsResponse: null BillingResult");
      return;
    }

    int responseCode = billingResult.getResponseCode();
    String debugMessage = null;
    if (Logger.isEnabled()) {
      debugMessage = billingResult.getDebugMessage();
    }

    switch (responseCode) {
      case BillingResponseCode.OK:
        log("onProductDetailsResponse: " + responseCode + " " + debugMessage);
        // Without a SKU list there is no expected count, so the response is dropped and nothing is
        // posted.
        if (skuList == null)
          return;

        int expectedCount = skuList.size();
        if (skuDetailsList == null) {
          // Observers get an empty map rather than no update, and billingFlowParams keeps its
          // previous value.
          skuDetailsMap.postValue(Collections.emptyMap());
          log("onProductDetailsResponse: Expected " + expectedCount
              + ", Found null SkuDetails. " +
              "Check to see if the SKUs you requested are " +
              "correctly published in the Google Play Console.");
        } else {
          Map newMap = new HashMap<>();
          List productDetailsParamsList = new ArrayList<>();
          for (ProductDetails skuDetails : (List<ProductDetails>) skuDetailsList) {
            log(String.valueOf(skuDetails));
            String sku = skuDetails.getProductId();
            // Keyed by the product id of each product, so duplicates overwrite each other. If 3 SKUs are
            // expected and only 2 distinct products return, the log reads "Expected 3, Found 2".
            newMap.put(sku, skuDetails);
            // Every returned product goes into one parameter list, repeated ids included, so the
            // stored flow offers all of them together.
            productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams
                .newBuilder()
                .setProductDetails(skuDetails)
                .build());
          }
          // postValue hands the map over to the main thread, so observers may see it after this
          // method has returned.
          skuDetailsMap.postValue(newMap);
          int count = newMap.size();
          if (count == expectedCount) {
            log("onProductDetailsResponse: Found " + count + " SkuDetails");
          } else {
            log("onProductDetailsResponse: Expected " + expectedCount +
                ", Found " + count + " SkuDetails. " +
                "Check to see if the SKUs you requested are correctly published "
                + "in the Google Play Console.");
          }

          // Replaced on each OK response that carries a list, so launchBillingFlow always uses the
          // latest products.
          billingFlowParams = BillingFlowParams
              .newBuilder()
              .setProductDetailsParamsList(productDetailsParamsList)
              .build();
        }
        break;
      // Non-OK codes are only logged, and skuDetailsMap and billingFlowParams keep their earlier
      // values.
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
  public void onQueryPurchasesResponse(BillingResult billingResult,
                List purchasesList) {
    // Non-OK results leave purchasesQueried false, so a later queryPurchases call will ask again.
    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

      purchasesQueried = true;
      if (purchasesList.size() == 0) {
        if (this.billingListener != null)
          billingListener.onPurchasesQueried(false);
      } else {
        if (this.billingListener != null)
          billingListener.onPurchasesQueried(true);
      }
      // An empty list here makes processPurchases go on to a product details query.
      processPurchases(purchasesList);
    }
  }

  /**
   * Acknowledges unacknowledged purchases (or queries product details when
   * there are none) and publishes the purchase list.
   */
  private void processPurchases(List purchasesList) {
    // Null and empty lists take the same branch.
    if (purchasesList != null && purchasesList.size() > 0) {

      // Here we loop through the purchases and make sure they
      // are acknowledged.
      int size = purchasesList.size();
      for (int i = 0; i < size; i++) {
        Purchase purchase = (Purchase) purchasesList.get(i);

        // One acknowledgement is sent for each unacknowledged purchase and none is awaited. The
        // list is published below without waiting for the results.
        if (!purchase.isAcknowledged()) {
          acknowledgePurchase(purchase.getPurchaseToken());
        }
      }

      log("processPurchases: " + purchasesList.size() + " purchase(s)");
    } else {
      // Product details are fetched on this path only when no purchases are owned, which is what
      // makes billingFlowParams available for launching.
      queryProductDetails();

      log("processPurchases: with no purchases");
    }

    if (hasPurchasesChanged(purchasesList)) {
      log("processPurchases: Purchase list has not changed");
      return;
    }

    // Update Live data
    purchaseEvent.postValue(purchasesList);
    purchases.postValue(purchasesList);
  }

  public void acknowledgePurchase(String purchaseToken) {
    log("acknowledgePurchase");
    AcknowledgePurchaseParams acknowledgePurchaseParams =
        AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build();

    // The response is only logged, so a failed acknowledgement is not retried here.
    billingClient.acknowledgePurchase(
        acknowledgePurchaseParams,
        new AcknowledgePurchaseResponseListener() {
          @Override
          public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            int responseCode = billingResult.getResponseCode();
            if (Logger.isEnabled()) {
              String debugMessage = billingResult.getDebugMessage();
              log("acknowledgePurchase: " + responseCode + " " + debugMessage);
            }
          }
        }
    );
  }

  /**
   * Clearing the flag lets the next queryPurchases call reach Play again.
   */
  public void resetPurchasesQueried() {
    purchasesQueried = false;
  }

  /**
   * Launch the billing flow.
   */
  public int launchBillingFlow(Activity activity) {
    // Passes null if no product details response has built the parameters yet.
    return launchBillingFlowWithParams(activity, billingFlowParams);
  }

  public int launchBillingFlowWithParams(Activity activity,
                                         BillingFlowParams params) {
    // Readiness is only logged; the launch is still attempted and its response code returned.
    if (!billingClient.isReady()) {
      log("launchBillingFlow: BillingClient is not ready");
    }
    BillingResult billingResult =
        billingClient.launchBillingFlow(activity, params);
    int responseCode = billingResult.getResponseCode();
    if (Logger.isEnabled()) {
      String debugMessage = billingResult.getDebugMessage();
      log("launchBillingFlow: BillingResponse " + responseCode + " " + debugMessage);
    }

    // Callers get the raw BillingResponseCode. The purchase outcome itself arrives later in
    // onPurchasesUpdated.
    return responseCode;
  }

  public void queryProductDetails() {
    List params = new ArrayList<>();
    // With no SKU list no request is sent, so onProductDetailsResponse is not called and
    // billingFlowParams stays as it was.
    if (skuList == null)
      return;
    // Each SKU becomes one INAPP product entry. With the list [a, b], the request asks for two
    // products and onProductDetailsResponse expects 2.
    for (int i = 0; i < skuList.size(); i++) {
      params.add(
          QueryProductDetailsParams.Product.newBuilder()
              .setProductType(BillingClient.ProductType.INAPP)
              .setProductId((String) skuList.get(i))
              .build());
    }

    // The response comes back to onProductDetailsResponse on this object.
    billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(params).build(), this);
  }

  /**
   * Queries owned in-app purchases unless they were already queried; the
   * result arrives in {@link #onQueryPurchasesResponse}.
   */
  public void queryPurchases() {
    // Nothing is queued while the client is not ready. The setup callback onBillingSetupFinished
    // calls this again once it gets OK.
    if (!billingClient.isReady()) {
      return;
    }

    if (purchasesQueried)
      return;

    log("queryPurchases");
    // Only in-app products are queried, matching the INAPP type used for product details.
    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), this);
  }

  private boolean hasPurchasesChanged(List newPurchasesList) {
    return false;
  }

  public static void setSkuList(ArrayList skuList) {
    // Only the first call takes effect. The list is wrapped, not copied, so later changes to the
    // caller's ArrayList still show through.
    if (BillingClientLifecycle.skuList == null)
      BillingClientLifecycle.skuList = Collections.unmodifiableList(skuList);
  }

  /**
   * Holds a single listener: a new one replaces the old, and null stops the callbacks because
   * every call site checks for it.
   */
  public void setBillingListener(BillingListener billingListener) {
    this.billingListener = billingListener;
  }

  /**
   * Every message from this class goes out under the same tag.
   */
  private void log(String msg) {
    Logger.log("BillingLifecycle", msg);
  }
}
