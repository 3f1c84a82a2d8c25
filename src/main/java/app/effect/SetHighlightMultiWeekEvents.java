/*
 * Immutable setting action holding one boolean flag, with no getter, so callers read the public
 * final field directly.
 */
package app.effect;

public final class SetHighlightMultiWeekEvents implements SetSettingAction {

  public final boolean highlightMultiWeekEvents;

  public SetHighlightMultiWeekEvents(final boolean highlightMultiWeekEvents) {
    this.highlightMultiWeekEvents = highlightMultiWeekEvents;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof SetHighlightMultiWeekEvents)) {
      return false;
    } else {
      final SetHighlightMultiWeekEvents other = (SetHighlightMultiWeekEvents) obj;

      // Equality depends only on the flag, so there are exactly two distinct values of this class.
      return this.highlightMultiWeekEvents == other.highlightMultiWeekEvents;
    }
  }

  @Override
  public final int hashCode() {
    // Same hash values as Boolean.hashCode: 1231 when true, 1237 when false.
    return this.highlightMultiWeekEvents ? 1231 : 1237;
  }

  @Override
  public final String toString() {
    return new StringBuilder("SetHighlightMultiWeekEvents(highlightMultiWeekEvents=")
        .append(this.highlightMultiWeekEvents)
        .append(')')
        .toString();
  }
}
