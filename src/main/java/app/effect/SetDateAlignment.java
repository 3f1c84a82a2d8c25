/*
 * Immutable SetSettingAction carrying one int date alignment value, read through the public field
 * or getDateAlignment. Two instances are equal exactly when the ints match, and the int itself
 * serves as the hash, which keeps equals and hashCode consistent.
 */
package app.effect;

public final class SetDateAlignment implements SetSettingAction {
    public final int dateAlignment;

    public SetDateAlignment(int dateAlignment) {
        this.dateAlignment = dateAlignment;
    }

    public int getDateAlignment() {
        return dateAlignment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetDateAlignment)) return false;

        final SetDateAlignment that = (SetDateAlignment) o;

        return this.dateAlignment == that.dateAlignment;
    }

    @Override
    public int hashCode() {
        return dateAlignment;
    }

    @Override
    public String toString() {
        return "SetDateAlignment(" +
                "dateAlignment=" + dateAlignment +
                ')';
    }
}
