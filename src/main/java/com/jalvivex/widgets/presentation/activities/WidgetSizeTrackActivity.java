/*
 * Shows a crop view over a blank, screen-sized bitmap and wires a save button to it. The two lazy
 * holders built with indexes 0 and 1 are resolved only when first read. The size holder is built
 * by SwitchFactory with selector 29 and this activity, and getTrackedSize reads it.
 */
package com.jalvivex.widgets.presentation.activities;

import kotlin.LazyKt;
import app.calendar.factories.SwitchFactory;


import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import app.preferences.DurationPickerListener;
import app.widget.settings.WidgetSizeDependencyProvider;

import com.google.android.material.button.MaterialButton;
import com.jalvivex.widgets.presentation.R;
import com.soundcloud.android.crop.CropImageView;

public final class WidgetSizeTrackActivity extends AppCompatActivity {
    public static final int defaultIndex = 0;
    public final Object firstLazy;
    public final Object secondLazy;
    public final Lazy sizeLazy$delegate;

    public WidgetSizeTrackActivity() {
        WidgetSizeDependencyProvider provider = new WidgetSizeDependencyProvider(this, 0);
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.firstLazy = LazyKt.lazy(mode, provider);
        this.secondLazy = LazyKt.lazy(mode, new WidgetSizeDependencyProvider(this, 1));
        this.sizeLazy$delegate = LazyKt.lazy(new SwitchFactory(29, this));
    }

    /**
     * The value is computed on the first call and unboxed from whatever Number the factory
     * returns.
     */
    public final int getTrackedSize() {
        return ((Number) this.sizeLazy$delegate.getValue()).intValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Bitmap.Config config;
        super.onCreate(bundle);
        setContentView(R.layout.cropview_layout);
        // The bitmap takes the display size in pixels. ARGB_8888 uses 4 bytes per pixel, so a 1080
        // x 2400 screen needs 1080 * 2400 * 4 = 10,368,000 bytes.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        config = Bitmap.Config.ARGB_8888;

        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
        View findViewById = findViewById(R.id.cropImageView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        CropImageView cropImageView = (CropImageView) findViewById;
        cropImageView.setImageBitmap(bitmap);
        MaterialButton saveButton = (MaterialButton) findViewById(R.id.save_button);
        saveButton.setText(getResources().getText(R.string.save));
        // The listener gets selector 4, the crop view and this activity, so a click can read the
        // cropped area and call back into the activity.
        saveButton.setOnClickListener(new DurationPickerListener(4, cropImageView, this));
    }
}
