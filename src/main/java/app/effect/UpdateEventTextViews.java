/*
 * Immutable side effect pairing a required text with an int progress value, compared and hashed
 * over both fields.
 */
package app.effect;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateEventTextViews implements SideEffect {

  public final int progress;

  public final String text;

  public UpdateEventTextViews(final String text, final int progress) {
    // Fails at construction when text is null, so later code, hashCode included, can call methods
    // on it without a null check.
    Intrinsics.checkNotNullParameter(text, "text");

    // The constructor takes text first, but the fields, equals, hashCode and toString all put
    // progress first; callers must pass the arguments in the constructor's order.
    this.progress = progress;
    this.text = text;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof UpdateEventTextViews)) {
      return false;
    } else {
      final UpdateEventTextViews other = (UpdateEventTextViews) obj;

      if (this.progress != other.progress) {
        return false;
      } else if (!Intrinsics.areEqual(this.text, other.text)) {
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

    // Example with progress 3 and text "a": the result is 0, then 3, then 31*3+97=190, since
    // "a".hashCode() is 97.
    result = prime * result + this.progress;
    result = prime * result + this.text.hashCode();

    return result;
  }

  @Override
  public final String toString() {
    return new StringBuilder("UpdateEventTextViews(progress=").append(this.progress)
        .append(", text=")
        .append(this.text)
        .append(')')
        .toString();
  }
}
