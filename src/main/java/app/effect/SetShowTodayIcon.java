/*
 * Carries one boolean for the today icon as a SetSettingAction, readable through the final field
 * or its getter, and compared by that flag only.
 */
package app.effect;

public final class SetShowTodayIcon implements SetSettingAction {

    public final boolean showTodayIcon;

    public SetShowTodayIcon(boolean showTodayIcon) {
        this.showTodayIcon = showTodayIcon;
    }

    public final boolean getShowTodayIcon() {
        return showTodayIcon;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetShowTodayIcon)) return false;

        SetShowTodayIcon other = (SetShowTodayIcon) o;
        return showTodayIcon == other.showTodayIcon;
    }

    @Override
    public final int hashCode() {
        // Returns 1231 for true and 1237 for false, as Boolean.hashCode does.
        return (showTodayIcon ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "SetShowTodayIcon(showTodayIcon=" + showTodayIcon + ')';
    }

}
