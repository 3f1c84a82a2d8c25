/*
 * Immutable SetSettingAction carrying one boolean that turns fading of side months on or off, with
 * value equality and a getter.
 */
package app.effect;

public final class SetFadeSideMonths implements SetSettingAction {
    public final boolean fadeSideMonths;

    public SetFadeSideMonths(boolean fadeSideMonths) {
        this.fadeSideMonths = fadeSideMonths;
    }

    public final boolean getFadeSideMonths() {
        return this.fadeSideMonths;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SetFadeSideMonths)) {
            return false;
        } else {
            SetFadeSideMonths other = (SetFadeSideMonths)o;
            return this.fadeSideMonths == other.fadeSideMonths;
        }
    }

    public int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false, so the class has only two
        // distinct hashes.
        return Boolean.hashCode(this.fadeSideMonths);
    }

    public String toString() {
        return "SetFadeSideMonths(fadeSideMonths=" + this.fadeSideMonths + ')';
    }
}
