package com.jalvivex.core.monetization;

import sync.SyncLock;

import android.content.Context;

import androidx.lifecycle.D_2;
import androidx.multidex.MultiDexApplication;

import app.premium.AppLifecycleObserver;
import app.premium.BillingManager;

import multidex.MultiDexHelper;

public class BaseDexApplication extends MultiDexApplication {

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Multidex has to be installed here, before onCreate, so that classes outside the primary
        // dex can be loaded.
        MultiDexHelper.install(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // The same observer both receives activity lifecycle callbacks and is passed on to
        // D_2.l.i.
        AppLifecycleObserver observer = new AppLifecycleObserver();
        registerActivityLifecycleCallbacks(observer);
        D_2.l.i.a(observer);

        // create the shared BillingManager once, using double-checked locking
        SyncLock lock = BillingManager.sharedFactory;
        // Checking first without the lock skips synchronizing once the instance exists; the check
        // inside the lock makes sure only one BillingManager is ever created.
        if (BillingManager.instance == null) {
            synchronized (lock) {
                if (BillingManager.instance == null) {
                    BillingManager.instance = new BillingManager(this);
                }
            }
        }
    }
}
