/*
 * Immutable setting action wrapping one int color value; equality, hash and text form depend on
 * that int alone.
 */
package app.effect;

public final class SetLineColor implements SetSettingAction {

  public final int lineColor;

  public SetLineColor(final int lineColor) {
    this.lineColor = lineColor;
  }

  public final int getLineColor() {
    return this.lineColor;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof SetLineColor)) {
      return false;
    } else {
      final SetLineColor other = (SetLineColor) obj;

      return this.lineColor == other.lineColor;
    }
  }

  @Override
  public final int hashCode() {
    // Hash is the raw int, which keeps it consistent with equals for every value, including
    // negative ones.
    return this.lineColor;
  }

  @Override
  public final String toString() {
    return new StringBuilder("SetLineColor(lineColor=").append(this.lineColor).append(')').toString();
  }
}
