/*
 * Holds a single boolean for the vertical line as a SetSettingAction value, set once in the
 * constructor and read through the field or getShowVerticalLine.
 */
package app.effect;

public final class SetShowVerticalLine implements SetSettingAction {

    public final boolean showVerticalLine;

    public SetShowVerticalLine(boolean showVerticalLine) {
        this.showVerticalLine = showVerticalLine;
    }

    public final boolean getShowVerticalLine() {
        return showVerticalLine;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetShowVerticalLine)) return false;

        SetShowVerticalLine other = (SetShowVerticalLine) o;
        return showVerticalLine == other.showVerticalLine;
    }

    @Override
    public final int hashCode() {
        // The hash uses the Boolean.hashCode constants, so true gives 1231 and false gives 1237.
        return (showVerticalLine ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "SetShowVerticalLine(showVerticalLine=" + showVerticalLine + ')';
    }

}
