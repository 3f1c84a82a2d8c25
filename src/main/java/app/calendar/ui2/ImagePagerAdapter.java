/*
 * Supplies one page per path string, building for each an ImageView that fills its parent and
 * handing a BitmapInfo that describes the picture to the shared ImageLoader. Local files and
 * content URIs with the prefix tested here are opened through the ContentResolver and decoded for
 * bounds only, so the loader gets size, EXIF rotation and sample size. Other remote paths are
 * passed on as a url. Each created view is inserted at child index 0 of the pager.
 */
package app.calendar.ui2;

import compat.util.CompatUtils;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import image.ImageLoader;
import bitmap.BitmapInfo;
import app.pager.PageAdapterBase;

import com.jalvivex.vera.activities.ImageViewActivity;

import java.io.File;
import java.io.InputStream;

public class ImagePagerAdapter extends PageAdapterBase {
  public final String paths[];
  public final ImageViewActivity activity;
  public final ViewPager pager;

  public ImagePagerAdapter(
      ImageViewActivity activity, ViewPager pager, String[] paths) {
    this.activity = activity;
    this.paths = paths;
    this.pager = pager;

    // Pages are created when the pager asks for them (PageAdapterBase.instantiateItem), after a
    // subclass has set its own fields. A null paths array yields no pages and a count of 0.
  }

  @Override
  public final int getCount() {
    if (this.paths != null) {
      return this.paths.length;
    } else {
      return 0;
    }
  }

  /**
   * position must lie in 0..getCount()-1, because it indexes paths directly.
   */
  public ImageView createPage(int position) {
    ImageViewActivity parentActivity = activity;
    final ImageView image = new ImageView(parentActivity);
    final String path = this.paths[position];
    image.setLayoutParams(
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

    // load the image
    int maxSize = parentActivity.maxImageSize;

    BitmapInfo bitmapInfo = null;
    Uri imageUri = null;
    boolean localImage = false;
    if (path != null) {
      // Any path starting with "http" (so "https" too) or with the content prefix tested here
      // counts as remote; everything else is treated as a file path.
      if (!path.startsWith("http") && !path.startsWith("content://com.google")) {
        localImage = true;
      } else {
        localImage = false;
      }

      if (localImage) {
        File file = new File(path);
        imageUri = Uri.fromFile(file);

        // A missing file skips decoding, and the loader receives a null BitmapInfo.
        if (!file.exists()) {
          ImageLoader.getInstance().load(bitmapInfo, image);

          image.setScaleType(ImageView.ScaleType.FIT_CENTER);

          pager.addView(image, 0);

          return image;
        }
      } else if (path.startsWith("content://com.google")) {
        imageUri = Uri.parse(path);
      }

      BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
      // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
      bitmapOptions.inJustDecodeBounds = true;
      bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
      bitmapOptions.inPurgeable = true;
      bitmapInfo = new BitmapInfo();

      int rotatation = 0;

      if (localImage) {
        rotatation = CompatUtils.getExifRotation(path);
        bitmapInfo.rotation = rotatation;
      }

      if (imageUri != null) {
        // Any exception from opening or decoding is caught below; bitmapInfo then keeps the
        // rotation and whatever fields were set before the throw.
        try {
          Rect outRect = new Rect();
          ContentResolver cr = activity.getContentResolver();
          AssetFileDescriptor fd =
              cr.openAssetFileDescriptor(imageUri, "r");
          InputStream inputStream = fd.createInputStream();
          BitmapFactory.decodeStream(inputStream, outRect, bitmapOptions);
          inputStream.close();
          fd.close();

          bitmapInfo.path = path;

          // flip width and height
          if (rotatation != 0 && rotatation != 180) {
            // Any rotation other than 0 or 180 swaps the axes, so a 4000x3000 file with EXIF
            // rotation 90 is stored as width 3000 and height 4000.
            bitmapInfo.width = bitmapOptions.outHeight;
            bitmapInfo.height = bitmapOptions.outWidth;
          } else {
            bitmapInfo.width = bitmapOptions.outWidth;
            bitmapInfo.height = bitmapOptions.outHeight;
          }

          // Display will be a square of at most maxSize x maxSize.
          int sampleSize = CompatUtils.calculateInSampleSize(
              bitmapOptions, maxSize, maxSize);

          // The sample size is computed from the options' raw outWidth and outHeight, not the
          // swapped values; with sampleSize 4 the rotated example gets scaledHeight 4000 / 4 =
          // 1000.
          bitmapInfo.sampleSize = sampleSize;
          int scaledWidth = bitmapInfo.width / sampleSize;
          bitmapInfo.scaledHeight = bitmapInfo.height / sampleSize;
        } catch (Exception e) {
          // might occur if inputstream
          // fails to open.
        }
      } else {
        // Remote http paths reach here with no Uri, so only the url is set and no size is known.
        bitmapInfo.url = path;
      }
    }

    ImageLoader.getInstance().load(bitmapInfo, image);

    image.setScaleType(ImageView.ScaleType.FIT_CENTER);

    pager.addView(image, 0);

    return image;
  }
}
