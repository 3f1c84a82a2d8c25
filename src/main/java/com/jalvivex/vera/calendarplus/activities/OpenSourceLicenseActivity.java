package com.jalvivex.vera.calendarplus.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import app.calendar.monthbyweek.OpenSourceLicenseFragment;

import com.jalvivex.calendar.common.R;
import com.jalvivex.calendar.common.activities.ImmersiveActivityCommon;

/**
 * The open-source licences screen, opened from the About list (AboutItemClickListener type 5):
 * OpenSourceLicenseFragment shows the bundled licence page in the main frame.
 */
public class OpenSourceLicenseActivity extends ImmersiveActivityCommon {

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(com.jalvivex.calendarplus.integration.R.string.opensource_license);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // On recreation the fragment manager restores the page itself.
        if (icicle == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_frame, new OpenSourceLicenseFragment())
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
