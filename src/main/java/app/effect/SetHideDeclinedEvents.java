/*
 * Immutable setting action carrying a single boolean, readable through the public field or the
 * getter, with equality by value.
 */
package app.effect;

public final class SetHideDeclinedEvents implements SetSettingAction {

  public final boolean hideDeclinedEvents;

  public SetHideDeclinedEvents(final boolean hideDeclinedEvents) {
    this.hideDeclinedEvents = hideDeclinedEvents;
  }

  public final boolean getHideDeclinedEvents() {
    return this.hideDeclinedEvents;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof SetHideDeclinedEvents)) {
      return false;
    } else {
      final SetHideDeclinedEvents other = (SetHideDeclinedEvents) obj;

      // Two instances are equal exactly when their flags match, whether they are the same object
      // or not.
      return this.hideDeclinedEvents == other.hideDeclinedEvents;
    }
  }

  @Override
  public final int hashCode() {
    // Follows the Boolean.hashCode convention: 1231 for true, 1237 for false.
    return this.hideDeclinedEvents ? 1231 : 1237;
  }

  @Override
  public final String toString() {
    return new StringBuilder("SetHideDeclinedEvents(hideDeclinedEvents=").append(this.hideDeclinedEvents)
        .append(')')
        .toString();
  }
}
