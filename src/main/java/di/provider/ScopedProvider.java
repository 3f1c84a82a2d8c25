/*
 * Marker for javax.inject providers that SingleInstanceProvider.of wraps for caching.
 */
package di.provider;

import javax.inject.Provider;

public interface ScopedProvider extends Provider {}
