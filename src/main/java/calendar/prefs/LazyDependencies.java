package calendar.prefs;

import app.compat.AdLoader;

import app.calendar.di.DependencyResolver;

import kotlin.LazyThreadSafetyMode;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import app.util2.KoinHolder;

/**
 * Lazily resolved dependencies, shared by all users.
 */
public final class LazyDependencies implements KoinComponent {

    public static final Object prefsLazy;

    public static final Object altPrefsLazy;

    static {
        // This instance only serves as the KoinComponent passed to both resolvers.
        LazyDependencies companion = new LazyDependencies();
        // SYNCHRONIZED means first access from several threads still resolves the value once.
        prefsLazy = AdLoader.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, new DependencyResolver(companion, 15));
        altPrefsLazy = AdLoader.createLazy(LazyThreadSafetyMode.SYNCHRONIZED, new DependencyResolver(companion, 16));
    }

    @Override
    public final Koin getKoin() {
        return KoinHolder.getKoinApplication();
    }
}
