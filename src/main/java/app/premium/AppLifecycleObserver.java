package app.premium;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.u_2;

import kotlin.jvm.internal.Intrinsics;

public final class AppLifecycleObserver implements androidx.lifecycle.e_2, Application.ActivityLifecycleCallbacks, Y6.a_2 {
    @Override 
    public final void a(u_2 owner) {
    }

    @Override 
    public final void b(u_2 owner) {
    }

    @Override 
    public final void c(u_2 owner) {
    }

    @Override 
    public final void f(u_2 owner) {
    }

    @Override 
    public final X6.a_2 getKoin() {
        return e2.a_2.I();
    }

    @Override 
    public final void i(u_2 owner) {
    }

    @Override 
    public final void j(u_2 owner) {
    }

    @Override 
    public final void onActivityCreated(Activity activity, Bundle bundle) {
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
