/*
 * Bridges a FontResources request back to a TextAppearance and its Injection callback. Either
 * outcome sets fontResolved. A loaded font is first recreated with the appearance's textStyle and
 * stored as its typeface, then reported with isSystemFont false.
 */
package text.compat;

import android.graphics.Typeface;

import common.Injection;
import fonts.FontCallback;

public final class TextAppearanceCallback extends FontCallback {
    public final TextAppearance appearance;
    public final Injection callback;

    public TextAppearanceCallback(TextAppearance appearance, Injection callback) {
        this.appearance = appearance;
        this.callback = callback;
    }

    @Override
    public final void onFontRequestFailed(int value) {
        this.appearance.fontResolved = true;
        this.callback.onFontRetrievalFailed(value);
    }

    @Override
    public final void onFontLoaded(Typeface typeface) {
        TextAppearance textAppearance = this.appearance;
        typeface = Typeface.create(typeface, textAppearance.textStyle);
        textAppearance.typeface = typeface;
        textAppearance.fontResolved = true;
        typeface = this.appearance.typeface;
        this.callback.onFontRetrieved(typeface, false);
    }
}
