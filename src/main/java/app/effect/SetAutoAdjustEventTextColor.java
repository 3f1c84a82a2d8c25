/*
 * Immutable setting action wrapping one boolean flag, compared by value and printed as the class
 * name followed by the flag.
 */
package app.effect;

public final class SetAutoAdjustEventTextColor implements SetSettingAction {

  public final boolean autoAdjustEventTextColor;

  public SetAutoAdjustEventTextColor(final boolean autoAdjustEventTextColor) {
    this.autoAdjustEventTextColor = autoAdjustEventTextColor;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof SetAutoAdjustEventTextColor)) {
      return false;
    } else {
      final SetAutoAdjustEventTextColor other = (SetAutoAdjustEventTextColor) obj;

      return this.autoAdjustEventTextColor == other.autoAdjustEventTextColor;
    }
  }

  @Override
  public final int hashCode() {
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so the hash
    // matches that of the boxed flag.
    return this.autoAdjustEventTextColor ? 1231 : 1237;
  }

  @Override
  public final String toString() {
    return new StringBuilder("SetAutoAdjustEventTextColor(autoAdjustEventTextColor=").append(
        this.autoAdjustEventTextColor)
        .append(')')
        .toString();
  }
}
