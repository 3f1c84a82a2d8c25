package bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;

import compat.util.CompatUtils;

import java.io.File;
import java.io.InputStream;

/**
 * Reads an image's bounds and EXIF rotation without decoding its pixels, and picks the sample size
 * that brings its width down to (not below) the target width.
 */
public final class BitmapLoader {
    private BitmapLoader() {
    }

    /**
     * The BitmapInfo of path (a file path, or a content/file URI). An image that cannot be read
     * keeps width and height 0 and sample size 1.
     */
    public static BitmapInfo load(Context context, String path, int targetWidth) {
        BitmapInfo info = new BitmapInfo();
        info.path = path;
        if (path == null) {
            return info;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open(context, path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return info;
        }
        try (InputStream in = open(context, path)) {
            info.rotation = CompatUtils.getExifRotation(new ExifInterface(in));
        } catch (Exception e) {
            info.rotation = 0;
        }
        boolean turned = info.rotation == 90 || info.rotation == 270;
        info.width = turned ? options.outHeight : options.outWidth;
        info.height = turned ? options.outWidth : options.outHeight;
        int sampleSize = 1;
        while (targetWidth > 0 && info.width / (sampleSize * 2) >= targetWidth) {
            sampleSize *= 2;
        }
        info.sampleSize = sampleSize;
        return info;
    }

    /** Opens path as a stream: a URI with a scheme through the content resolver, otherwise a file. */
    public static InputStream open(Context context, String path) throws Exception {
        Uri uri = Uri.parse(path);
        if (uri.getScheme() == null) {
            uri = Uri.fromFile(new File(path));
        }
        return context.getContentResolver().openInputStream(uri);
    }
}
