/*
 * Immutable action with one flag choosing the 24-hour clock. Value equality on that flag makes two
 * instances with the same choice interchangeable.
 */
package app.calendar.action;

public final class SetUse24Hour implements SetAction {
    public final boolean use24Hour;

    public SetUse24Hour(boolean use24Hour) {
        this.use24Hour = use24Hour;
    }

    public final boolean getUse24Hour() {
        return use24Hour;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SetUse24Hour))
            return false;
        return (use24Hour == ((SetUse24Hour)other).use24Hour);
    }

    @Override
    public final int hashCode() {
        boolean value = use24Hour;
        // 1231 for true and 1237 for false, matching Boolean.hashCode.
        return (value ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return new StringBuilder("SetUse24Hour(use24Hour=").append(use24Hour).append(')').toString();
    }
}
