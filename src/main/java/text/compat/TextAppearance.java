/*
 * Reads a text appearance style into fields once, then applies it to a TextPaint: size, color,
 * shadow, letter spacing and a typeface. The typeface comes from a font resource when
 * FontResources can supply it at once. Otherwise a system family is applied first and the font is
 * requested asynchronously; TextAppearanceCallback stores the result and TextPaintCallback
 * reapplies it to the paint. The `typeface` field is shared by these paths, and once
 * `fontResolved` is set, getFontTypeface returns the stored value without loading again.
 */
package text.compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import com.google.android.material.R;

import common.Injection;
import app.compat.AdLoader;
import fonts.FontCallback;
import fonts.FontResources;
import util.RruleValidator;

public final class TextAppearance {
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public ColorStateList textColor;
    public final String fontFamily;
    public final int fontResourceId;
    public final int textStyle;
    /**
     * Raw typeface attribute value; resolveSystemTypeface maps 1, 2 and 3 to sans serif, serif and
     * monospace, and anything else to the default.
     */
    public final int typefaceValue;
    /**
     * Separates an absent letter spacing from an explicit 0, so the paint's own spacing is left
     * alone when the attribute is absent.
     */
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public Typeface typeface;
    /**
     * Set once a typeface is settled or loading has failed; nothing in this class sets it back to
     * false.
     */
    public boolean fontResolved = false;
    public float textSize;

    public TextAppearance(Context context, int attrId) {
        int constant;
        float textSize;
        TypedArray a =
                context.obtainStyledAttributes(attrId, R.styleable.TextAppearance);
        // Defaults to 0 when the style sets no size.
        textSize = a.getDimension(R.styleable.TextAppearance_android_textSize, 0.0f);
        this.textSize = textSize;
        textColor = RruleValidator.getColorStateList(context, a, R.styleable.TextAppearance_android_textColor);
        RruleValidator.getColorStateList(context, a,
                R.styleable.TextAppearance_android_textColorHint);
        RruleValidator.getColorStateList(context, a,
                R.styleable.TextAppearance_android_textColorLink);
        this.textStyle = a.getInt(R.styleable.TextAppearance_android_textStyle, 0);
        this.typefaceValue = a.getInt(R.styleable.TextAppearance_android_typeface, 1);
        constant = R.styleable.TextAppearance_fontFamily;
        int fontFamilyResourceId = R.styleable.TextAppearance_android_fontFamily;
        // The app-namespace fontFamily wins, and android:fontFamily is used only when it is
        // absent. Both the resource id and the string come from the chosen index.
        if (!a.hasValue(constant)) {
            constant = fontFamilyResourceId;
        }
        this.fontResourceId = a.getResourceId(constant, 0);
        this.fontFamily = a.getString(constant);
        a.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        this.shadowColor = RruleValidator.getColorStateList(context, a, R.styleable.TextAppearance_android_shadowColor);
        this.shadowDx = a.getFloat(R.styleable.TextAppearance_android_shadowDx, 0.0f);
        this.shadowDy = a.getFloat(R.styleable.TextAppearance_android_shadowDy, 0.0f);
        this.shadowRadius = a.getFloat(R.styleable.TextAppearance_android_shadowRadius,
                0.0f);
        // Recycled before the variable is reused for the second style lookup, returning the array
        // to the framework pool.
        a.recycle();
        a = context.obtainStyledAttributes(attrId, R.styleable.MaterialTextAppearance);
        this.hasLetterSpacing =
                a.hasValue(R.styleable.MaterialTextAppearance_android_letterSpacing);
        this.letterSpacing =
                a.getFloat(R.styleable.MaterialTextAppearance_android_letterSpacing, 0.0f);
        a.recycle();


    }

    /**
     * Fills `typeface` only while it is still null, so a loaded font resource is kept. A family
     * name is tried first, then typefaceValue, and each path applies textStyle. Example: no
     * family, typefaceValue 2 and textStyle 1 give SERIF recreated as bold.
     */
    public void resolveSystemTypeface() {
        if (this.typeface == null) {
            String string = this.fontFamily;
            if (string != null) {
                this.typeface = Typeface.create(string, this.textStyle);
            }
        }
        if (this.typeface == null) {
            switch (this.typefaceValue) {
                default:
                    Typeface typeface = Typeface.DEFAULT;
                    this.typeface = typeface;
                    this.typeface = Typeface.create(typeface, this.textStyle);
                    // Returns early because the default face already has the style applied.
                    return;
                case 3:
                    this.typeface = Typeface.MONOSPACE;
                    break;
                case 2:
                    this.typeface = Typeface.SERIF;
                    break;
                case 1:
                    this.typeface = Typeface.SANS_SERIF;
                    break;
            }
            // Here `typeface` is the field set by the case above, since the local from the default
            // case is out of scope.
            this.typeface = Typeface.create(typeface, this.textStyle);
        }
    }

