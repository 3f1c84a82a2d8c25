/*
 * Holds no state, so all instances compare equal and share one hash code; INSTANCE provides a
 * ready-made shared instance.
 */
package app.client;

import java.util.Objects;

import java.util.Arrays;

public final class DefaultOptions {

  public static final DefaultOptions INSTANCE = new DefaultOptions();

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DefaultOptions)) {
      return false;
    }
    // Two instances are equal only when all five Objects.equals(null, null) calls return true.
    return Objects.equals(null, null) &&
           Objects.equals(null, null) &&
           Objects.equals(null, null) &&
           Objects.equals(null, null) &&
           Objects.equals(null, null);
  }

  @Override
  public final int hashCode() {
    // The array holds only constants, so every instance returns the same hash, which keeps
    // hashCode consistent with equals treating any two DefaultOptions as equal.
    return Arrays.hashCode(new Object[]{false, false, null, false, false, null, null, null, null});
  }
}
