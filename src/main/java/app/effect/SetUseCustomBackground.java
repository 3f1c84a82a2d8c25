/*
 * Immutable SetSettingAction carrying a custom background on or off flag, readable only through
 * the public final field since no getter exists.
 */
package app.effect;

public final class SetUseCustomBackground implements SetSettingAction {
    public final boolean useCustomBackground;

    public SetUseCustomBackground(boolean useCustomBackground) {
        this.useCustomBackground = useCustomBackground;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SetUseCustomBackground)) {
            return false;
        } else {
            SetUseCustomBackground other = (SetUseCustomBackground)o;
            return this.useCustomBackground == other.useCustomBackground;
        }
    }

    public int hashCode() {
        // Boolean.hashCode keeps hashing in line with equals: equal flags give the same fixed
        // hash.
        return Boolean.hashCode(this.useCustomBackground);
    }

    public String toString() {
        return "SetUseCustomBackground(useCustomBackground=" + this.useCustomBackground + ')';
    }
}
