/*
 * Registers for both process lifecycle events and per-activity callbacks, but reacts to none of
 * them. Each process lifecycle callback is empty. Each activity callback only checks that its
 * non-null parameters are present. getKoin resolves through the global Koin context, like the
 * other KoinComponents in this package.
 */
package app.premium;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class AppLifecycleObserver implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks, KoinComponent {
    @Override 
    public final void onStart(LifecycleOwner owner) {
    }

    @Override 
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override 
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override 
    public final void onResume(LifecycleOwner owner) {
    }

    @Override 
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override 
    public final void onPause(LifecycleOwner owner) {
    }

    @Override 
    public final void onStop(LifecycleOwner owner) {
    }

    @Override 
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // checkNotNullParameter throws a NullPointerException naming the parameter when activity
        // is null; otherwise the callback does nothing.
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override 
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override 
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override 
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override 
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // outState is the name reported if the bundle arrives as null.
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override 
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override 
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
