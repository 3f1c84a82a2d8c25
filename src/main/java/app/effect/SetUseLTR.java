/*
 * Immutable SetSettingAction carrying one boolean flag named useLTR, read through its public final
 * field; equal flags mean equal instances.
 */
package app.effect;

public final class SetUseLTR implements SetSettingAction {
    public final boolean useLTR;

    public SetUseLTR(boolean useLTR) {
        this.useLTR = useLTR;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SetUseLTR)) {
            return false;
        } else {
            SetUseLTR other = (SetUseLTR)o;
            return this.useLTR == other.useLTR;
        }
    }

    public int hashCode() {
        // Two possible hashes, 1231 or 1237.
        return Boolean.hashCode(this.useLTR);
    }

    public String toString() {
        return "SetUseLTR(useLTR=" + this.useLTR + ')';
    }
}
