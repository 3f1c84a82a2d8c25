/*
 * Immutable setting action holding one boolean visibility flag, compared by value.
 */
package app.effect;

public final class ToggleWizardMenuItemClick implements SetSettingAction {

  public final boolean visible;

  public ToggleWizardMenuItemClick(final boolean visible) {
    this.visible = visible;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof ToggleWizardMenuItemClick)) {
      return false;
    } else {
      final ToggleWizardMenuItemClick other = (ToggleWizardMenuItemClick) obj;

      // Equality depends only on the flag, so this class has exactly two distinct values.
      return this.visible == other.visible;
    }
  }

  @Override
  public final int hashCode() {
    // 1231 for true and 1237 for false, the same as Boolean.hashCode.
    return this.visible ? 1231 : 1237;
  }

  @Override
  public final String toString() {
    return new StringBuilder("ToggleWizardMenuItemClick(visible=").append(this.visible)
        .append(')')
        .toString();
  }
}
