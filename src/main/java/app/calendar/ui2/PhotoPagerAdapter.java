/*
 * Creates full-size zoomable PhotoView pages for a ViewPager from a list of image paths, with the
 * type choosing the source activity. Type 0, for CalendarGalleryActivity, decodes local files
 * itself: it downsamples to the display size, retries after emptying the image cache on
 * OutOfMemoryError, and applies EXIF rotation. Any other type, for CarouselActivity, hands URIs to
 * the shared ImageLoader and tags the selected image for a shared-element transition. The adapter
 * also acts as the tap listener that closes the viewer.
 */
package app.calendar.ui2;

import app.bitmap.BitmapLruCache;
import app.calendar4.DpConverter;
import image.ImageLoader;
import compat.util.CompatUtils;

import androidx.core.view.ViewCompat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.jalvivex.vera.calendarplus.activities.CalendarGalleryActivity;
import com.jalvivex.vera.calendarplus.activities.CarouselActivity;
import com.jalvivex.vera.activities.ImageViewActivity;

import uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener;

import java.io.File;
import java.util.WeakHashMap;

import uk.co.senab.photoview.PhotoView;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoPagerAdapter extends ImagePagerAdapter implements OnViewTapListener {
    public final int type;

    /**
     * Kept as ImageViewActivity and cast to the gallery or carousel activity by type. A mismatched
     * activity throws ClassCastException.
     */
    public final ImageViewActivity activity2;

    public PhotoPagerAdapter(ImageViewActivity imageViewActivity, ViewPager viewPager, String[] strArr, int i) {
        super(imageViewActivity, viewPager, strArr);
        this.type = i;
        this.activity2 = imageViewActivity;
    }

    @Override
    public final ImageView createPage(int i) {
        switch (this.type) {
            case 0:
                CalendarGalleryActivity calendarGalleryActivity = (CalendarGalleryActivity) activity2;
                PhotoView photoView = new PhotoView(calendarGalleryActivity);
                String str = this.paths[i];
                // -1 is MATCH_PARENT in both dimensions.
                photoView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                int i2 = calendarGalleryActivity.displayWidth;
                int i3 = calendarGalleryActivity.displayHeight;
                String str2 = str;
                Bitmap bitmap = null;
                // The path must name an existing file. Otherwise bitmap stays null and the check
                // below throws a NullPointerException.
                if (new File(str2).exists()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // This first decode reads only the image bounds, and the sample size is then
                    // computed from them and the display size. RGB_565 uses 2 bytes per pixel
                    // instead of 4.
                    options.inJustDecodeBounds = true;
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    options.inPurgeable = true;
                    BitmapFactory.decodeFile(str2, options);
                    int calculateInSampleSize = CompatUtils.calculateInSampleSize(options, i2, i3);
                    try {
                        options.inSampleSize = calculateInSampleSize;
                        options.inJustDecodeBounds = false;
                        bitmap = BitmapFactory.decodeFile(str2, options);
                    } catch (OutOfMemoryError unused) {
                        // Empty the bitmap cache before retrying the decode.
                        ((BitmapLruCache) ImageLoader.getInstance().cache).trimToSize(-1);
                        // The retry uses the same sample size. A second OutOfMemoryError is not
                        // caught.
                        options.inSampleSize = calculateInSampleSize;
                        options.inJustDecodeBounds = false;
                        bitmap = BitmapFactory.decodeFile(str2, options);
                    }
                }
                Bitmap bitmap2 = bitmap;
                Intrinsics.checkNotNullExpressionValue(bitmap2, "getBitmap(...)");
                try {
                    // A rotation of 0 keeps the bitmap as decoded. Any exception while rotating is
                    // ignored and the unrotated bitmap is shown.
                    int exifRotation = CompatUtils.getExifRotation(str2);
                    if (exifRotation != 0) {
                        bitmap2 = CompatUtils.rotateBitmap(exifRotation, bitmap2);
                    }
                } catch (Exception ignored) {
                }
                photoView.setImageBitmap(bitmap2);
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Gallery pages are inserted at their own position, capped at the pager's child
                // count, while carousel pages always go in at index 0.
                this.pager.addView(photoView, Math.min(i, this.pager.getChildCount()));
                return photoView;
            default:
                CarouselActivity carouselActivity = (CarouselActivity) this.activity2;
                PhotoView photoView2 = new PhotoView(carouselActivity);
                photoView2.setOnViewTapListener(this);
                String str3 = this.paths[i];
                Uri parse = Uri.parse(str3);
                photoView2.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                // The ImageLoader fills the view asynchronously from image info built with the URI
                // and the screen density.
                ImageLoader.getInstance().load(CompatUtils.loadImageInfo(carouselActivity, parse, DpConverter.getDensity(carouselActivity)), photoView2);
                photoView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
                this.pager.addView(photoView2, 0);
                // Only the page whose path equals the activity's selectedImage gets the transition
                // name "transition", so the shared-element animation targets that page.
                if (str3 != null && str3.equals(carouselActivity.selectedImage)) {
                    ViewCompat.setTransitionName(photoView2, "transition");
                }
                return photoView2;
        }
    }

    /** A tap on a carousel photo closes the viewer (back to the tapped attachment). */
    @Override
    public void onViewTap(android.view.View view, float x, float y) {
        this.activity2.supportFinishAfterTransition();
    }
}
