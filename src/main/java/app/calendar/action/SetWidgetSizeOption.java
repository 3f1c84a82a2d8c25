/*
 * Immutable action holding one int index for the widget size option. equals, hashCode and toString
 * depend only on that index.
 */
package app.calendar.action;

public final class SetWidgetSizeOption implements SetAction {
    public final int index;

    public SetWidgetSizeOption(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SetWidgetSizeOption))
            return false;
        return (this.index == ((SetWidgetSizeOption)other).index);
    }

    @Override
    public final int hashCode() {
        // The index doubles as the hash, so equal indexes give equal hashes with no extra
        // arithmetic.
        return this.index;
    }

    @Override
    public final String toString() {
        return new StringBuilder("SetWidgetSizeOption(index=").append(this.index).append(')').toString();
    }
}
