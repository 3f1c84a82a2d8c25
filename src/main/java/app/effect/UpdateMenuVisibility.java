/*
 * Immutable side effect bundling three independent boolean flags, each readable through a public
 * field or a getter. Equality, hashing and the text form cover all three flags, in the order load,
 * save, delete.
 */
package app.effect;

public final class UpdateMenuVisibility implements SideEffect {

  public final boolean loadPresetVisible;

  public final boolean savePresetVisible;

  public final boolean deletePresetVisible;

  /**
   * The three booleans share a type, so swapping arguments compiles without error; callers must
   * keep the order load, save, delete.
   */
  public UpdateMenuVisibility(
      final boolean loadPresetVisible,
      final boolean savePresetVisible,
      final boolean deletePresetVisible
  ) {
    this.loadPresetVisible = loadPresetVisible;
    this.savePresetVisible = savePresetVisible;
    this.deletePresetVisible = deletePresetVisible;
  }

  public final boolean getDeletePresetVisible() {
    return this.deletePresetVisible;
  }

  public final boolean getLoadPresetVisible() {
    return this.loadPresetVisible;
  }

  public final boolean getSavePresetVisible() {
    return this.savePresetVisible;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof UpdateMenuVisibility)) {
      return false;
    } else {
      final UpdateMenuVisibility other = (UpdateMenuVisibility) obj;

      // Fields are compared in declaration order, and the first mismatch returns false.
      if (this.loadPresetVisible != other.loadPresetVisible) {
        return false;
      } else if (this.savePresetVisible != other.savePresetVisible) {
        return false;
      } else if (this.deletePresetVisible != other.deletePresetVisible) {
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

    // Field order matters because each step multiplies by 31. Example with all three flags true:
    // 1231, then 31*1231+1231=39392, then 31*39392+1231=1222383.
    result = prime * result + (this.loadPresetVisible ? 1231 : 1237);
    result = prime * result + (this.savePresetVisible ? 1231 : 1237);
    result = prime * result + (this.deletePresetVisible ? 1231 : 1237);

    return result;
  }

  @Override
  public final String toString() {
    return new StringBuilder("UpdateMenuVisibility(loadPresetVisible=").append(this.loadPresetVisible)
        .append(", savePresetVisible=")
        .append(this.savePresetVisible)
        .append(", deletePresetVisible=")
        .append(this.deletePresetVisible)
        .append(')')
        .toString();
  }
}
