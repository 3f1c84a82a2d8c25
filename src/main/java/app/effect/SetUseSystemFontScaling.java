/*
 * Immutable SetSettingAction holding whether system font scaling is used, exposed by a getter and
 * compared by value.
 */
package app.effect;

public final class SetUseSystemFontScaling implements SetSettingAction {
    public final boolean useSystemFontScaling;

    public SetUseSystemFontScaling(boolean useSystemFontScaling) {
        this.useSystemFontScaling = useSystemFontScaling;
    }

    public final boolean getUseSystemFontScaling() {
        return this.useSystemFontScaling;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SetUseSystemFontScaling)) {
            return false;
        } else {
            SetUseSystemFontScaling other = (SetUseSystemFontScaling)o;
            // Only the flag decides equality, so new SetUseSystemFontScaling(true) equals any
            // other instance built with true.
            return this.useSystemFontScaling == other.useSystemFontScaling;
        }
    }

    public int hashCode() {
        // The hash follows Boolean.hashCode: 1231 for true, 1237 for false.
        return Boolean.hashCode(this.useSystemFontScaling);
    }

    public String toString() {
        return "SetUseSystemFontScaling(useSystemFontScaling=" + this.useSystemFontScaling + ')';
    }
}
