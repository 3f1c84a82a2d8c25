/*
 * Tests, under Robolectric, that CarouselActivity opened with an intent of comma-joined image
 * paths builds one ViewPager page per path, opens on the path named as current, shows each page as
 * a decoded bitmap in a PhotoView, and finishes after a single tap. They also test that
 * BitmapLoader.load chooses a power-of-two sample size against a target width. Both tests decode
 * real PNG files that image() writes to the app's cache directory. Koin's global context is
 * stopped after each test, so no context is left over for the next one.
 */
package com.jalvivex.vera.calendarplus.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import uk.co.senab.photoview.PhotoView;

import java.io.File;
import java.io.FileOutputStream;

import bitmap.BitmapInfo;
import bitmap.BitmapLoader;

/**
 * The image attachments viewer as a tap on an attachment opens it (ImageClickListener's intent:
 * "images" comma-joined, "currentImage" the tapped one): a page per image, opened on the tapped one.
 */
@RunWith(RobolectricTestRunner.class)
public class CarouselActivityTest {

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Writes a blank width by height ARGB_8888 bitmap as a PNG named name in the cache directory
     * and returns its absolute path. PNG is lossless, so the quality argument of 100 has no
     * effect, and an existing file of that name is overwritten.
     */
    private static String image(String name, int width, int height) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Finds the pager by position, not by id. The content frame's first child is the layout root,
     * and the pager is taken to be that root's first child, so reordering the layout would break
     * these casts.
     */
    private static ViewPager pager(CarouselActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) content.getChildAt(0);
        return (ViewPager) root.getChildAt(0);
    }

    @Test
    public void tapOnAnAttachmentOpensTheViewerOnThatImage() throws Exception {
        String first = image("first.png", 40, 30);
        String second = image("second.png", 60, 20);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, CarouselActivity.class)
                .putExtra("images", first + "," + second)
                .putExtra("currentImage", second);

        // setup() drives the activity through create, start and resume and makes it visible, so
        // the pager has laid out its pages before the asserts run.
        CarouselActivity activity = Robolectric.buildActivity(CarouselActivity.class, intent).setup().get();

        assertEquals(second, activity.selectedImage);
        ViewPager pager = pager(activity);
        assertNotNull(pager);
        assertEquals(2, pager.getAdapter().getCount());
        // The current item is 1 because currentImage equals the second of the two comma-separated
        // paths.
        assertEquals(1, pager.getCurrentItem());
        // Every page shows its decoded image.
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Only pages the pager has created as children are checked. ViewPager keeps the
            // current page and its neighbours, so with two images both pages are children.
            ImageView page = (ImageView) pager.getChildAt(i);
            assertTrue(page.getDrawable() instanceof BitmapDrawable);
            assertNotNull(((BitmapDrawable) page.getDrawable()).getBitmap());
            assertTrue(page instanceof PhotoView);
        }
        // A tap on the photo closes the viewer.
        View shown = pager.getChildAt(0);
        // The down and up events share one down time, sit at the same point and are 50 ms apart,
        // which a gesture detector reads as a single tap rather than a drag or long press.
        long now = SystemClock.uptimeMillis();
        shown.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shown.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Running the main looper a second ahead lets delayed tap handling run before finishing is
        // checked. A single-tap confirmation, for example, waits out the double-tap timeout first.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loaderSamplesLargeImagesDownToTheScreenWidth() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BitmapInfo info = BitmapLoader.load(app, image("wide.png", 800, 100), 200);
        assertEquals(800, info.width);
        assertEquals(100, info.height);
        // 800 / 4 = 200 is the smallest power-of-two reduction that stays at least 200 wide.
        assertEquals(4, info.sampleSize);
        // An image 150 wide is already under the 200 target, so it is not reduced and the sample
        // size stays 1.
        assertEquals(1, BitmapLoader.load(app, image("small.png", 150, 100), 200).sampleSize);
        // An unreadable image keeps no size.
        BitmapInfo missing = BitmapLoader.load(app, new File(app.getCacheDir(), "none.png").getAbsolutePath(), 200);
        assertEquals(0, missing.width);
        // A file that does not exist yields width 0 and the no-reduction sample size of 1 rather
        // than an exception.
        assertEquals(1, missing.sampleSize);
    }
}
