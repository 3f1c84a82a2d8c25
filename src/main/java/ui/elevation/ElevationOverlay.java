/*
 * Tints Material surface colors by elevation, using overlay settings read once from the context's
 * theme. maybeBlendElevation blends only when overlays are enabled and the color, ignoring alpha,
 * equals the theme's colorSurface. blendElevation derives an overlay strength from the elevation
 * in dp, layers the overlay color, optionally adds the accent at a fixed low alpha and restores
 * the input's alpha.
 */
package ui.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

import com.google.android.material.R;

public final class ElevationOverlay {
    /**
     * 255 * 0.02 is 5.1, which rounds to an alpha of 5 for the accent.
     */
    public static final int elevationAlphaLimit = (int) Math.round((double) 255 * 0.02);

    public final boolean enabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;

    public ElevationOverlay(Context context) {
        super();
        boolean enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        int overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        int accentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        int surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        float density = context.getResources().getDisplayMetrics().density;

        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }

    public final int blendElevation(int surfaceColor, float elevation) {
        float alpha;
        float density = this.density;
        // Overlay strength grows logarithmically with the elevation measured in dp, capped at 1.
        if (!(density <= 0.0f) && !(elevation <= 0.0f)) {
            // Example: elevation 8 at density 2 is 4 dp. log1p(4) is about 1.61, times 4.5 plus 2
            // gives 9.24, so alpha is about 0.092.
            alpha = Math.min((((float) Math.log1p(elevation / density)) * 4.5f + 2.0f) / 100.0f, 1.0f);
        } else {
            alpha = 0.0f;
        }

        int colorAlpha = Color.alpha(surfaceColor);
        // Layering works on an opaque copy, and the input's own alpha is put back at the end, so a
        // translucent surface keeps its transparency.
        int opaqueSurface = ColorUtils.setAlphaComponent(surfaceColor, 255);
        int overlaidColor = MaterialColors.layer(opaqueSurface, this.overlayColor, alpha);
        if (alpha > 0.0f && this.accentColor != 0) {
            int accent = ColorUtils.setAlphaComponent(this.accentColor, elevationAlphaLimit);
            overlaidColor = ColorUtils.compositeColors(accent, overlaidColor);
        }

        return ColorUtils.setAlphaComponent(overlaidColor, colorAlpha);
    }

    public final int maybeBlendElevation(int surfaceColor, float elevation) {
        int result = surfaceColor;
        if (this.enabled) {
            result = surfaceColor;
            if (ColorUtils.setAlphaComponent(surfaceColor, 255) == this.surfaceColor) {
                result = this.blendElevation(surfaceColor, elevation);
            }
        }

        return result;
    }
}
