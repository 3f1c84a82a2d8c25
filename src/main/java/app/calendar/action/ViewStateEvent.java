/*
 * Settings event carrying three flags, useDoubleLine, animateTransition and isRTL, all of which
 * take part in equality and the hash.
 */
package app.calendar.action;

public final class ViewStateEvent implements SettingsEvent {
    public final boolean useDoubleLine;
    public final boolean animateTransition;
    public final boolean isRTL;

    public ViewStateEvent(boolean useDoubleLine, boolean animateTransition, boolean isRTL) {
        this.useDoubleLine = useDoubleLine;
        this.animateTransition = animateTransition;
        this.isRTL = isRTL;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ViewStateEvent)) return false;

        ViewStateEvent that = (ViewStateEvent) other;

        if (this.useDoubleLine != that.useDoubleLine) return false;
        if (this.animateTransition != that.animateTransition) return false;
        if (this.isRTL != that.isRTL) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        // All three false gives 1228341, and order matters: moving a true flag to another position
        // changes the result, because each earlier term is multiplied by 31 once more.
        result = 31 * result + (this.useDoubleLine ? 1231 : 1237);
        result = 31 * result + (this.animateTransition ? 1231 : 1237);
        result = 31 * result + (this.isRTL ? 1231 : 1237);

        return result;
    }

    @Override
    public String toString() {
        // The text form is labelled AdjustHeader.
        return "AdjustHeader(" +
                "useDoubleLine=" + useDoubleLine + ", " +
                "animateTransition=" + animateTransition + ", " +
                "isRTL=" + isRTL + ')';
    }
}
