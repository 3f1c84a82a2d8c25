package com.jalvivex.vera.calendarplus.activities;

import com.jalvivex.vera.activities.ImageViewActivity;

/**
 * Full-screen viewer of an event's image attachments, opened by a tap on an attachment
 * (ImageClickListener): extra "images" holds all the attachments' paths or URIs joined by commas,
 * extra "currentImage" the tapped one, which the pager shows first.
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
}
