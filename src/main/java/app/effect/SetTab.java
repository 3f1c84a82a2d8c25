/*
 * Wraps one int tab as a SetSettingAction, compared and hashed by that int alone.
 */
package app.effect;

public final class SetTab implements SetSettingAction {

    public final int tab;

    public SetTab(int tab) {
        this.tab = tab;
    }

    public final int getTab() {
        return tab;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetTab)) return false;

        SetTab other = (SetTab) o;
        return tab == other.tab;
    }

    @Override
    public final int hashCode() {
        // Returns the tab value as the hash, like Integer.hashCode.
        return tab;
    }

    @Override
    public final String toString() {
        return "SetTab(tab=" + tab + ')';
    }

}
