/*
 * Shows a full-screen, swipeable gallery of images whose paths arrive as one comma-separated
 * "images" intent extra. onCreate measures the display, installs a RelativeLayout root and then
 * reads the extras. showInitialImage adds a ViewPager backed by ImagePagerAdapter and jumps to the
 * page that matches the "currentImage" extra. The adapter builds each page on demand as an
 * ImageView and fills it through BitmapLoader and the shared ImageLoader. The root layout must
 * exist before the extras are read, because showInitialImage adds the pager to it.
 */
package com.jalvivex.vera.activities;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bitmap.BitmapInfo;
import bitmap.BitmapLoader;

import image.ImageLoader;

public class ImageViewActivity extends AppCompatActivity {

    protected ViewPager viewPager = null;

    /**
     * Raw comma-separated list from the intent; imageUrls holds it after splitting and stays null
     * when the extra is absent.
     */
    protected String imagesExtra = null;
    protected String currentImage = null;

    /**
     * Filled from the default display in onCreate, in the orientation current at that moment.
     */
    protected int screenHeight, screenWidth;
    /** Longest side of a shown image: the screen's longer side. */
    public int maxImageSize;
    protected ViewGroup rootLayout;
    protected PagerAdapter pagerAdapter;

    protected String[] imageUrls;

    /**
     * Each page's view is itself the page object: instantiateItem returns the ImageView, and
     * destroyItem removes that same object from the pager.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        protected ViewPager pager;
        protected String[] images;

        public ImagePagerAdapter(ViewPager pager, String[] pages) {
            images = pages;
            this.pager = pager;
            // Pages are built when the pager asks for them (instantiateItem).
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // The container passed in is the ViewPager this adapter is attached to, so the cast
            // holds.
            ViewPager pager = (ViewPager) container;
            pager.removeView((View) object);
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public int getCount() {
            // A null list gives zero pages rather than a NullPointerException.
            return (images != null) ? images.length : 0;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            return createPageView(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison works only because instantiateItem returns the view itself as
            // the key object.
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            // No adapter state is kept across recreation, and restoreState accordingly ignores its
            // input.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

        /**
         * Decodes at screenWidth, not maxImageSize; FIT_CENTER then scales the bitmap to fit the
         * page while keeping its aspect ratio.
         */
        protected ImageView createPageView(int position) {
            ImageView page = new ImageView(ImageViewActivity.this);
            String pageImage = images[position];
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

            BitmapInfo info = BitmapLoader.load(ImageViewActivity.this, pageImage, screenWidth);

            ImageLoader.getInstance().load(info, page);

            page.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // ViewPager expects instantiateItem to attach the page to the container itself;
            // without this the page would never appear.
            pager.addView(page, 0);
            return page;
        }

    }

    protected PagerAdapter createPagerAdapter() {
        // Takes imageUrls and viewPager as they are at call time, so both must be set first.
        pagerAdapter = new ImagePagerAdapter(viewPager, imageUrls);
        return pagerAdapter;
    }

    protected View createRootView() {
        rootLayout = new RelativeLayout(this);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        return rootLayout;
    }

    protected ViewPager createViewPager(String[] ressources) {
        viewPager = new ViewPager(this);
        viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        // createPagerAdapter reads the viewPager field, which is why the pager is assigned above
        // before the adapter is built.
        viewPager.setAdapter(createPagerAdapter());

        return viewPager;
    }

    protected void readIntentExtras() {
        if (getIntent() != null) {
            imagesExtra = getIntent().getStringExtra("images");
            currentImage = getIntent().getStringExtra("currentImage");
            if (imagesExtra != null) {
                // For example "a.jpg,b.jpg" gives two pages; an individual path cannot contain a
                // comma.
                imageUrls = imagesExtra.split(",");
            }
            // Called even without an "images" extra; showInitialImage then adds nothing.
            showInitialImage();
        }
    }

    protected void showInitialImage() {
        if (imageUrls != null) {
            rootLayout.addView(createViewPager(imageUrls));

            // The last match wins. For a,b,a with currentImage "a", index becomes 2. With no match
            // the value stays 0, and no jump is needed because the pager already starts there.
            int selectedImage = 0;
            int index = 0;
            for (String str : imageUrls) {
                if (currentImage != null && str.equals(currentImage)) {
                    selectedImage = index;
                }
                ++index;
            }
            if (selectedImage != 0) {
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 300);

                // Jumps without a smooth scroll, so the gallery opens directly on the chosen
                // image.
                viewPager.setCurrentItem(selectedImage, false);
            }
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        // Longer side of the display, so it does not depend on orientation; 1080×1920 gives 1920.
        maxImageSize = Math.max(screenWidth, screenHeight);

        /** setting the content of window with static view */
        setContentView(createRootView());

        // Must follow setContentView(createRootView()) because showInitialImage adds the pager to
        // rootLayout.
        readIntentExtras();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFinishing();
    }
}
