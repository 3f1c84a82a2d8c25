/*
 * Immutable set-action that records a premium feature view together with an accessed flag, and
 * uses both fields for equality and the hash.
 */
package app.calendar.action;

public final class ChangePremiumFeatureAccessState implements SetAction {
    public final PickerType premiumFeatureView;
    public final boolean accessed;

    public ChangePremiumFeatureAccessState(PickerType premiumFeatureView, boolean accessed) {
        this.premiumFeatureView = premiumFeatureView;
        this.accessed = accessed;
    }

    public final PickerType getPremiumFeatureView() {
        return this.premiumFeatureView;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChangePremiumFeatureAccessState)) return false;

        ChangePremiumFeatureAccessState that = (ChangePremiumFeatureAccessState) other;

        // Views are compared by reference with !=, so two actions match only when they hold the
        // same PickerType instance.
        if (this.premiumFeatureView != that.premiumFeatureView) return false;
        if (this.accessed != that.accessed) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        // Callers must pass a non-null view, because it is dereferenced here and a null would
        // throw NullPointerException.
        result = 31 * result + this.premiumFeatureView.hashCode();
        // The flag adds 1231 when true and 1237 when false.
        result = 31 * result + (this.accessed ? 1231 : 1237);

        return result;
    }

    @Override
    public String toString() {
        return "ChangePremiumFeatureAccessState(" +
                "premiumFeatureView=" + premiumFeatureView + ", " +
                "accessed=" + accessed + ')';
    }
}
