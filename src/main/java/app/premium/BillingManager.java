/*
 * Connects to Google Play Billing for one-time in-app products and publishes what it learns
 * through LiveData and a CalendarHost listener. onCreate builds the client and starts the
 * connection, which leads to onBillingSetupFinished and queryPurchases. The answer goes through
 * onQueryPurchasesResponse into handlePurchases, which either acknowledges owned purchases or,
 * when there are none, requests product details. onProductDetailsResponse turns those details into
 * billingFlowParams for launchBillingFlow2, and onPurchasesUpdated feeds the result of a launched
 * flow back into handlePurchases. Reading billingClient before onCreate, or billingFlowParams
 * before a details response, throws an UninitializedPropertyAccessException.
 */
package app.premium;

import app.calendar.factories.SwitchFactory;
import android.app.Activity;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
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
import com.jalvivex.core.monetization.BaseDexApplication;

import host.CalendarHost;
import inject.ServiceProvider;
import monetization.PremiumCallback;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.qualifier.StringQualifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class BillingManager implements DefaultLifecycleObserver, KoinComponent,
        BillingClientStateListener, PurchasesUpdatedListener, ProductDetailsResponseListener,
        PurchasesResponseListener {
    /**
     * Set only by onCreate; until then every reader throws UninitializedPropertyAccessException
     * instead of going on with null.
     */
    public BillingClient billingClient;
    /**
     * Rebuilt on each successful product details response; launchBillingFlow2 throws while it is
     * still null.
     */
    public BillingFlowParams billingFlowParams;
    /**
     * Context handed to the BillingClient builder in onCreate.
     */
    public final BaseDexApplication application;
    /**
     * Receives a map from product id to ProductDetails after each successful details response.
     */
    public final MutableLiveData productDetailsLiveData;
    /**
     * Receives whatever list handlePurchases was given, which may be null or empty.
     */
    public final MutableLiveData purchasesLiveData;
    /**
     * Gets the same value as purchasesLiveData; because postValue delivers through setValue, its
     * valueSet flag turns true on the first delivery.
     */
    public final FlaggedLiveData purchaseFlag;
    /**
     * Created lazily and under synchronization, so the Koin lookup happens on first access rather
     * than in the constructor.
     */
    public final Object inAppProductName;
    public final Lazy productIds;
    /**
     * Optional; each notification checks it for null and is skipped while it is unset.
     */
    public CalendarHost listener;
    /**
     * Volatile, so an instance stored by one thread is seen by the others.
     */
    public static volatile BillingManager instance;

    /** Lock for creating the shared instance (see BaseDexApplication.onCreate). */
    public static final Object sharedFactory = new Object();

    /**
     * Builds no billing client itself: the Koin-backed values are lazy, and the client comes from
     * onCreate once the process lifecycle dispatches it.
     */
    public BillingManager(BaseDexApplication baseDexApplication) {
        
        this.application = baseDexApplication;
        
        StringQualifier qualifier = new StringQualifier("inAppPurchaseProductName");
        ServiceProvider serviceProvider = new ServiceProvider(this, qualifier, 8);
        this.inAppProductName = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, serviceProvider);
        // The known in-app products: a one-element list, which callers cannot modify, holding the
        // Koin "inAppPurchaseProductName".
        this.productIds = LazyKt.lazy(new SwitchFactory(28, this));
        this.purchaseFlag = new FlaggedLiveData();
        this.purchasesLiveData = new MutableLiveData();
        this.productDetailsLiveData = new MutableLiveData();
        // ProcessLifecycleOwner replays the events up to its current state to a new observer, so
        // onCreate, and with it the client, follows from this registration.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Static entry point for starting a purchase. It needs billingFlowParams from a successful
     * onProductDetailsResponse and billingClient from onCreate. billingFlowParams is checked
     * first, so a manager lacking both reports billingFlowParams.
     */
    public static void launchBillingFlow2(BillingManager manager, Activity activity) {
        BillingFlowParams flowParams = manager.billingFlowParams;
        if (flowParams == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingFlowParams");
            throw null;
        }
        manager.getClass();
        Intrinsics.checkNotNullParameter(activity, "activity");
        BillingClient client = manager.billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        client.isReady();

        BillingClient readyClient = manager.billingClient;
        if (readyClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        // The purchase outcome does not come back here but through onPurchasesUpdated; the
        // returned result is only checked for null.
        BillingResult billingResult = readyClient.launchBillingFlow(activity, flowParams);

        Intrinsics.checkNotNullExpressionValue(billingResult, "launchBillingFlow(...)");
    }

    @Override 
    public final void onStart(LifecycleOwner owner) {
    }

    /**
     * Ends the connection only while the client is ready; an unready client is left as is, and a
     * manager whose onCreate never ran throws.
     */
    @Override 
    public final void onDestroy(LifecycleOwner owner) {
        BillingClient client = this.billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        if (client.isReady()) {

            BillingClient readyClient = this.billingClient;
            if (readyClient != null) {
                readyClient.endConnection();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
        }
    }

    @Override 
    public final void onCreate(LifecycleOwner owner) {
        // The builder rejects a missing purchases listener or pending purchases left unsupported.
        BillingClient client = BillingClient.newBuilder(this.application)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        // Stored before connecting so that onBillingSetupFinished, and every method after it,
        // finds the client set.
        this.billingClient = client;
        // startConnection runs only for a client that is not ready, and its outcome arrives in
        // onBillingSetupFinished.
        if (!client.isReady()) {
            BillingClient currentClient = this.billingClient;
            if (currentClient != null) {
                currentClient.startConnection(this);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
        }
    }

    @Override 
    public final void onResume(LifecycleOwner owner) {
    }

    /** Once connected, the owned purchases are queried. */
    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Any other response code leaves the manager without a purchases query and without
        // billingFlowParams.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            queryPurchases();
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // 0 is BillingResponseCode.OK; on failure the earlier details map and billingFlowParams
        // stay as they were.
        if (billingResult.getResponseCode() != 0) {
            return;
        }
        Object ids = this.productIds.getValue();
        Intrinsics.checkNotNullExpressionValue(ids, "getValue(...)");
        ((List) ids).size();
        // Keyed by product id, so a duplicate id keeps the last ProductDetails, while paramsList
        // still gets one entry per item.
        HashMap detailsById = new HashMap<>();
        ArrayList paramsList = new ArrayList<>();
        int count = list.size();
        int index = 0;
        // For example, a response with a single in-app product p gives detailsById {p → details}
        // and a paramsList of one entry built without setOfferToken.
        while (index < count) {
            Object item = list.get(index);
            index++;
            ProductDetails details = (ProductDetails) item;
            Intrinsics.checkNotNullExpressionValue(details.toString(), "toString(...)");
            detailsById.put(details.getProductId(), details);
            BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
            paramsBuilder.setProductDetails(details);
            // Subscriptions take the token of their first offer; in-app products have none.
            List offers = details.getSubscriptionOfferDetails();
            if (offers != null && !offers.isEmpty()) {
                String offerToken = ((ProductDetails.SubscriptionOfferDetails) offers.get(0)).getOfferToken();
                if (offerToken != null) {
                    paramsBuilder.setOfferToken(offerToken);
                }
            }
            paramsList.add(paramsBuilder.build());
        }
        // postValue hands the map to the main thread, so observers see it after this call returns.
        this.productDetailsLiveData.postValue(detailsById);
        detailsById.size();
        ArrayList productParams = new ArrayList<>(paramsList);
        // build() throws when productParams is empty.
        this.billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productParams).build();
    }

    @Override 
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    /**
     * Receives the outcome of a launched purchase flow. Only code 0 (OK) is handled; other codes,
     * such as a cancelled flow, change nothing and call no callback.
     */
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.getResponseCode() == 0) {
            // A null list goes through handlePurchases, which then queries product details, and
            // the callback gets false; a non-null list, even an empty one, gives true.
            if (list == null) {
                handlePurchases(null);
                CalendarHost host = this.listener;
                if (host != null) {
                    PremiumCallback callback = host.callback;
                    if (callback != null) {
                        callback.onPurchasesUpdated(false);
                        return;
                    }
                }
            } else {
                handlePurchases(list);
                CalendarHost host = this.listener;
                if (host != null) {
                    PremiumCallback callback = host.callback;
                    if (callback != null) {
                        callback.onPurchasesUpdated(true);
                    }
                }
            }
        }
    }

    @Override 
    public final void onPause(LifecycleOwner owner) {
    }

    @Override 
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(list, "list");
        if (billingResult.getResponseCode() == 0) {
            if (list.isEmpty()) {
                CalendarHost host = this.listener;
                if (host != null) {
                    host.onPurchasesQueried(false);
                }
            } else {
                CalendarHost host = this.listener;
                if (host != null) {
                    host.onPurchasesQueried(true);
                }
            }
            handlePurchases(list);
        }
    }

    /**
     * Splits on whether purchases exist: with purchases it acknowledges them, and with a null or
     * empty list it queries the in-app product details that lead to billingFlowParams. Both paths
     * then post the list. For example, two purchases, one of them already acknowledged, send one
     * acknowledgePurchase and post the two-element list.
     */
    public final void handlePurchases(List list) {
        int i = 0;
        if (list != null && !list.isEmpty()) {
            // Acknowledge every purchase that is not acknowledged yet.
            int size = list.size();
            for (; i < size; i++) {
                Purchase purchase = (Purchase) list.get(i);
                if (!purchase.isAcknowledged()) {
                    String token = purchase.getPurchaseToken();
                    Intrinsics.checkNotNullExpressionValue(token, "getPurchaseToken(...)");
                    AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
                    // Read inside the loop, so it throws at the first unacknowledged purchase if
                    // onCreate has not run.
                    BillingClient client = this.billingClient;
                    if (client == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                        throw null;
                    }
                    // The acknowledgement result is not used.
                    client.acknowledgePurchase(acknowledgeParams, billingResult -> { });
                }
            }
            list.size();
        } else {
            // No purchases: query the details of the known in-app products.
            ArrayList products = new ArrayList<>();
            Lazy ids = this.productIds;
            Object value = ids.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
            int size = ((List) value).size();
            // One INAPP query entry per known product id, in list order.
            for (int productIndex = 0; productIndex < size; productIndex++) {
                Object idList = ids.getValue();
                Intrinsics.checkNotNullExpressionValue(idList, "getValue(...)");
                products.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId((String) ((List) idList).get(productIndex))
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build());
            }
            QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder().setProductList(products).build();
            BillingClient client = this.billingClient;
            if (client == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            // The response comes back to onProductDetailsResponse, since this manager is the
            // listener.
            client.queryProductDetailsAsync(queryParams, this);
        }
        // Posted on both paths, so observers also receive null or an empty list.
        this.purchaseFlag.postValue(list);
        this.purchasesLiveData.postValue(list);
    }

    /**
     * Asks Play for the owned in-app purchases; while the client is not ready nothing happens and
     * no callback follows.
     */
    public final void queryPurchases() {
        BillingClient client = this.billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        if (client.isReady()) {
            // The result arrives in onQueryPurchasesResponse.
            client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), this);
        }
    }
}
