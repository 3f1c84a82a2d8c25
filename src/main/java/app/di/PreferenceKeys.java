/*
 * Names the Koin string qualifiers under which named configuration values are resolved, alongside
 * the integration module that declares them.
 */
package app.di;

import integration.IntegrationModuleKt;

import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;

/**
 * Holds only static members; being abstract stops direct instantiation.
 */
public abstract class PreferenceKeys {
    /**
     * Lookups match the string, not the field name, so a field can be renamed freely while
     * changing a string breaks its declared value. premiumVersionKey keeps its Key suffix in the
     * string.
     */
    public static final StringQualifier interstitialAdUnitIdKey = new StringQualifier("interstitialAdUnitId");
    public static final StringQualifier appOpenAdUnitIdKey = new StringQualifier("appOpenAdUnitId");
    public static final StringQualifier remoteConfigAdIntervalKey = new StringQualifier("remoteConfigAdIntervalProperty");
    public static final StringQualifier monthByWeekWidgetConfigureKey = new StringQualifier("monthByWeekWidgetConfigureActivity");
    public static final StringQualifier dayAndWeekWidgetConfigureKey = new StringQualifier("dayAndWeekWidgetConfigureActivity");
    public static final StringQualifier listWidgetConfigureKey = new StringQualifier("listWidgetConfigureActivity");
    public static final StringQualifier listWidgetProviderKey = new StringQualifier("listWidgetProvider");
    public static final StringQualifier todayWidgetProviderKey = new StringQualifier("todayWidgetProvider");
    public static final StringQualifier popupEventListKey = new StringQualifier("popupEventListActivity");
    public static final StringQualifier prefsNameKey = new StringQualifier("prefsName");
    public static final StringQualifier inAppPurchaseProductNameKey = new StringQualifier("inAppPurchaseProductName");
    public static final StringQualifier premiumVersionKey = new StringQualifier("premiumVersionKey");
    /** The module that declares a value under each of these keys (integration.integrationModule). */
    public static final Module keyStore = IntegrationModuleKt.getIntegrationModule();
}
