/*
 * Immutable setting action holding one boolean, which can be read through the public final field
 * or through the getter.
 */
package app.effect;

public final class SetAutoAdvancingAtMidnight implements SetSettingAction {

  public final boolean autoAdvancingAtMidnight;

  public SetAutoAdvancingAtMidnight(final boolean autoAdvancingAtMidnight) {
    this.autoAdvancingAtMidnight = autoAdvancingAtMidnight;
  }

  /**
   * The getter and the public field read the same final value, so callers may use either one.
   */
  public final boolean getAutoAdvancingAtMidnight() {
    return this.autoAdvancingAtMidnight;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof SetAutoAdvancingAtMidnight)) {
      return false;
    } else {
      final SetAutoAdvancingAtMidnight other = (SetAutoAdvancingAtMidnight) obj;

      return this.autoAdvancingAtMidnight == other.autoAdvancingAtMidnight;
    }
  }

  @Override
  public final int hashCode() {
    // Uses the same 1231/1237 pair as Boolean.hashCode, so true and false hash differently and
    // equal instances hash alike.
    return this.autoAdvancingAtMidnight ? 1231 : 1237;
  }

  @Override
  public final String toString() {
    return new StringBuilder("SetAutoAdvancingAtMidnight(autoAdvancingAtMidnight=").append(
        this.autoAdvancingAtMidnight)
        .append(')')
        .toString();
  }
}
