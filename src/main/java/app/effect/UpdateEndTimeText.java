/*
 * Immutable side effect carrying a text value that may be null, exposed through the field and a
 * getter.
 */
package app.effect;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateEndTimeText implements SideEffect {

  public final String endTimeText;

  public UpdateEndTimeText(final String endTimeText) {
    this.endTimeText = endTimeText;
  }

  public final String getEndTimeText() {
    return this.endTimeText;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof UpdateEndTimeText)) {
      return false;
    } else {
      UpdateEndTimeText other = (UpdateEndTimeText) obj;

      // Intrinsics.areEqual treats two null texts as equal and a null and a non-null text as
      // different, so a null never causes an exception here.
      return Intrinsics.areEqual(this.endTimeText, other.endTimeText);
    }
  }

  @Override
  public final int hashCode() {
    // A null text hashes to 0, which matches the null-safe equality above.
    return this.endTimeText == null ? 0 : this.endTimeText.hashCode();
  }

  @Override
  public final String toString() {
    return new StringBuilder("UpdateEndTimeText(endTimeText=").append(this.endTimeText)
        .append(')')
        .toString();
  }
}
