/*
 * Immutable value pairing a settings view with two access flags and an optional error message,
 * with equality, hashing and text form computed over all four fields. It implements neither marker
 * interface in this package, so nothing can treat it by type as a setting action or a side effect.
 * The static create method and the constructor build the same object from the same four arguments.
 */
package app.effect;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumFeatureAccessState {

  public final boolean accessed;

  public final String errorMessage;

  public final boolean premiumVersion;

  public final SettingsView view;

  public PremiumFeatureAccessState(
      final SettingsView view, final boolean accessed, final boolean premiumVersion, final String errorMessage
  ) {
    this.view = view;
    this.accessed = accessed;
    this.premiumVersion = premiumVersion;
    this.errorMessage = errorMessage;
  }

  public static PremiumFeatureAccessState create(
      final SettingsView view, final boolean accessed, final boolean premiumVersion, final String errorMessage
  ) {
    return new PremiumFeatureAccessState(view, accessed, premiumVersion, errorMessage);
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof PremiumFeatureAccessState)) {
      return false;
    } else {
      final PremiumFeatureAccessState other = (PremiumFeatureAccessState) obj;

      // Comparing by reference is enough for an enum field, and it also counts two null views as
      // equal.
      if (this.view != other.view) {
        return false;
      } else if (this.accessed != other.accessed) {
        return false;
      } else if (this.premiumVersion != other.premiumVersion) {
        return false;
      } else if (!Intrinsics.areEqual(this.errorMessage, other.errorMessage)) {
        return false;
      } else {
        return true;
      }
    }
  }

  @Override
  public final int hashCode() {
    final int prime = 31;

    int result = 0;

    // Example with view null, accessed true, premiumVersion false and errorMessage null: the
    // result goes 0, then 1231, then 31*1231+1237=39398, then 31*39398+0=1221338; larger values
    // wrap silently on int overflow.
    result = prime * result + (this.view == null ? 0 : this.view.hashCode());
    result = prime * result + (this.accessed ? 1231 : 1237);
    result = prime * result + (this.premiumVersion ? 1231 : 1237);
    result = prime * result + (this.errorMessage != null ? this.errorMessage.hashCode() : 0);

    return result;
  }

  @Override
  public final String toString() {
    return new StringBuilder("PremiumFeatureAccessState(view=").append(this.view)
        .append(", accessed=")
        .append(this.accessed)
        .append(", premiumVersion=")
        .append(this.premiumVersion)
        .append(", errorMessage=")
        .append(this.errorMessage)
        .append(')')
        .toString();
  }
}
