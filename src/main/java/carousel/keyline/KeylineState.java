/*
 * Holds a carousel's anchor keyline arrangement plus two sequences of arrangements used near the
 * start and end of the scroll range, and produces the arrangement for a given scroll. The
 * constructor derives each sequence's total shift against the anchor and turns it into cumulative
 * breakpoints. interpolate picks a sequence from the scroll, finds the two neighbouring lists
 * whose breakpoints hold the shift, and blends them item by item. The static helpers build new
 * lists by moving one item or by shrinking the unfixed items.
 */
package carousel.keyline;

import interpolation.Interpolator;

import app.support.PaletteHelper;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.List;

public final class KeylineState {

  public final KeylineList anchor;
  public final List<KeylineList> startKeylines;
  public final List<KeylineList> endKeylines;

  public final float startShift;
  public final float endShift;
  public final float[] startInterpolations;
  public final float[] endInterpolations;

  public KeylineState(
          KeylineList anchor,
          ArrayList<KeylineList> startKeylines,
          ArrayList<KeylineList> endKeylines) {
    this.anchor = anchor;
    this.startKeylines = DesugarCollections.unmodifiableList(startKeylines);
    this.endKeylines = DesugarCollections.unmodifiableList(endKeylines);
    // Distance the start-shift keyline moves between the anchor and the list
    // PaletteHelper.getFromEnd picks; interpolate uses it to size the start scroll zone.
    this.startShift =
            ((KeylineList) PaletteHelper.getFromEnd(1, startKeylines)).startShiftKeyline().keylineValue
                    - anchor.startShiftKeyline().keylineValue;
    this.endShift =
            anchor.endShiftKeyline().keylineValue
                    - ((KeylineList) PaletteHelper.getFromEnd(1, endKeylines)).endShiftKeyline().keylineValue;
    // Runs after the shifts are set, because each call divides by them.
    this.startInterpolations = computeInterpolations(startShift, startKeylines, true);
    this.endInterpolations = computeInterpolations(endShift, endKeylines, false);
  }

  /**
   * Entry 0 stays 0 and each later entry adds its step's share of the whole shift. For start
   * values 0, 10, 30 and a total of 30 the result is 0, 0.333, 1. A single list gives just 0, and
   * a zero total makes middle entries infinite or NaN.
   */
  public static float[] computeInterpolations(
          float upperToLowerShift, ArrayList<KeylineList> keylines, boolean isStart) {
    float[] interpolations = new float[keylines.size()];
    for (int i = 1; i < interpolations.length; ++i) {
      KeylineList leftKeylines = keylines.get(i - 1);
      KeylineList rightKeylines = keylines.get(i);
      float shift;
      if (isStart) {
        shift = rightKeylines.startShiftKeyline().keylineValue - leftKeylines.startShiftKeyline().keylineValue;
      } else {
        shift = leftKeylines.endShiftKeyline().keylineValue - rightKeylines.endShiftKeyline().keylineValue;
      }

      float lerp = shift / upperToLowerShift;
      if (i == interpolations.length - 1) {
        // The last range always ends at exactly 1, whatever rounding the divisions left.
        lerp = 1f;
      } else {
        lerp += interpolations[i - 1];
      }
      interpolations[i] = lerp;
    }
    return interpolations;
  }

