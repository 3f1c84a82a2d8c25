/*
 * Holds one boolean for showing the settings icon as a SetSettingAction, exposed through the final
 * field and getShowSettingsIcon.
 */
package app.effect;

public final class SetShowSettingsIcon implements SetSettingAction {

    public final boolean showSettingsIcon;

    public SetShowSettingsIcon(boolean showSettingsIcon) {
        this.showSettingsIcon = showSettingsIcon;
    }

    public final boolean getShowSettingsIcon() {
        return showSettingsIcon;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetShowSettingsIcon)) return false;

        SetShowSettingsIcon other = (SetShowSettingsIcon) o;
        return showSettingsIcon == other.showSettingsIcon;
    }

    @Override
    public final int hashCode() {
        // Uses the Boolean.hashCode values, 1231 for true and 1237 for false, so only two hashes
        // ever occur.
        return (showSettingsIcon ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "SetShowSettingsIcon(showSettingsIcon=" + showSettingsIcon + ')';
    }

}
