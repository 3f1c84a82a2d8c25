/*
 * Immutable SetSettingAction holding a double-line header flag in a public final field, with value
 * equality.
 */
package app.effect;

public final class SetUseDoubleLineHeader implements SetSettingAction {
    public final boolean useDoubleLineHeader;

    public SetUseDoubleLineHeader(boolean useDoubleLineHeader) {
        this.useDoubleLineHeader = useDoubleLineHeader;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SetUseDoubleLineHeader)) {
            return false;
        } else {
            SetUseDoubleLineHeader other = (SetUseDoubleLineHeader)o;
            // Equality rests on the flag alone, so any two instances built with the same boolean
            // are interchangeable.
            return this.useDoubleLineHeader == other.useDoubleLineHeader;
        }
    }

    public int hashCode() {
        return Boolean.hashCode(this.useDoubleLineHeader);
    }

    public String toString() {
        return "SetUseDoubleLineHeader(useDoubleLineHeader=" + this.useDoubleLineHeader + ')';
    }
}
