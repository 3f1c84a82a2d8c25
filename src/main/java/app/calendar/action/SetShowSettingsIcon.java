/*
 * Immutable SetAction holding one boolean for settings icon visibility, exposed through both the
 * public field and a getter. Instances with the same flag are equal and share a hash of 1231 for
 * true or 1237 for false.
 */
package app.calendar.action;

public final class SetShowSettingsIcon implements SetAction {
    public final boolean showSettingsIcon;

    public SetShowSettingsIcon(boolean showSettingsIcon) {
        this.showSettingsIcon = showSettingsIcon;
    }

    public int hashCode() {
        return Boolean.hashCode(this.showSettingsIcon);
    }

    public String toString() {
        return new StringBuilder("SetShowSettingsIcon(showSettingsIcon=").append(this.showSettingsIcon).append(')').toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SetShowSettingsIcon) && this.showSettingsIcon == ((SetShowSettingsIcon) obj).showSettingsIcon;
    }

    public final boolean getShowSettingsIcon() {
        return this.showSettingsIcon;
    }
}
