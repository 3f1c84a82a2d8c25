package di.provider;

import inject.Provider;

/**
 * Marker interface. It adds nothing to Provider and marks what SingleInstanceProvider.of accepts.
 */
public interface ScopedProvider extends Provider {}
