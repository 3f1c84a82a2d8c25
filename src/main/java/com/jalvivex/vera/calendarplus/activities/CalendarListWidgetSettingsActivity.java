/*
 * Backs a widget settings screen with ads and a premium gate. Premium state comes from a
 * ReminderStore resolved lazily through Koin, and the billing callbacks use it to show or hide the
 * spinner group. The ad manager is also built lazily: it loads ads on view setup and reload,
 * resumes with the activity, and has its listener cleared on destroy.
 */
package com.jalvivex.vera.calendarplus.activities;

import org.koin.java.KoinJavaComponent;

import kotlin.LazyKt;

import android.content.Intent;
import android.widget.Toast;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import com.android.calendar.widget.CalendarAppWidgetProvider;
import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.widgets.presentation.activities.ListWidgetSettingsActivityBase;

import ads.AdManager;

import billing.BillingListener;
import monetization.ReminderStore;

import app.premium.UpgradeDialogHelper;


public final class CalendarListWidgetSettingsActivity extends ListWidgetSettingsActivityBase implements BillingListener {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    // Both managers are created lazily on first use.
    public final Lazy adManager = LazyKt.lazy(() -> new AdManager(this));
    /**
     * Typed as Object, so each use casts to Lazy and then ReminderStore; SYNCHRONIZED makes the
     * Koin lookup run once across threads.
     */
    public final Object upgradeManager = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> KoinJavaComponent.get(ReminderStore.class));

    @Override
    public Intent updateIntent() {
        Intent intent = new Intent();
        // Explicit intent naming only the provider class; no action or extras are set.
        intent.setClass(this, CalendarAppWidgetProvider.class);
        return intent;
    }

    @Override
    public void initData() {
        UpgradeDialogHelper.instance.showUpgradeDialog(this, R.string.want_to_upgrade);
    }

    @Override
    public boolean isUpgradeRequired() {
        return ((ReminderStore) ((Lazy) upgradeManager).getValue()).isPremium();
    }

    @Override
    public void setupSubclassViews() {
        ((AdManager) adManager.getValue()).loadAd();
    }

    @Override
    public void reloadAds() {
        ((AdManager) adManager.getValue()).loadAd();
    }

    @Override
    public void onPurchasesQueried(boolean isUpgraded) {
        // Spinners show if the query reports an upgrade or the store already holds premium.
        setSpinnerGroupVisibility(isUpgraded || isUpgradeRequired());
    }

    @Override
    public void onPurchasesUpdated(boolean success) {
        // A false result leaves the store and spinner visibility untouched.
        if (success) {
            ((ReminderStore) ((Lazy) upgradeManager).getValue()).setPremium();
            Toast.makeText(this, com.jalvivex.widgets.presentation.R.string.upgrade_message,
                    Toast.LENGTH_LONG).show();

            setSpinnerGroupVisibility(true);
        }
    }

    @Override
    public void onDestroy() {
        // Calling getValue here builds the ad manager if it was never used.
        super.onDestroy();
        ((AdManager) adManager.getValue()).listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AdManager) adManager.getValue()).resume();
    }
}
