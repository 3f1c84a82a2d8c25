/*
 * Carries one int theme as a SetSettingAction value; equality compares the int, and the hash is
 * the int itself.
 */
package app.effect;

public final class SetTheme implements SetSettingAction {

    public final int theme;

    public SetTheme(int theme) {
        this.theme = theme;
    }

    public final int getTheme() {
        return theme;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetTheme)) return false;

        SetTheme other = (SetTheme) o;
        return theme == other.theme;
    }

    @Override
    public final int hashCode() {
        // Returning the theme unchanged keeps hashCode consistent with equals.
        return theme;
    }

    @Override
    public final String toString() {
        return "SetTheme(theme=" + theme + ')';
    }

}
