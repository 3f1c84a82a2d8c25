/*
 * Material font callback that hands a typeface to an ApplyFont target: the retrieved one on
 * success, or the fallback given at construction on failure. Once cancelled is true, neither
 * result is applied.
 */
package text.compat;

import android.graphics.Typeface;

import com.google.android.material.resources.CancelableFontCallback.ApplyFont;
import com.google.android.material.resources.TextAppearanceFontCallback;

public final class FontLoadCallback extends TextAppearanceFontCallback
{
    /**
     * Fallback applied when retrieval fails.
     */
    public final Typeface typeface;
    public final ApplyFont callback;
    public boolean cancelled;

    public FontLoadCallback(ApplyFont callback, Typeface typeface) {
        this.typeface = typeface;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        if (!this.cancelled) {
            this.callback.apply(this.typeface);
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean isSystemFont) {
        if (!this.cancelled) {
            this.callback.apply(typeface);
        }
    }
}
