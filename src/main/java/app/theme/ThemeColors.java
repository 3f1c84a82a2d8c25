/*
 * Captures eight colours from an activity's current theme into final fields once, at construction,
 * so a theme change needs a new instance. Most fields go through ThemeAttributes.resolveThemeColor
 * and share its fallbacks. The two elevated surfaces read colorSurface through MaterialColors with
 * 0 as the default, and ColorLightGrey is Material's level-2 tonal surface colour.
 */
package app.theme;

import static com.google.android.material.R.attr.colorOnSurface;
import static com.google.android.material.R.attr.colorOnSurfaceInverse;
import static com.google.android.material.R.attr.colorOutline;
import static com.google.android.material.R.attr.colorSurface;
import static com.google.android.material.R.attr.colorSurfaceVariant;

import androidx.fragment.app.FragmentActivity;

import app.calendar2.Tag;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.elevation.SurfaceColors;

import ui.elevation.ElevationOverlay;

public final class ThemeColors implements Tag {

    public final int ColorAccent;
    public final int ColorLightGrey;
    public final int colorSurfaceElevation2;
    public final int colorSurfaceElevation5;
    public final int colorTextColorLight;
    public final int colorTextColorLighter;
    public final int colorTextColorMedium;
    public final int colorWhite;

    public ThemeColors(FragmentActivity fragmentActivity) {
        this.ColorAccent = ThemeAttributes.getPrimaryColor(fragmentActivity);
        this.ColorLightGrey = SurfaceColors.SURFACE_2.getColor(fragmentActivity);
        this.colorSurfaceElevation2 = new ElevationOverlay(fragmentActivity).blendElevation(
                MaterialColors.getColor(fragmentActivity, colorSurface, 0), 2.0f);
        this.colorSurfaceElevation5 = new ElevationOverlay(fragmentActivity).blendElevation(
                MaterialColors.getColor(fragmentActivity, colorSurface, 0), 5.0f);
        // These four fields come from colorSurfaceVariant, colorOutline, colorOnSurface and
        // colorOnSurfaceInverse, in that order. colorTextColorMedium falls back to
        // colorOnSurface_2, while the other three become -1 (opaque white) when the theme lacks
        // their attribute.
        this.colorTextColorLight = ThemeAttributes.resolveThemeColor(
                fragmentActivity, colorSurfaceVariant);
        this.colorTextColorLighter = ThemeAttributes.resolveThemeColor(
                fragmentActivity, colorOutline);
        this.colorTextColorMedium = ThemeAttributes.resolveThemeColor(
                fragmentActivity, colorOnSurface);
        this.colorWhite = ThemeAttributes.resolveThemeColor(fragmentActivity,
                colorOnSurfaceInverse);
    }
}
