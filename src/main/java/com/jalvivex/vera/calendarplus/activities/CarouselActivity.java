package com.jalvivex.vera.calendarplus.activities;

import androidx.viewpager.widget.PagerAdapter;

import app.calendar.ui2.PhotoPagerAdapter;
import com.jalvivex.vera.activities.ImageViewActivity;

/**
 * Full-screen viewer of an event's image attachments, opened by a tap on an attachment
 * (ImageClickListener): extra "images" holds all the attachments' paths or URIs joined by commas,
 * extra "currentImage" the tapped one, which the pager shows first. Each page is a zoomable photo
 * (PhotoPagerAdapter); a tap on it closes the viewer.
 */
public class CarouselActivity extends ImageViewActivity {
    /** The image the viewer opened on (extra "currentImage"); null without that extra. */
    public String selectedImage;

    @Override
    protected void readIntentExtras() {
        if (getIntent() != null) {
            selectedImage = getIntent().getStringExtra("currentImage");
        }
        super.readIntentExtras();
    }

    @Override
    protected PagerAdapter createPagerAdapter() {
        pagerAdapter = new PhotoPagerAdapter(this, viewPager, imageUrls, 1);
        return pagerAdapter;
    }
}
