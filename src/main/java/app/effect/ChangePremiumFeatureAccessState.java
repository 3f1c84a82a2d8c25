/*
 * Immutable value pairing a settings view with a boolean access flag, passed on as a
 * SetSettingAction; equality and hashing cover both fields.
 */
package app.effect;

public final class ChangePremiumFeatureAccessState implements SetSettingAction {
    public final SettingsView premiumFeatureView;
    public final boolean accessed;

    public ChangePremiumFeatureAccessState(SettingsView premiumFeatureView, boolean accessed) {
        this.premiumFeatureView = premiumFeatureView;
        this.accessed = accessed;
    }

    public final SettingsView getPremiumFeatureView() {
        return this.premiumFeatureView;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ChangePremiumFeatureAccessState)) {
            return false;
        } else {
            ChangePremiumFeatureAccessState other = (ChangePremiumFeatureAccessState)o;
            // The view is compared by reference, not with equals, so two instances are equal only
            // when they hold the very same view object and the same flag.
            return this.premiumFeatureView != other.premiumFeatureView ? false : this.accessed == other.accessed;
        }
    }

    public int hashCode() {
        int result = this.premiumFeatureView.hashCode();
        // Combines the two field hashes with a 31 multiplier; Boolean.hashCode gives 1231 for true
        // and 1237 for false.
        return result * 31 + Boolean.hashCode(this.accessed);
    }

    public String toString() {
        return "ChangePremiumFeatureAccessState(premiumFeatureView=" + this.premiumFeatureView + ", accessed=" + this.accessed + ')';
    }
}
