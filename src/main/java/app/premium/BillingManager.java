package app.premium;

import Z1.o_2;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.D_2;
import androidx.lifecycle.u_2;
import androidx.lifecycle.z_2;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.C_2;
import com.google.android.gms.internal.play_billing.S_2;
import com.google.android.gms.internal.play_billing.o0_2;
import com.jalvivex.core.monetization.BaseDexApplication;

import d2.h_2;
import d2.i_2;
import d2.j_2;
import d2.t_2;
import d2.v_2;
import d2.y_2;

import host.CalendarHost;
import i6.m;
import inject.ServiceProvider;
import monetization.PremiumCallback;
import kotlin.jvm.internal.Intrinsics;

import j$.lang.Iterable$_EL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

public final class BillingManager implements androidx.lifecycle.e_2, Y6.a_2 {
    public d2.b_2 billingClient;
    public d2.d_2 billingFlowParams;
    public final BaseDexApplication application;
    public final z_2 productDetailsLiveData;
    public final z_2 purchasesLiveData;
    public final FlaggedLiveData purchaseFlag;
    public final Object inAppProductName;
    public final m productIds;
    public CalendarHost listener;
    public static volatile BillingManager instance;

    public static final L2.f_2 sharedFactory = new L2.f_2(21);

    public BillingManager(BaseDexApplication baseDexApplication) {
        
        this.application = baseDexApplication;
        
        h7.b_2 qualifier = new h7.b_2("inAppPurchaseProductName");
        ServiceProvider serviceProvider = new ServiceProvider(this, qualifier, 8);
        this.inAppProductName = a.a_2.y(i6.f_2.SYNCHRONIZED, serviceProvider);
        this.productIds = a.a_2.z(new B1.e_2(28, this));
        this.purchaseFlag = new FlaggedLiveData();
        this.purchasesLiveData = new z_2();
        this.productDetailsLiveData = new z_2();
        D_2.l.i.a(this);
    }

