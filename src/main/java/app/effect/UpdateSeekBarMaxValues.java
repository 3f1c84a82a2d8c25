/*
 * Immutable side effect carrying two int maximum values, plus a fixed blur maximum of 50 that is
 * never stored but appears in the hash and the text form.
 */
package app.effect;

public final class UpdateSeekBarMaxValues implements SideEffect {

  public final int dateTextSeekBarMax;

  public final int eventTitleSeekBarMax;

  public UpdateSeekBarMaxValues(final int dateTextSeekBarMax, final int eventTitleSeekBarMax) {
    this.dateTextSeekBarMax = dateTextSeekBarMax;
    this.eventTitleSeekBarMax = eventTitleSeekBarMax;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (obj instanceof UpdateSeekBarMaxValues) {
      final UpdateSeekBarMaxValues other = (UpdateSeekBarMaxValues) obj;

      // Only the two stored fields are compared; the fixed 50 is the same for every instance, so
      // leaving it out cannot make unequal objects compare equal.
      return this.dateTextSeekBarMax == other.dateTextSeekBarMax
          && this.eventTitleSeekBarMax == other.eventTitleSeekBarMax;
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    final int prime = 31;
    // The constant adds the same final term to every hash, so it changes hash values but never
    // which instances collide.
    final int blurSeekBarMax = 50;

    int result = 0;

    // Example with 10 and 20: the result is 10, then 31*10+20=330, then 31*330+50=10280.
    result = prime * result + this.dateTextSeekBarMax;
    result = prime * result + this.eventTitleSeekBarMax;
    result = prime * result + blurSeekBarMax;

    return result;
  }

  @Override
  public final String toString() {
    // The text always ends with blurSeekBarMax=50 even though no field holds that value.
    return new StringBuilder("UpdateSeekBarMaxValues(dateTextSeekBarMax=").append(this.dateTextSeekBarMax)
        .append(", eventTitleSeekBarMax=")
        .append(this.eventTitleSeekBarMax)
        .append(", blurSeekBarMax=50)")
        .toString();
  }
}
