/*
 * Immutable setting action carrying one int color value; two instances are equal exactly when
 * their ints match.
 */
package app.effect;

public final class SetAllDayEventTextColor implements SetSettingAction {

  public final int allDayEventTextColor;

  public SetAllDayEventTextColor(final int allDayEventTextColor) {
    this.allDayEventTextColor = allDayEventTextColor;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof SetAllDayEventTextColor)) {
      return false;
    } else {
      final SetAllDayEventTextColor other = (SetAllDayEventTextColor) obj;

      return this.allDayEventTextColor == other.allDayEventTextColor;
    }
  }

  @Override
  public final int hashCode() {
    // The raw int doubles as the hash, so the hash stays consistent with equals, and a negative
    // value simply yields a negative hash.
    return this.allDayEventTextColor;
  }

  @Override
  public final String toString() {
    return new StringBuilder("SetAllDayEventTextColor(allDayEventTextColor=").append(this.allDayEventTextColor)
        .append(')')
        .toString();
  }
}
