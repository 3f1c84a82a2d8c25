/*
 * Immutable setting action carrying one int option value, with equality, hash and text form based
 * only on that int.
 */
package app.effect;

public final class SetWordWrapOption implements SetSettingAction {

  public final int wordWrapOption;

  public SetWordWrapOption(final int wordWrapOption) {
    this.wordWrapOption = wordWrapOption;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof SetWordWrapOption)) {
      return false;
    } else {
      final SetWordWrapOption other = (SetWordWrapOption) obj;

      return this.wordWrapOption == other.wordWrapOption;
    }
  }

  @Override
  public final int hashCode() {
    // Returning the int directly keeps the hash consistent with equals; the value is stored
    // without any range check.
    return this.wordWrapOption;
  }

  @Override
  public final String toString() {
    return new StringBuilder("SetWordWrapOption(wordWrapOption=").append(this.wordWrapOption)
        .append(')')
        .toString();
  }
}