    public static void launchBillingFlow2(BillingManager manager, Activity activity) {
        d2.d_2 flowParams = manager.billingFlowParams;
        if (flowParams == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingFlowParams");
            throw null;
        }
        manager.getClass();
        Intrinsics.checkNotNullParameter(activity, "activity");
        d2.b_2 client = manager.billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        client.c();

        d2.b_2 readyClient = manager.billingClient;
        if (readyClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        d2.e_2 billingResult = readyClient.d(activity, flowParams);

        Intrinsics.checkNotNullExpressionValue(billingResult, "launchBillingFlow(...)");
    }

    @Override 
    public final void a(u_2 owner) {
    }

    @Override 
    public final void b(u_2 owner) {
        d2.b_2 client = this.billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        if (client.c()) {

            d2.b_2 readyClient = this.billingClient;
            if (readyClient != null) {
                readyClient.b();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
        }
    }

    @Override 
    public final void c(u_2 owner) {
        d2.a_2 builder = new d2.a_2(this.application);
        builder.c = this;
        builder.b = new O2.f_2();
        if ((BillingManager) builder.c == null) {
            throw new IllegalArgumentException(
                    "Please provide a valid listener for purchases updates.");
        }
        if ((O2.f_2) builder.b == null) {
            throw new IllegalArgumentException(
                    "Pending purchases for one-time products must be supported.");
        }
        ((O2.f_2) builder.b).getClass();
        BaseDexApplication context = this.application;

        d2.b_2 client = null;
        if ((BillingManager) builder.c != null) {
            O2.f_2 pendingParams = (O2.f_2) builder.b;
            BillingManager billingManager = (BillingManager) builder.c;
            if (builder.a()) {
                client = new t_2(pendingParams, context, billingManager);
            } else {
                client = new d2.b_2(pendingParams, context, billingManager);
            }
        } else {
            O2.f_2 pendingParams = (O2.f_2) builder.b;
            if (builder.a()) {
                client = new t_2(pendingParams, context);
            } else {
                client = new d2.b_2(pendingParams, context);
            }
        }
        this.billingClient = client;
        if (!client.c()) {
            d2.b_2 currentClient = this.billingClient;
            if (currentClient != null) {
                currentClient.f(this);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
        }
    }

    @Override 
    public final void f(u_2 owner) {
    }

    public final void onProductDetailsResponse(d2.e_2 billingResult, ArrayList list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.a != 0) {
            return;
        }
        Object ids = this.productIds.getValue();
        Intrinsics.checkNotNullExpressionValue(ids, "getValue(...)");
        ((List) ids).size();
        HashMap detailsById = new HashMap<>();
        ArrayList paramsList = new ArrayList<>();
        int count = list.size();
        int index = 0;
        while (index < count) {
            Object item = list.get(index);
            index++;
            d2.g_2 details = (d2.g_2) item;
            Intrinsics.checkNotNullExpressionValue(details.toString(), "toString(...)");
            detailsById.put(details.c, details);
            Z1.c_2 paramsBuilder = new Z1.c_2(12, false);
            paramsBuilder.e = details;
            if (details.a() != null) {
                details.a().getClass();
                String offerToken = details.a().a;
                if (offerToken != null) {
                    paramsBuilder.f = offerToken;
                }
            }
            if (((d2.g_2) paramsBuilder.e).h != null && (String) paramsBuilder.f == null) {
                throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
            }
            paramsList.add(new d2.c_2(paramsBuilder));
        }
        this.productDetailsLiveData.d(detailsById);
        detailsById.size();
        ArrayList productParams = new ArrayList<>(paramsList);
        boolean empty = productParams.isEmpty();
        if (empty) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        Iterable$_EL.forEach(productParams, new v_2());
        d2.d_2 flowParams = new d2.d_2();
        flowParams.b = !empty && !((d2.c_2) productParams.get(0)).a.b.optString("packageName").isEmpty();
        int hasOldPurchase = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null) ? 1 : 0;
        boolean noExternalTransaction = TextUtils.isEmpty(null);
        if (hasOldPurchase != 0 && !noExternalTransaction) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        flowParams.c = new L2.f_2(11);
        flowParams.a = new ArrayList<>();
        flowParams.d = C_2.l(productParams);
        this.billingFlowParams = flowParams;
    }

    @Override 
    public final X6.a_2 getKoin() {
        return e2.a_2.I();
    }

    public final void onPurchasesUpdated(d2.e_2 billingResult, List list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.a == 0) {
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
    public final void i(u_2 owner) {
    }

    @Override 
    public final void j(u_2 owner) {
    }

    public final void onQueryPurchasesResponse(d2.e_2 billingResult, List list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(list, "list");
        if (billingResult.a == 0) {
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

    public final void handlePurchases(List list) {
        int i = 0;
        if (list != null && !list.isEmpty()) {
            // Acknowledge every purchase that is not acknowledged yet.
            int size = list.size();
            for (; i < size; i++) {
                Purchase purchase = (Purchase) list.get(i);
                if (!purchase.c.optBoolean("acknowledged", true)) {
                    JSONObject json = purchase.c;
                    String token = json.optString("token", json.optString("purchaseToken"));
                    Intrinsics.checkNotNullExpressionValue(token, "getPurchaseToken(...)");
                    E1.a_2 acknowledgeParams = new E1.a_2(3);
                    acknowledgeParams.e = token;
                    d2.b_2 client = this.billingClient;
                    if (client == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                        throw null;
                    }
                    client.a(acknowledgeParams, new D3.b_2(22, this));
                }
            }
            list.size();
        } else {
            // No purchases: query the details of the known in-app products.
            ArrayList products = new ArrayList<>();
            m ids = this.productIds;
            Object value = ids.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
            int size = ((List) value).size();
            for (int productIndex = 0; productIndex < size; productIndex++) {
                E1.a_2 productBuilder = new E1.a_2(4);
                Object idList = ids.getValue();
                Intrinsics.checkNotNullExpressionValue(idList, "getValue(...)");
                if ((productBuilder.e = (String) ((List) idList).get(productIndex)) == null) {
                    throw new IllegalArgumentException("Product id must be provided.");
                }
                products.add(new i_2(productBuilder));
            }
            h_2 queryBuilder = new h_2();
            if (products.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            HashSet productTypes = new HashSet<>();
            int count = products.size();
            while (i < count) {
                Object product = products.get(i);
                i++;
                ((i_2) product).getClass();
                productTypes.add("inapp");
            }
            if (productTypes.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            if ((queryBuilder.a = C_2.l(products)) == null) {
                throw new IllegalArgumentException("Product list must be set to a non empty list.");
            }
            h_2 queryParams = new h_2();
            queryParams.a = queryBuilder.a;
            d2.b_2 client = this.billingClient;
            if (client == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            client.e(queryParams, this);
        }
        this.purchaseFlag.d(list);
        this.purchasesLiveData.d(list);
    }

    public final void queryPurchases() {
        d2.b_2 client = this.billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        if (client.c()) {
            d2.b_2 readyClient = this.billingClient;
            if (readyClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            if (!readyClient.c()) {
                d2.e_2 result = y_2.k;
                readyClient.w(2, 9, result);
                com.google.android.gms.internal.play_billing.z_2 emptyList = C_2.e;
                onQueryPurchasesResponse(result, S_2.h);
                return;
            }
            if (TextUtils.isEmpty("inapp")) {
                o0_2.f("BillingClient", "Please provide a valid product type.");
                d2.e_2 result = y_2.f;
                readyClient.w(50, 9, result);
                com.google.android.gms.internal.play_billing.z_2 emptyList = C_2.e;
                onQueryPurchasesResponse(result, S_2.h);
                return;
            }
            if (d2.b_2.g(new o_2(1, readyClient, this), 30000L, new j_2(readyClient, this, 0), readyClient.u(), readyClient.k()) == null) {
                d2.e_2 result = readyClient.h();
                readyClient.w(25, 9, result);
                com.google.android.gms.internal.play_billing.z_2 emptyList = C_2.e;
                onQueryPurchasesResponse(result, S_2.h);
            }
        }
    }
}
