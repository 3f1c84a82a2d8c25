package app.bitmap;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Process-wide bitmap cache keyed by int, created lazily on first use.
 */
public abstract class BitmapCache {
    public static final HashMap pendingBitmaps = new HashMap();
    public static final Lazy cache = LazyKt.lazy(
            // Weighed in KiB (kind 0): an eighth of the heap the process may use.
            () -> new BitmapLruCache((int) (Runtime.getRuntime().maxMemory() / 1024 / 8), 0));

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
        // drops the entry and takes its weight off the cache size; an absent key changes nothing
        lruCache.remove(boxedKey);
    }

    public static Bitmap getBitmap(int key) {
        return (Bitmap) ((LruCache) cache.getValue()).get(key);
    }
}
