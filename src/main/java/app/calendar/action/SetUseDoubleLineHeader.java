/*
 * Immutable action wrapping one flag for a double-line header. equals, hashCode and toString all
 * read only that flag.
 */
package app.calendar.action;

public final class SetUseDoubleLineHeader implements SetAction {
    public final boolean useDoubleLineHeader;

    public SetUseDoubleLineHeader(boolean useDoubleLineHeader) {
        this.useDoubleLineHeader = useDoubleLineHeader;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SetUseDoubleLineHeader))
            return false;
        return (useDoubleLineHeader == ((SetUseDoubleLineHeader)other).useDoubleLineHeader);
    }

    @Override
    public final int hashCode() {
        boolean value = useDoubleLineHeader;
        // The flag maps to 1231 or 1237, the same numbers Boolean.hashCode produces, so there are
        // only two distinct hashes.
        return (value ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return new StringBuilder("SetUseDoubleLineHeader(useDoubleLineHeader=").append(useDoubleLineHeader).append(')').toString();
    }
}
