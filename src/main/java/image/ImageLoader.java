package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;

import app.bitmap.BitmapLruCache;
import bitmap.BitmapInfo;
import bitmap.BitmapLoader;
import compat.util.CompatUtils;

/**
 * Decodes images described by a BitmapInfo (sampled and turned upright) into image views, and
 * keeps the decoded bitmaps in a memory cache keyed by path and sample size.
 */
public final class ImageLoader {
    private static ImageLoader instance;

    /** Decoded bitmaps; an eighth of the heap, in KiB (BitmapLruCache weighs bitmaps in KiB). */
    public final BitmapLruCache cache = new BitmapLruCache((int) (Runtime.getRuntime().maxMemory() / 1024L / 8L), 0);

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /** Shows the image of info in view; an image that cannot be decoded leaves the view empty. */
    public void load(BitmapInfo info, ImageView view) {
        view.setImageBitmap(info == null ? null : decode(view.getContext(), info));
    }

    /** The upright bitmap of info, from the cache or decoded now; null when it cannot be read. */
    public Bitmap decode(Context context, BitmapInfo info) {
        if (info.path == null) {
            return null;
        }
        String key = info.path + "#" + info.sampleSize;
        Bitmap bitmap = (Bitmap) cache.get(key);
        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, info.sampleSize);
        try (InputStream in = BitmapLoader.open(context, info.path)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        }
        if (bitmap != null && info.rotation != 0) {
            bitmap = CompatUtils.rotateBitmap(info.rotation, bitmap);
        }
        if (bitmap != null) {
            cache.put(key, bitmap);
        }
        return bitmap;
    }
}
