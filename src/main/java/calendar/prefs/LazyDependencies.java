/*
 * Holds two process-wide lazy values, each resolved through a DependencyResolver built with this
 * component and its own code. The global Koin context comes from getKoin.
 */
package calendar.prefs;

import kotlin.LazyKt;

import app.calendar.di.DependencyResolver;

import kotlin.LazyThreadSafetyMode;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;


/**
 * Lazily resolved dependencies, shared by all users.
 */
public final class LazyDependencies implements KoinComponent {

    public static final Object prefsLazy;

    public static final Object altPrefsLazy;

    static {
        // One instance serves only as the KoinComponent handed to both resolvers.
        LazyDependencies companion = new LazyDependencies();
        // SYNCHRONIZED mode runs each resolver at most once, on the first getValue, under a lock,
        // and caches the result for every later reader.
        prefsLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DependencyResolver(companion, 15));
        altPrefsLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DependencyResolver(companion, 16));
    }

    @Override
    public final Koin getKoin() {
        // Returns the default global Koin context, so it must already be started before either
        // lazy value is first read.
        return org.koin.mp.KoinPlatformTools.INSTANCE.defaultContext().get();
    }
}
