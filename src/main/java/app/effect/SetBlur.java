/*
 * Immutable SetSettingAction holding one int blur value; equals compares only that int and
 * hashCode returns it as is, so SetBlur(5) equals another SetBlur(5) and hashes to 5.
 */
package app.effect;

public final class SetBlur implements SetSettingAction {
    public final int blur;

    public SetBlur(int blur) {
        this.blur = blur;
    }

    public int getBlur() {
        return blur;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetBlur)) return false;

        final SetBlur that = (SetBlur) o;

        return this.blur == that.blur;
    }

    @Override
    public int hashCode() {
        return blur;
    }

    @Override
    public String toString() {
        return "SetBlur(" +
                "blur=" + blur +
                ')';
    }
}
