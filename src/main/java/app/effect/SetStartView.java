/*
 * Wraps one int start view as a SetSettingAction, readable through the final field or
 * getStartView.
 */
package app.effect;

public final class SetStartView implements SetSettingAction {

    public final int startView;

    public SetStartView(int startView) {
        this.startView = startView;
    }

    public final int getStartView() {
        return startView;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetStartView)) return false;

        SetStartView other = (SetStartView) o;
        return startView == other.startView;
    }

    @Override
    public final int hashCode() {
        // The int itself is the hash, so equal start views always hash the same.
        return startView;
    }

    @Override
    public final String toString() {
        return "SetStartView(selection=" + startView + ')';
    }

}
