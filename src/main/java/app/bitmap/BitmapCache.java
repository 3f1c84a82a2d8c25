package app.bitmap;

import android.graphics.Bitmap;

import app.compat.AdLoader;

import compat.util.LruMap;

import kotlin.Lazy;

import month.DefaultValueFactory;

import java.util.HashMap;

import lrucache.LruCache;

/**
 * Process-wide bitmap cache keyed by int, created lazily on first use.
 */
public abstract class BitmapCache {
    public static final HashMap pendingBitmaps = new HashMap();
    public static final Lazy cache = AdLoader.createUnsafeLazy(new DefaultValueFactory(4));

    public static void putBitmap(int key, Bitmap bitmap) {
        // A null bitmap is never cached, but its pending marker is still cleared below.
        if (bitmap != null) {
            Bitmap previous = (Bitmap) ((LruCache) cache.getValue()).put(key, bitmap);
        }
        // The pending entry is removed whether or not a bitmap was stored.
        pendingBitmaps.remove(Integer.valueOf(key));
    }

    public static void removeBitmap(int key) {
        LruCache lruCache = (LruCache) cache.getValue();
        Integer boxedKey = key;
        // drops the entry and takes its weight off the cache size
        synchronized (lruCache.lock) {
            LruMap map = lruCache.map;
            Object old = map.entries.remove(boxedKey);
            // A null result means the key was absent, so the size stays unchanged.
            if (old != null) {
                lruCache.size -= lruCache.safeSizeOf(boxedKey, old);
            }
        }
    }

    public static Bitmap getBitmap(int key) {
        return (Bitmap) ((LruCache) cache.getValue()).get(key);
    }
}
