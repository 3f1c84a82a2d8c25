/*
 * Immutable setting action wrapping one int index, exposed through a field and a getter, with
 * equality by value.
 */
package app.effect;

public final class SetWidgetSizeOption implements SetSettingAction {

  public final int index;

  public SetWidgetSizeOption(final int index) {
    this.index = index;
  }

  public final int getIndex() {
    return this.index;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof SetWidgetSizeOption)) {
      return false;
    } else {
      SetWidgetSizeOption other = (SetWidgetSizeOption) obj;

      // Only the index is compared; no bounds are checked here, so any int, including a negative
      // one, is accepted.
      return this.index == other.index;
    }
  }

  @Override
  public final int hashCode() {
    return this.index;
  }

  @Override
  public final String toString() {
    return new StringBuilder("SetWidgetSizeOption(index=").append(this.index)
        .append(')')
        .toString();
  }
}
