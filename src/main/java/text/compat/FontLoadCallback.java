package text.compat;

import android.graphics.Typeface;

import common.Injection;
import typeface.TypefaceConsumer;

/**
 * Forwards the font result to the consumer unless cancelled is set.
 */
public final class FontLoadCallback extends Injection
{
    public final Typeface typeface;
    public final TypefaceConsumer callback;
    public boolean cancelled;

    public FontLoadCallback(TypefaceConsumer callback, Typeface typeface) {
        this.typeface = typeface;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        if (!this.cancelled) {
            this.callback.accept(this.typeface);
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean isSystemFont) {
        // isSystemFont is ignored.
        if (!this.cancelled) {
            this.callback.accept(typeface);
        }
    }
}
