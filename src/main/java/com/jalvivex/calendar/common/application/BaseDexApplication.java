/*
 * Application base that installs ContextInitializer as soon as the base context is attached.
 * onCreate then builds the app component before the data component and keeps both in fields for
 * subclasses. Either factory method can be overridden to supply a different component.
 */
package com.jalvivex.calendar.common.application;

import core.AppComponent;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;

import androidx.multidex.MultiDexApplication;

import data.DataComponent;
import startup.ContextInitializer;

public class BaseDexApplication extends MultiDexApplication {

    protected DataComponent dataComponent;
    protected AppComponent appComponent;

    protected DataComponent createDataComponent() {
        return DataComponent.getInstance(this);
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        ContextInitializer.install(this);
    }

    protected AppComponent createAppComponent() {
        // Sets the field as well as returning it, so the assignment in onCreate stores the same
        // object.
        appComponent = new AppComponent(this);
        return appComponent;
    }

    protected boolean isAutoRotationDisabled() {
        // Auto-rotation counts as disabled for any value other than 1, including when the setting
        // is absent and the default 0 is used.
        return Settings.System.getInt(getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) != 1;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appComponent = createAppComponent();
        dataComponent = createDataComponent();
    }
}
