/*
 * Immutable SetSettingAction carrying the useLTRArrows flag, with a getter and with equality and
 * hashing based on that flag alone.
 */
package app.effect;

public final class SetUseLTRArrows implements SetSettingAction {
    public final boolean useLTRArrows;

    public SetUseLTRArrows(boolean useLTRArrows) {
        this.useLTRArrows = useLTRArrows;
    }

    public final boolean getUseLTRArrows() {
        return this.useLTRArrows;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SetUseLTRArrows)) {
            return false;
        } else {
            SetUseLTRArrows other = (SetUseLTRArrows)o;
            // Compares primitives directly, so no null case arises.
            return this.useLTRArrows == other.useLTRArrows;
        }
    }

    public int hashCode() {
        // True hashes to 1231, false to 1237.
        return Boolean.hashCode(this.useLTRArrows);
    }

    public String toString() {
        return "SetUseLTRArrows(useLTRArrows=" + this.useLTRArrows + ')';
    }
}
