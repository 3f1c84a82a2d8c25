package com.jalvivex.vera.calendarplus.activities;

import factories.UpgradeManagerFactory;

import util.Lazies;

import android.content.Intent;
import android.widget.Toast;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import core.SynchronizedLazy;

import com.android.calendar.widget.CalendarAppWidgetProvider;
import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.widgets.presentation.activities.CalendarListWidgetSettingsActivityBase;

import ads.AdManager;

import billing.BillingListener;
import billing.UpgradeManager;

import dialogs.UpgradeDialog;

import providers.AdManagerProvider;

public final class CalendarListWidgetSettingsActivity extends CalendarListWidgetSettingsActivityBase implements BillingListener {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    // Both managers are created lazily on first use.
    public final SynchronizedLazy adManager = Lazies.lazy(new AdManagerProvider(4, this));
    public final Object upgradeManager = Lazies.lazyWithMode(LazyThreadSafetyMode.SYNCHRONIZED, new UpgradeManagerFactory(9, this));

    @Override
    public Intent getWidgetIntent() {
        Intent intent = new Intent();
        // Targets the list widget provider explicitly by class.
        intent.setClass(this, CalendarAppWidgetProvider.class);
        return intent;
    }

    @Override
    public void initData() {
        // Data setup only shows the upgrade prompt.
        UpgradeDialog.INSTANCE.show(this, R.string.want_to_upgrade);
    }

    @Override
    public boolean isUpgradeRequired() {
        // Reads the upgrade state through the synchronized lazy holder, so the first call here
        // creates the upgrade manager.
        return ((UpgradeManager) ((Lazy) upgradeManager).getValue()).isUpgraded();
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
    public void onUpgradeStateChanged(boolean isUpgraded) {
        // The spinner group stays visible if either the reported state or the stored upgrade state
        // says upgraded.
        setSpinnerGroupVisibility(isUpgraded || isUpgradeRequired());
    }

    @Override
    public void onUpgradePurchased(boolean success) {
        if (success) {
            ((UpgradeManager) ((Lazy) upgradeManager).getValue()).setUpgraded();
            Toast.makeText(this, com.jalvivex.widgets.presentation.R.string.upgrade_message,
                    Toast.LENGTH_LONG).show();

            setSpinnerGroupVisibility(true);
        }
    }

    @Override
    public void onDestroy() {
        // Clears the ad manager's listener after teardown so it holds no reference to this
        // activity; calling getValue here creates the ad manager if it was never used.
        super.onDestroy();
        ((AdManager) adManager.getValue()).listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AdManager) adManager.getValue()).resume();
    }
}
