package app.calendar2;

/**
 * Theme colours of a list widget, resolved from the Material theme by the caller: the elevated
 * surface (backgroundColor), surfaceVariant (accent) and onSurface (textColor). Equal colours make
 * equal providers.
 */
public final class ThemeColorProvider {
    public final int backgroundColor;
    public final int accent;
    public final int textColor;

    public ThemeColorProvider(int backgroundColor, int accent, int textColor) {
        this.backgroundColor = backgroundColor;
        this.accent = accent;
        this.textColor = textColor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ThemeColorProvider)) {
            return false;
        }
        ThemeColorProvider that = (ThemeColorProvider) other;
        return this.backgroundColor == that.backgroundColor && this.accent == that.accent && this.textColor == that.textColor;
    }

    @Override
    public int hashCode() {
        return (this.backgroundColor * 31 + this.accent) * 31 + this.textColor;
    }

    @Override
    public String toString() {
        return "ThemeColorProvider(backgroundColor=" + this.backgroundColor + ", accent=" + this.accent + ", textColor=" + this.textColor + ')';
    }
}