    /**
     * Loads the font resource synchronously unless the context is restricted. A null result or any
     * exception leaves resolveSystemTypeface to supply the fallback. fontResolved is then set, so
     * later calls return the stored typeface without loading again.
     */
    public final Typeface getFontTypeface(Context context) {
        if (this.fontResolved) {
            return this.typeface;
        }
        if (!context.isRestricted()) {
            try {
                this.typeface = FontResources.getTypefaceSync(context,
                        this.fontResourceId);
                if (this.typeface != null) {
                    this.typeface = Typeface.create(this.typeface, this.textStyle);
                }
            } catch (Exception exception) {
            }
        }
        resolveSystemTypeface();
        this.fontResolved = true;
        return this.typeface;
    }

    /**
     * Reports a typeface to callback, at once when possible and otherwise after FontResources
     * loads it. A cached font is resolved synchronously; otherwise the system fallback is stored
     * first, so `typeface` is usable while the request runs.
     */
    public final void fetchFontAsync(Context context, Injection callback) {
        boolean isCached = hasCachedFont(context);
        if (isCached) {
            getFontTypeface(context);
        } else {
            resolveSystemTypeface();
        }
        int i = this.fontResourceId;
        // No font resource means there is nothing to load, so the fallback is final.
        if (i == 0) {
            this.fontResolved = true;
        }
        if (this.fontResolved) {
            // Immediate results are reported with isSystemFont true, whether they came from the
            // cache or from the fallback.
            callback.onFontRetrieved(this.typeface, true);
            return;
        }
        try {
            FontCallback wrapper = new TextAppearanceCallback(this, callback);
            ThreadLocal threadLocal = FontResources.threadLocal;
            if (context.isRestricted()) {
                // A restricted context cannot load resources, so the wrapper reports failure code
                // -4 without making a request.
                wrapper.dispatchFailure(-4);
            } else {
                FontResources.requestFont(context, i, new TypedValue(), 0, wrapper, false, false);
            }
        } catch (Resources.NotFoundException exception) {
            // A failed request still marks the appearance resolved, so the fallback stays in use
            // and getFontTypeface does not retry.
            this.fontResolved = true;
            callback.onFontRetrievalFailed(1);
        } catch (Exception exception) {
            this.fontResolved = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    /**
     * Asks FontResources for the font with no callback, and only a non-null typeface counts as
     * available. A resource id of 0 or a restricted context gives false without asking.
     */
    public boolean hasCachedFont(Context context) {
        if (this.fontResourceId != 0) {
            Typeface typeface = null;
            ThreadLocal threadLocal = FontResources.threadLocal;
            if (!context.isRestricted()) {
                typeface = FontResources.requestFont(context,
                        this.fontResourceId, new TypedValue(), 0, null, false, true);
            }
            if (typeface != null) {
                return true;
            }
        }
        return false;
    }

    public final void updateDrawState(Context context, TextPaint textPaint, Injection textPaintCallback) {
        applyFontToPaint(context, textPaint, textPaintCallback);
        ColorStateList textColor = this.textColor;
        // -16777216 is 0xFF000000, opaque black, used when the style sets no color. A color list
        // picks the entry for the paint's drawable state and falls back to its default.
        textPaint.setColor(textColor != null
                ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor())
                : -16777216);
        ColorStateList shadowColor = this.shadowColor;
        // A missing shadow color gives 0, fully transparent; with the default radius of 0, no
        // shadow is drawn.
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy,
                shadowColor != null
                        ? shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor())
                        : 0);
    }

    /**
     * With a cached font, the paint gets its final typeface now. Otherwise the system fallback is
     * applied at once, and a TextPaintCallback reapplies the loaded font to the same paint when
     * the request completes.
     */
    public final void applyFontToPaint(Context context, TextPaint paint, Injection callback) {
        boolean isCached = hasCachedFont(context);
        if (isCached) {
            applyTypefaceToPaint(context, paint, getFontTypeface(context));
        } else {
            resolveSystemTypeface();
            applyTypefaceToPaint(context, paint, this.typeface);
            fetchFontAsync(context, new TextPaintCallback(this, context, paint, callback));
        }
    }

    public final void applyTypefaceToPaint(Context context, TextPaint textPaint, Typeface fontTypeface) {
        // A non-null result from AdLoader replaces the typeface, while null keeps the one passed
        // in.
        Typeface adjustedTypeface = AdLoader.createWeightAdjustedTypeface(context.getResources().getConfiguration(), fontTypeface);
        if (adjustedTypeface != null) {
            fontTypeface = adjustedTypeface;
        }
        textPaint.setTypeface(fontTypeface);
        // Styles the typeface cannot provide itself are simulated on the paint.
        int fallbackTextStyle = (this.textStyle & ~fontTypeface.getStyle());
        textPaint.setFakeBoldText((fallbackTextStyle & 1) != 0);
        textPaint.setTextSkewX((fallbackTextStyle & 2) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
        if (hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }
}
