/*
 * LRU cache of bitmaps weighed according to kind. Kinds 0 and 1 weigh each bitmap by its byte
 * count in KiB, and any other kind uses LruCache's default weight of one per entry.
 */
package app.bitmap;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

public final class BitmapLruCache extends LruCache {
    public final int kind;

    public BitmapLruCache(int maxSize, int kind) {
        super(maxSize);
        this.kind = kind;
    }

    @Override
    public int sizeOf(Object key, Object value) {
        switch (kind) {
            case 0:
                {
                    Bitmap bitmap = (Bitmap) value;
                    // Integer division rounds down, so a bitmap under 1024 bytes weighs 0. A 400
                    // by 300 ARGB_8888 bitmap, 480000 bytes, weighs 468. maxSize must be given in
                    // the same unit.
                    return bitmap.getByteCount() / 1024;
                }
            case 1:
                {
                    return ((Bitmap) value).getByteCount() / 1024;
                }
            default:
                return super.sizeOf(key, value);
        }
    }
}
