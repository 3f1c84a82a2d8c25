/*
 * Immutable SetSettingAction holding one boolean for the arrow edge option; two instances are
 * equal when the flags match.
 */
package app.effect;

public final class SetUseArrowEdge implements SetSettingAction {
    public final boolean useArrowEdge;

    public SetUseArrowEdge(boolean useArrowEdge) {
        this.useArrowEdge = useArrowEdge;
    }

    public final boolean getUseArrowEdge() {
        return this.useArrowEdge;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SetUseArrowEdge)) {
            return false;
        } else {
            SetUseArrowEdge other = (SetUseArrowEdge)o;
            return this.useArrowEdge == other.useArrowEdge;
        }
    }

    public int hashCode() {
        // Only two hash values occur, one per flag value, from Boolean.hashCode.
        return Boolean.hashCode(this.useArrowEdge);
    }

    public String toString() {
        return "SetUseArrowEdge(useArrowEdge=" + this.useArrowEdge + ')';
    }
}