  public static KeylineList moveKeylineAndLayout(
          KeylineList originalKeylines,
          int sourceIndex,
          int destIndex,
          float startBoundary,
          int keyline,
          int leftKeyline,
          float maxScroll) {
    ArrayList<KeylineItem> items = new ArrayList<>(originalKeylines.keylines);
    // remove runs first, so destIndex counts positions after the item is taken out; indices out of
    // range throw IndexOutOfBoundsException.
    items.add(destIndex, items.remove(sourceIndex));

    float pivot = startBoundary;
    KeylineBuilder builder = new KeylineBuilder(originalKeylines.itemSize, maxScroll);
    for (int i = 0; i < items.size(); i++) {
      KeylineItem item = items.get(i);
      float localLerp = item.size;
      boolean isPivot = i >= keyline && i <= leftKeyline;
      // Items are laid end to end from startBoundary with each keyline at its item's center: sizes
      // 40 and 100 from 0 give centers 20 and 90. Items indexed from keyline to leftKeyline
      // inclusive are pivots.
      builder.addKeyline(pivot + (localLerp / 2f), item.mask, localLerp, isPivot, item.isFixed, item.cutoff, 0.0f, 0.0f);
      pivot += item.size;
    }

    return builder.build();
  }

  public static KeylineList remapKeylines(
          KeylineList originalKeylines,
          float size,
          float lerp,
          boolean remapKeylineInterval,
          float remappedCarouselSlackiness) {
    List<KeylineItem> items = originalKeylines.keylines;
    float itemSize = originalKeylines.itemSize;
    KeylineBuilder builder = new KeylineBuilder(itemSize, lerp);

    int fixedKeylines = 0;
    for (KeylineItem item : items) {
      if (item.isFixed) {
        fixedKeylines++;
      }
    }

    // The size is shared only among the keylines that are not fixed
    float unfixedItemWidthRemap = size / (items.size() - fixedKeylines);

    float offset = 0.0f;
    if (remapKeylineInterval) {
      offset += size;
    }

    for (int i = 0; i < items.size(); i++) {
      KeylineItem currentItem = items.get(i);
      if (currentItem.isFixed) {
        // Fixed items are copied unchanged, never marked as pivots, and do not advance offset.
        builder.addKeyline(currentItem.offset, currentItem.mask, currentItem.size, false, true, currentItem.cutoff, 0.0f, 0.0f);
        continue;
      }

      boolean isPivot = i >= originalKeylines.firstPivotIndex && i <= originalKeylines.lastPivotIndex;
      // Example: size 30 over three unfixed items removes 10 from each, so an item of 100 becomes
      // 90 wide and, from offset 0, centered at 45.
      float remappedItemWidth = currentItem.size - unfixedItemWidthRemap;
      float remappedUnmaskedSize =
              LerpFraction.reverseFraction(remappedItemWidth, itemSize, remappedCarouselSlackiness);
      // How far the remapped center moved from the original offset; applied to one side only
      float centerShift = offset + (remappedItemWidth / 2f) - currentItem.offset;
      float maskLeft = 0.0f;
      float maskRight = 0.0f;

      // With an original offset of 50, the 45 center gives a shift of -5, set on the left mask
      // when remapKeylineInterval is set and on the right mask otherwise.
      if (remapKeylineInterval) {
        maskLeft = centerShift;
        maskRight = 0.0f;
      } else {
        maskLeft = 0.0f;
        maskRight = centerShift;
      }

      builder.addKeyline(
              offset + (remappedItemWidth / 2f),
              remappedUnmaskedSize,
              remappedItemWidth,
              isPivot,
              false,
              currentItem.cutoff,
              maskLeft,
              maskRight);
      offset += remappedItemWidth;
    }

    return builder.build();
  }

  public final KeylineList getStartKeyline() {
    // Last entry of the start sequence; an empty list makes this throw.
    return startKeylines.get(startKeylines.size() - 1);
  }

  public final KeylineList getEndKeyline() {
    return endKeylines.get(endKeylines.size() - 1);
  }

