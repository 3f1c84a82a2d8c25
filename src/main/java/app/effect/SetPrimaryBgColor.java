/*
 * Immutable setting action carrying one int color value, readable through the public field or the
 * getter, and compared by value.
 */
package app.effect;

public final class SetPrimaryBgColor implements SetSettingAction {

  public final int primaryBgColor;

  public SetPrimaryBgColor(final int primaryBgColor) {
    this.primaryBgColor = primaryBgColor;
  }

  public final int getPrimaryBgColor() {
    return this.primaryBgColor;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof SetPrimaryBgColor)) {
      return false;
    } else {
      final SetPrimaryBgColor other = (SetPrimaryBgColor) obj;

      return this.primaryBgColor == other.primaryBgColor;
    }
  }

  @Override
  public final int hashCode() {
    // The raw int is returned as the hash, so two instances with the same color always hash alike.
    return this.primaryBgColor;
  }

  @Override
  public final String toString() {
    return new StringBuilder("SetPrimaryBgColor(primaryBgColor=").append(this.primaryBgColor)
        .append(')')
        .toString();
  }
}
