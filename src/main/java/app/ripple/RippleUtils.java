/*
 * Builds a ripple drawable whose mask is a fully opaque shape inset by the given number of pixels
 * on all sides, colored from the theme's colorControlHighlight.
 */
package app.ripple;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

import com.google.android.material.R;

public abstract class RippleUtils {
    public static Drawable createRipple(Context context, int i) {
        return createInsetRipple(context, i);
    }

    private static Drawable createInsetRipple(Context context, int inset) {
        GradientDrawable mask = new GradientDrawable();
        mask.setColor(-1);
        mask.setShape(1);
        InsetDrawable insetDrawable = new InsetDrawable(mask, inset, inset, inset, inset);
        int highlightAttr = R.attr.colorControlHighlight;
        ColorStateList fallbackColor = ColorStateList.valueOf(0);
        TypedValue typedValue = MaterialAttributes.resolve(context, highlightAttr);
        // A resource reference is read as a color state list, a plain value becomes a single
        // color, and an unresolved attribute falls back to transparent (0).
        ColorStateList resolvedColor;
        if (typedValue != null) {
            int resourceId = typedValue.resourceId;
            if (resourceId != 0) {
                resolvedColor = AppCompatResources.getColorStateList(context, resourceId);
            } else {
                resolvedColor = ColorStateList.valueOf(typedValue.data);
            }
        } else {
            resolvedColor = null;
        }
        ColorStateList rippleColor = resolvedColor != null ? resolvedColor : fallbackColor;
        // Null content means only the ripple is drawn, limited to the mask.
        return new RippleDrawable(rippleColor, null, insetDrawable);
    }
}
