/*
 * Application base class that installs MultiDex support when its context is attached. In onCreate
 * it then registers one lifecycle observer and creates the BillingManager instance if none exists
 * yet.
 */
package com.jalvivex.core.monetization;

import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.premium.AppLifecycleObserver;
import app.premium.BillingManager;

public class BaseDexApplication extends MultiDexApplication {

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext, so the base context is already set when MultiDex
        // installs.
        MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // The same observer both receives activity lifecycle callbacks and observes the process
        // lifecycle.
        AppLifecycleObserver observer = new AppLifecycleObserver();
        registerActivityLifecycleCallbacks(observer);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);

        // create the shared BillingManager once, using double-checked locking
        Object lock = BillingManager.sharedFactory;
        if (BillingManager.instance == null) {
            synchronized (lock) {
                if (BillingManager.instance == null) {
                    BillingManager.instance = new BillingManager(this);
                }
            }
        }
    }
}
