package app.cache;

import config.CacheConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruMap extends LinkedHashMap {
    public final CacheConfig config;

    public LruMap(CacheConfig config, int initialCapacity) {
        // access order, so the eldest entry is the least recently used one
        super(initialCapacity, 0.75F, true);
        this.config = config;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) {
        // Checked after each insertion, so at most one entry is evicted. maxSize is read on every
        // check.
        return size() > config.maxSize;
    }
}
