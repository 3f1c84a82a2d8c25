/*
 * Immutable action wrapping one int index for days per page. equals, hashCode and toString depend
 * on that index alone.
 */
package app.calendar.action;

public final class SetDaysPerPageIndex implements SetAction {
    public final int index;

    public SetDaysPerPageIndex(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SetDaysPerPageIndex))
            return false;
        return (this.index == ((SetDaysPerPageIndex)other).index);
    }

    @Override
    public final int hashCode() {
        // The index is its own hash: equal indexes hash alike and unequal indexes never collide.
        return this.index;
    }

    @Override
    public final String toString() {
        return new StringBuilder("SetDaysPerPageIndex(index=").append(this.index).append(')').toString();
    }
}
