/*
 * Pairs the RemoteViews built for a widget with an UpdateStrategy, as a value compared on both
 * fields.
 */
package app.widget;

import android.widget.RemoteViews;

public final class UpdateResult {
  public final RemoteViews remoteViews;

  public final UpdateStrategy strategy;

  public UpdateResult(RemoteViews remoteViews, UpdateStrategy strategy) {
    super();
    // Only remoteViews is checked for null. strategy may be null.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remoteViews, "remoteViews");
    this.remoteViews = remoteViews;
    this.strategy = strategy;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof UpdateResult)) {
      return false;
    }
    UpdateResult result = (UpdateResult) other;

    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.remoteViews, result.remoteViews)) {
      return false;
    }
    // strategy is an enum, so identity comparison is equality, and two null strategies match.
    if (this.strategy != result.strategy) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // A null strategy adds 0, so the hash is then remoteViews.hashCode() * 31.
    return this.remoteViews.hashCode() * 31 + (this.strategy == null ? 0 : this.strategy.hashCode());
  }

  @Override
  public String toString() {
    return "Result(remoteViews=" + this.remoteViews + ", strategy=" + this.strategy + ')';
  }
}
