/*
 * Immutable setting action wrapping one int alpha value; equality, hash and text form all derive
 * from that int alone.
 */
package app.effect;

public final class SetAlpha implements SetSettingAction {

  public final int alpha;

  public SetAlpha(final int alpha) {
    this.alpha = alpha;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof SetAlpha)) {
      return false;
    } else {
      final SetAlpha other = (SetAlpha) obj;

      return this.alpha == other.alpha;
    }
  }

  @Override
  public final int hashCode() {
    // Returning the field directly keeps the hash consistent with equals.
    return this.alpha;
  }

  @Override
  public final String toString() {
    return new StringBuilder("SetAlpha(alpha=").append(this.alpha).append(')').toString();
  }
}
