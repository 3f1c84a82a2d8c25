/*
 * Immutable SetAction holding one boolean for today icon visibility, readable via the field or
 * getShowTodayIcon. Equality and hash follow that flag, giving 1231 when true and 1237 when false.
 */
package app.calendar.action;

public final class SetShowTodayIcon implements SetAction {
    public final boolean showTodayIcon;

    public SetShowTodayIcon(boolean showTodayIcon) {
        this.showTodayIcon = showTodayIcon;
    }

    public int hashCode() {
        return Boolean.hashCode(this.showTodayIcon);
    }

    public String toString() {
        return new StringBuilder("SetShowTodayIcon(showTodayIcon=").append(this.showTodayIcon).append(')').toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SetShowTodayIcon) && this.showTodayIcon == ((SetShowTodayIcon) obj).showTodayIcon;
    }

    public final boolean getShowTodayIcon() {
        return this.showTodayIcon;
    }
}
