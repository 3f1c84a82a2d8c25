/*
 * Immutable setting action carrying one int index, with equality, hash and text form based only on
 * that index.
 */
package app.effect;

public final class PresetLoadConfirmButtonClick implements SetSettingAction {

  public final int index;

  public PresetLoadConfirmButtonClick(final int index) {
    this.index = index;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof PresetLoadConfirmButtonClick)) {
      return false;
    } else {
      final PresetLoadConfirmButtonClick other = (PresetLoadConfirmButtonClick) obj;

      return this.index == other.index;
    }
  }

  @Override
  public final int hashCode() {
    // The index is its own hash, so equal indices always hash alike, and a negative index gives a
    // negative hash, which hash-based collections accept.
    return this.index;
  }

  @Override
  public final String toString() {
    return new StringBuilder("PresetLoadConfirmButtonClick(index=").append(this.index)
        .append(')')
        .toString();
  }
}
