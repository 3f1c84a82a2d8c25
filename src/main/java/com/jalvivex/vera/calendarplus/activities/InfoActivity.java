package com.jalvivex.vera.calendarplus.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.ActionBar;

import app.calendar.monthbyweek.InfoFragment;
import app.calendar.ui2.InfoActivityProvider;
import app.premium.BillingManager;
import billing.PurchaseHost;

import com.jalvivex.calendar.common.R;
import com.jalvivex.calendar.common.activities.ImmersiveActivityCommon;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import monetization.ReminderStore;

/**
 * The About screen, opened from the drawer's nav_about: InfoFragment shows the build version and
 * the About entries (feedback, homepage, changelog, privacy policy, licences) in the main frame.
 * The changelog dialog's upgrade button (free users) starts the purchase through this activity.
 */
public class InfoActivity extends ImmersiveActivityCommon implements PurchaseHost {
    /** The premium state, resolved from Koin on first use. */
    public final Lazy<ReminderStore> premiumLazy =
            LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new InfoActivityProvider(this, 0));
    /** The app's preferences, resolved from Koin on first use. */
    public final Lazy<SharedPreferences> preferencesLazy =
            LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new InfoActivityProvider(this, 1));

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(com.jalvivex.calendarplus.integration.R.string.about_screen_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // On recreation the fragment manager restores the page itself.
        if (icicle == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_frame, new InfoFragment())
                    .commit();
        }
    }

    /** Starts the in-app purchase of the premium version; without a ready billing client it does nothing. */
    @Override
    public void startPurchase() {
        BillingManager manager = BillingManager.instance;
        if (manager == null || manager.billingClient == null || manager.billingFlowParams == null) {
            Log.w("InfoActivity", "billing is not ready; upgrade not started");
            return;
        }
        BillingManager.launchBillingFlow2(manager, this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
