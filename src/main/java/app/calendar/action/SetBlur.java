/*
 * Immutable set-action that carries one blur value. Equality, hash and text form all come from
 * that int alone, so two instances with the same blur are interchangeable as map keys or in
 * comparisons.
 */
package app.calendar.action;

public final class SetBlur implements SetAction {

    public final int blur;

    public SetBlur(int blur) {
        this.blur = blur;
    }

    public final int getBlur() {
        return blur;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof SetBlur)) return false;
        SetBlur other = (SetBlur) object;
        return this.blur == other.blur;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(blur);
    }

    @Override
    public String toString() {
        return "SetBlur(blur=" + blur + ')';
    }
}
