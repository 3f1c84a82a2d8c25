package com.jalvivex.calendar.common.activities;

import app.calendar.event.EditorPreferences;
import app.theme.PaletteThemeHelper;
import app.theme.ThemeAttributes;
import common.SearchSuggestionProvider;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.elevation.SurfaceColors;
import com.jalvivex.calendar.common.R;

public class ImmersiveActivityCommon extends AppCompatActivity {
    protected Toolbar toolbar;
    protected AppBarLayout appBarLayout;

    protected void setupMainFrame() {
        ViewGroup mainFrameLayout = (ViewGroup) findViewById(R.id.main_frame);
        PaletteThemeHelper.setupSystemBars(this, appBarLayout, mainFrameLayout);
    }

    /** The app bar of the screen, for callers that recolor it. */
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    protected int getOnSurfaceColor() {
        return ThemeAttributes.resolveThemeColor(this, com.google.android.material.R.attr.colorOnSurface);
    }

    /**
     * The app bar takes the SURFACE_2 role color, resolved from the current theme, or with the
     * seamless header style off the header color picked in General settings.
     */
    protected void applySurfaceColor() {
        SharedPreferences prefs = EditorPreferences.getPreferences(this);
        int color = prefs.getBoolean("preferences_use_seamless_header_style", true) ? SurfaceColors.SURFACE_2.getColor(this)
                : SearchSuggestionProvider.getThemeColor(prefs.getInt("headerA_theme", 0));
        setSurfaceColor(color);
    }

    protected void setSurfaceColor(int color) {
        PaletteThemeHelper.setAppBarColor(this, appBarLayout, color);
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // The theme must be applied before setContentView so the inflated layout picks up its
        // attributes. It has no action bar, since the toolbar below takes that place.
        PaletteThemeHelper.applyNoActionBarTheme(this);

        setContentView(R.layout.fullscreen_with_common_toolbar);

        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Use the on-surface color for the toolbar title to match the surface color
        toolbar.setTitleTextColor(getOnSurfaceColor());
        setSupportActionBar(toolbar);
        applySurfaceColor();

        // Runs last because it attaches the app bar found above to the main frame.
        setupMainFrame();
    }
}
