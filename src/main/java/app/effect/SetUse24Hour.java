/*
 * Immutable SetSettingAction carrying a boolean 24-hour flag, with a getter and equality on that
 * flag alone.
 */
package app.effect;

public final class SetUse24Hour implements SetSettingAction {
    public final boolean use24Hour;

    public SetUse24Hour(boolean use24Hour) {
        this.use24Hour = use24Hour;
    }

    public final boolean getUse24Hour() {
        return this.use24Hour;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SetUse24Hour)) {
            return false;
        } else {
            SetUse24Hour other = (SetUse24Hour)o;
            return this.use24Hour == other.use24Hour;
        }
    }

    public int hashCode() {
        // The hash is 1231 for true and 1237 for false, per Boolean.hashCode.
        return Boolean.hashCode(this.use24Hour);
    }

    public String toString() {
        return "SetUse24Hour(use24Hour=" + this.use24Hour + ')';
    }
}
