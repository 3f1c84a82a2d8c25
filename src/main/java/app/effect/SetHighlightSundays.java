/*
 * Immutable setting action wrapping one boolean, readable via the field or the getter and compared
 * by value.
 */
package app.effect;

public final class SetHighlightSundays implements SetSettingAction {

  public final boolean highlightSundays;

  public SetHighlightSundays(final boolean highlightSundays) {
    this.highlightSundays = highlightSundays;
  }

  public final boolean getHighlightSundays() {
    return this.highlightSundays;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof SetHighlightSundays)) {
      return false;
    } else {
      SetHighlightSundays other = (SetHighlightSundays) obj;

      // Two instances are equal exactly when their flags match; no other state takes part.
      return this.highlightSundays == other.highlightSundays;
    }
  }

  @Override
  public final int hashCode() {
    // Mirrors Boolean.hashCode: 1231 for true, 1237 for false.
    return this.highlightSundays ? 1231 : 1237;
  }

  @Override
  public final String toString() {
    return new StringBuilder("SetHighlightSundays(highlightSundays=").append(this.highlightSundays)
        .append(')')
        .toString();
  }
}