  public final KeylineList interpolate(
          float scroll, float minScroll, float maxScroll) {

    float steadyStartScroll = minScroll + startShift;
    float steadyEndScroll = maxScroll - endShift;
    KeylineList startKeyline = getStartKeyline();
    KeylineList endKeyline = getEndKeyline();
    float scrollShiftStartKeyline = startKeyline.firstKeyline().startPaddingShift;
    float scrollShiftEndKeyline = endKeyline.lastKeyline().endPaddingShift;

    // When the whole start shift equals the first keyline's padding shift, the steady zone begins
    // that much further in.
    if (startShift == scrollShiftStartKeyline) {
      steadyStartScroll += scrollShiftStartKeyline;
    }

    if (endShift == scrollShiftEndKeyline) {
      steadyEndScroll -= scrollShiftEndKeyline;
    }

    float shift;
    List<KeylineList> keylines;
    float[] interpolations;

    // Below steadyStartScroll the start sequence is used, above steadyEndScroll the end sequence;
    // between them the anchor is returned unchanged.
    if (scroll < steadyStartScroll) {
      shift = Interpolator.mapRange(1.0f, 0.0f, minScroll, steadyStartScroll, scroll);
      keylines = startKeylines;
      interpolations = startInterpolations;

    } else if (scroll > steadyEndScroll) {
      shift = Interpolator.mapRange(0.0f, 1.0f, steadyEndScroll, maxScroll, scroll);
      keylines = endKeylines;
      interpolations = endInterpolations;

    } else {
      return anchor;
    }

    int startKeylineIndex = 0;

    float minInterp = interpolations[startKeylineIndex];
    float fraction = 0.0f;
    int[] searchInterpIndices = null;

    // Find the pair of neighbouring keylines whose interpolation range holds the shift
    for (int i = startKeylineIndex + 1; i < keylines.size(); ++i) {
      float maxInterp = interpolations[i];
      // Example: breakpoints 0, 0.333, 1 and shift 0.5 pass i = 1 and stop at i = 2, blending
      // lists 1 and 2 at the fraction of 0.5 across 0.333 to 1.
      if (shift <= maxInterp) {
        fraction = Interpolator.mapRange(0.0f, 1.0f, minInterp, maxInterp, shift);
        searchInterpIndices = new int[] {i - 1, i};
        break;
      }

      minInterp = maxInterp;
    }

    // With no match, as with a single list, list 0 is blended with itself at fraction 0, giving a
    // copy of it.
    if (searchInterpIndices == null)  searchInterpIndices = new int[] {0, 0};

    KeylineList fromKeylines = keylines.get(searchInterpIndices[0]);
    KeylineList toKeylines = keylines.get(searchInterpIndices[1]);
    List<KeylineItem> fromItems = fromKeylines.keylines;
    // Items are paired by position, so both lists must agree in item size and count.
    if (fromKeylines.itemSize != toKeylines.itemSize) {
      throw new IllegalArgumentException("Keylines being linearly interpolated must have the same item size.");
    }
    List<KeylineItem> toItems = toKeylines.keylines;
    if (fromItems.size() != toItems.size()) {
      throw new IllegalArgumentException("Keylines being linearly interpolated must have the same number of keylines.");
    }

    ArrayList<KeylineItem> items = new ArrayList<>();
    for (int i = 0; i < fromItems.size(); i++) {
      KeylineItem fromItem = fromItems.get(i);
      KeylineItem toItem = toItems.get(i);
      // Blended items are never fixed, and the last three fields are zero whatever the sources
      // held.
      items.add(new KeylineItem(
              Interpolator.lerp(fromItem.keylineValue, toItem.keylineValue, fraction),
              Interpolator.lerp(fromItem.offset, toItem.offset, fraction),
              Interpolator.lerp(fromItem.mask, toItem.mask, fraction),
              Interpolator.lerp(fromItem.size, toItem.size, fraction),
              false,
              0.0f,
              0.0f,
              0.0f));
    }
    int firstPivotIndex = Interpolator.lerpInt(fromKeylines.firstPivotIndex, fraction, toKeylines.firstPivotIndex);
    int lastPivotIndex = Interpolator.lerpInt(fromKeylines.lastPivotIndex, fraction, toKeylines.lastPivotIndex);
    return new KeylineList(fromKeylines.itemSize, items, firstPivotIndex, lastPivotIndex);
  }
}
