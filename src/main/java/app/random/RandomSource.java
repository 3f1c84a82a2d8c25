package app.random;

import platform.BuildVersion;

import providers.SecureRandomProvider;

public abstract class RandomSource {
    /**
     * Shared fallback instance, built during RandomSource's own static initialization.
     */
    public static final FallbackRandomSource fallback = new FallbackRandomSource();
    public static final RandomProvider source;

    static {
        Integer sdkInt = BuildVersion.sdkInt;
        // Below API 34 the thread-local provider is used; otherwise, or if the SDK level is unknown, the other one.
        source = (sdkInt == null || sdkInt.intValue() >= 34) ? new SecureRandomProvider() : new ThreadLocalRandomProvider();
    }

    public RandomSource() {}

    /**
     * The int argument is ignored.
     */
    public RandomSource(int unused) {}
}
