package app.di;

import modules.KeyStoreBuilder;

/**
 * Every key is built once when the class loads and is shared from then on. The string passed to
 * each is the only value that tells the keys apart.
 */
public abstract class PreferenceKeys {
    public static final h7.b_2 interstitialAdUnitIdKey = new h7.b_2("interstitialAdUnitId");
    public static final h7.b_2 appOpenAdUnitIdKey = new h7.b_2("appOpenAdUnitId");
    public static final h7.b_2 remoteConfigAdIntervalKey = new h7.b_2("remoteConfigAdIntervalProperty");
    public static final h7.b_2 monthByWeekWidgetConfigureKey = new h7.b_2("monthByWeekWidgetConfigureActivity");
    public static final h7.b_2 dayAndWeekWidgetConfigureKey = new h7.b_2("dayAndWeekWidgetConfigureActivity");
    public static final h7.b_2 listWidgetConfigureKey = new h7.b_2("listWidgetConfigureActivity");
    public static final h7.b_2 listWidgetProviderKey = new h7.b_2("listWidgetProvider");
    public static final h7.b_2 todayWidgetProviderKey = new h7.b_2("todayWidgetProvider");
    public static final h7.b_2 popupEventListKey = new h7.b_2("popupEventListActivity");
    public static final h7.b_2 prefsNameKey = new h7.b_2("prefsName");
    public static final h7.b_2 inAppPurchaseProductNameKey = new h7.b_2("inAppPurchaseProductName");
    public static final h7.b_2 premiumVersionKey = new h7.b_2("premiumVersionKey");
    public static final e7.a_2 keyStore;

    static {
        // keyStore is assigned only after builder.k has run on the new store, so the field is
        // never seen unbuilt once class initialization ends.
        KeyStoreBuilder builder = new KeyStoreBuilder(7);
        e7.a_2 keyStore2 = new e7.a_2();
        builder.k(keyStore2);
        keyStore = keyStore2;
    }
}
