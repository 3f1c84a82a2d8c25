/*
 * Immutable setting action carrying one int index, available through the public field or the
 * getter.
 */
package app.effect;

public final class SetWeeksPerPage implements SetSettingAction {

  public final int index;

  public SetWeeksPerPage(final int index) {
    this.index = index;
  }

  public final int getIndex() {
    return this.index;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof SetWeeksPerPage)) {
      return false;
    } else {
      final SetWeeksPerPage other = (SetWeeksPerPage) obj;

      // Equality compares only the index, so two actions with the same index are interchangeable.
      return this.index == other.index;
    }
  }

  @Override
  public final int hashCode() {
    // The index itself serves as the hash, keeping it consistent with equals.
    return this.index;
  }

  @Override
  public final String toString() {
    return new StringBuilder("SetWeeksPerPage(index=").append(this.index)
        .append(')')
        .toString();
  }
}
