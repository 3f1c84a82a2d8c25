/*
 * Caches the first value from a ScopedProvider delegate and returns it on every later get.
 * Double-checked locking on this object ensures the value is computed at most once across threads.
 */
package di.provider;

import javax.inject.Provider;

public final class SingleInstanceProvider implements Provider {
    /**
     * Sentinel for no cached value yet, so that null can be cached as a real result.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile ScopedProvider delegate;
    /**
     * Volatile so that the unlocked first read in get sees a value fully published by the thread
     * that stored it.
     */
    public volatile Object cacheValue;

    public static Provider of(ScopedProvider delegate) {
        if ((Object) delegate instanceof SingleInstanceProvider) {
            return delegate;
        }
        SingleInstanceProvider provider = new SingleInstanceProvider();
        provider.cacheValue = UNINITIALIZED;
        provider.delegate = delegate;
        return provider;
    }

    @Override
    public final Object get() {
        Object value = this.cacheValue;
        if (value == UNINITIALIZED) {
            synchronized (this) {
                value = this.cacheValue;
                if (value == UNINITIALIZED) {
                    value = delegate.get();

                    // The delegate may have stored a value re-entrantly while computing its own.
                    Object current = this.cacheValue;
                    if ((current == UNINITIALIZED) || (current == value)) {
                        this.cacheValue = value;
                        // Dropping the delegate lets it be collected; it is never called again
                        // because cacheValue no longer holds the sentinel.
                        this.delegate = null;
                    } else {
                        // Reached when a nested get on the same thread, which the reentrant
                        // monitor allows, cached a different object than the outer call computed.
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning"
                                        + " different results: "
                                        + current
                                        + " & "
                                        + value
                                        + ". This is likely due to a"
                                        + " circular dependency.");
                    }
                }
            }

        }
        return value;
    }
}
