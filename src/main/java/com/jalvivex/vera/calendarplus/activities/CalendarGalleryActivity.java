package com.jalvivex.vera.calendarplus.activities;

import android.os.Bundle;

import androidx.viewpager.widget.PagerAdapter;

import app.calendar.ui2.PhotoPagerAdapter;
import com.jalvivex.vera.activities.ImageViewActivity;

/**
 * Full-screen viewer of local image files (extra "images", paths joined by commas): each page a
 * zoomable photo decoded to fit the display.
 */
public class CalendarGalleryActivity extends ImageViewActivity {
    /** Display size the pages are decoded for. */
    public int displayWidth;
    public int displayHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        displayWidth = getResources().getDisplayMetrics().widthPixels;
        displayHeight = getResources().getDisplayMetrics().heightPixels;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected PagerAdapter createPagerAdapter() {
        pagerAdapter = new PhotoPagerAdapter(this, viewPager, imageUrls, 0);
        return pagerAdapter;
    }
}
