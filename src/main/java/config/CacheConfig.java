package config;

/**
 * Size limit of an app.cache.LruMap. The map reads maxSize after every insertion, so changing it
 * takes effect with the next put.
 */
public final class CacheConfig {
    public int maxSize;

    public CacheConfig(int maxSize) {
        this.maxSize = maxSize;
    }
}
