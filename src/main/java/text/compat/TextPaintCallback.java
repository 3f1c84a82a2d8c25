/*
 * Injection that applyFontToPaint passes to fetchFontAsync. A retrieved typeface is applied to the
 * captured paint before being forwarded to the outer callback. A failure is only forwarded,
 * leaving the fallback already on the paint.
 */
package text.compat;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import common.Injection;

public final class TextPaintCallback extends Injection {
    public final TextAppearance appearance;
    public final Context context;
    public final TextPaint paint;
    public final Injection callback;

    public TextPaintCallback(TextAppearance appearance, Context context, TextPaint paint, Injection callback) {
        this.appearance = appearance;
        this.context = context;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrievalFailed(int value) {
        this.callback.onFontRetrievalFailed(value);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean isSystemFont) {
        this.appearance.applyTypefaceToPaint(context, paint, typeface);
        this.callback.onFontRetrieved(typeface, isSystemFont);
    }

}
