/*
 * Immutable setting action carrying one boolean flag, exposed through a public field and a getter,
 * with equality by value.
 */
package app.effect;

public final class SetHighlightSaturdays implements SetSettingAction {

  public final boolean highlightSaturdays;

  public SetHighlightSaturdays(final boolean highlightSaturdays) {
    this.highlightSaturdays = highlightSaturdays;
  }

  public final boolean getHighlightSaturdays() {
    return this.highlightSaturdays;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof SetHighlightSaturdays)) {
      return false;
    } else {
      SetHighlightSaturdays other = (SetHighlightSaturdays) obj;

      // Instances built with the same boolean compare equal, which keeps equals consistent with
      // the hash below.
      return this.highlightSaturdays == other.highlightSaturdays;
    }
  }

  @Override
  public final int hashCode() {
    // 1231 for true and 1237 for false, the Boolean.hashCode values.
    return this.highlightSaturdays ? 1231 : 1237;
  }

  @Override
  public final String toString() {
    return new StringBuilder("SetHighlightSaturdays(highlightSaturdays=").append(this.highlightSaturdays)
        .append(')')
        .toString();
  }
}
