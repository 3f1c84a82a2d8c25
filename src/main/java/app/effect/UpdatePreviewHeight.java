package app.effect;

/**
 * Side effect with the preview height as a raw int; no minimum or maximum is enforced.
 */
public final class UpdatePreviewHeight implements SideEffect {

  public final int previewHeight;

  public UpdatePreviewHeight(final int previewHeight) {
    this.previewHeight = previewHeight;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof UpdatePreviewHeight)) {
      return false;
    } else {
      final UpdatePreviewHeight other = (UpdatePreviewHeight) obj;

      return this.previewHeight == other.previewHeight;
    }
  }

  @Override
  public final int hashCode() {
    // The height is its own hash.
    return this.previewHeight;
  }

  @Override
  public final String toString() {
    return new StringBuilder("UpdatePreviewHeight(previewHeight=").append(this.previewHeight)
        .append(')')
        .toString();
  }
}
