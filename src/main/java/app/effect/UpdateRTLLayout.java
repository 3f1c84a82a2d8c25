/*
 * Immutable side effect carrying four int values: two layout directions and two group
 * visibilities. Each is exposed both as a public final field and through a getter. Equality,
 * hashing and the text form cover all four in declaration order, so two effects are equal only
 * when every value matches.
 */
package app.effect;

public final class UpdateRTLLayout implements SideEffect {

  public final int rootLayoutDirection;

  public final int headerLayoutDirection;

  public final int ltrGroupVisibility;

  public final int ltrArrowsGroupVisibility;

  /**
   * Four int parameters of one type can be swapped without a compile error; callers must pass root
   * direction, header direction, LTR group visibility and LTR arrows group visibility in that
   * order.
   */
  public UpdateRTLLayout(
      final int rootLayoutDirection, final int headerLayoutDirection, final int ltrGroupVisibility,
      final int ltrArrowsGroupVisibility
  ) {
    this.rootLayoutDirection = rootLayoutDirection;
    this.headerLayoutDirection = headerLayoutDirection;
    this.ltrGroupVisibility = ltrGroupVisibility;
    this.ltrArrowsGroupVisibility = ltrArrowsGroupVisibility;
  }

  public final int getHeaderLayoutDirection() {
    return this.headerLayoutDirection;
  }

  public final int getLtrArrowsGroupVisibility() {
    return this.ltrArrowsGroupVisibility;
  }

  public final int getLtrGroupVisibility() {
    return this.ltrGroupVisibility;
  }

  public final int getRootLayoutDirection() {
    return this.rootLayoutDirection;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof UpdateRTLLayout)) {
      return false;
    } else {
      final UpdateRTLLayout other = (UpdateRTLLayout) obj;

      // Comparison stops at the first field that differs, checked in declaration order.
      if (this.rootLayoutDirection != other.rootLayoutDirection) {
        return false;
      } else if (this.headerLayoutDirection != other.headerLayoutDirection) {
        return false;
      } else if (this.ltrGroupVisibility != other.ltrGroupVisibility) {
        return false;
      } else if (this.ltrArrowsGroupVisibility != other.ltrArrowsGroupVisibility) {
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

    // Example with the values 1, 2, 3, 4: the result is 1, then 33, then 31*33+3=1026, then
    // 31*1026+4=31810; int overflow wraps silently for large values.
    result = prime * result + this.rootLayoutDirection;
    result = prime * result + this.headerLayoutDirection;
    result = prime * result + this.ltrGroupVisibility;
    result = prime * result + this.ltrArrowsGroupVisibility;

    return result;
  }

  @Override
  public final String toString() {
    return new StringBuilder("UpdateRTLLayout(rootLayoutDirection=").append(this.rootLayoutDirection)
        .append(", headerLayoutDirection=")
        .append(this.headerLayoutDirection)
        .append(", ltrGroupVisibility=")
        .append(this.ltrGroupVisibility)
        .append(", ltrArrowsGroupVisibility=")
        .append(this.ltrArrowsGroupVisibility)
        .append(')')
        .toString();
  }
}
