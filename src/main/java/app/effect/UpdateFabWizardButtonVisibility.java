/*
 * Immutable side effect holding one int visibility value, readable through the field or the
 * getter.
 */
package app.effect;

public final class UpdateFabWizardButtonVisibility implements SideEffect {

  public final int visibility;

  public UpdateFabWizardButtonVisibility(final int visibility) {
    this.visibility = visibility;
  }

  public final int getVisibility() {
    return this.visibility;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof UpdateFabWizardButtonVisibility)) {
      return false;
    } else {
      final UpdateFabWizardButtonVisibility other = (UpdateFabWizardButtonVisibility) obj;

      // Equality compares only the int, so two effects carrying the same value are equal.
      return this.visibility == other.visibility;
    }
  }

  @Override
  public final int hashCode() {
    // The value is returned as the hash, keeping it consistent with equals.
    return this.visibility;
  }

  @Override
  public final String toString() {
    return new StringBuilder("UpdateFabWizardButtonVisibility(visibility=").append(this.visibility)
        .append(')')
        .toString();
  }
}
