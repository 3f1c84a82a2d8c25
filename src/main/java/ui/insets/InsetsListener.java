/*
 * Follows inset animations whose type mask shares any bit with 0x207 and applies their progress to
 * the holder's nodes. onPrepare adds one to every node's count and onEnd takes it away again, so a
 * count above zero means such animations are running. onStart stores, per animation, which edges
 * differ between the start and end bounds: left 1, top 2, right 4, bottom 8. onProgress turns
 * those flags into per-edge fractions and returns the insets unchanged.
 */
package ui.insets;

import viewsupport.InsetsAnimation;
import viewsupport.InsetsAnimationCallback;
import viewsupport.InsetsSnapshot;

import state.ViewModelState;

import android.graphics.RectF;

import graphics.InsetValues;

import util.PaletteHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class InsetsListener extends InsetsAnimationCallback {
  public final InsetsHolder holder;
  // Tracks changes to insets from life cycle callbacks.
  public final HashMap changeFlags = new HashMap();

  public InsetsListener(InsetsHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onEnd(InsetsAnimation animation) {
    ArrayList nodes = holder.nodes;
    if ((animation.impl.getTypeMask() & 0x207) != 0) {
      changeFlags.remove(animation);
      // Count the animation as finished for every node.
      for (int i = nodes.size() - 1; i >= 0; --i) {
        InsetsNode node = (InsetsNode) nodes.get(i);
        // The positive-to-zero test means a count that starts at 0, for example onEnd without a
        // matching onPrepare, goes to -1 without reaching the children check.
        boolean wasPositive = node.count > 0;
        --node.count;
        if (wasPositive && node.count == 0) {
          ArrayList children = node.children;
          int last = children.size() - 1;
          if (last >= 0) {
            throw PaletteHelper.elementError(last, children);
          }
        }
      }
    }
  }

  @Override
  public final void onPrepare(InsetsAnimation animation) {
    ArrayList nodes = holder.nodes;
    if ((animation.impl.getTypeMask() & 0x207) != 0) {
      // Count the animation as running for every node.
      for (int i = nodes.size() - 1; i >= 0; --i) {
        ++((InsetsNode) nodes.get(i)).count;
      }
    }
  }

  @Override
  public final InsetsSnapshot onProgress(InsetsSnapshot insets, List runningAnimations) {
    ArrayList nodes = holder.nodes;
    // Create the aggregate change.
    RectF aggregateInsets = new RectF(1, 1, 1, 1);
    for (int i = runningAnimations.size() - 1; i >= 0; --i) {
      InsetsAnimation animation = (InsetsAnimation) runningAnimations.get(i);
      Integer flags = (Integer) changeFlags.get(animation);
      if (flags != null) {
        float value = animation.impl.getFraction();
        int flagBits = flags.intValue();
        if ((flagBits & 1) != 0) {
          aggregateInsets.left = value;
        }
        if ((flagBits & 2) != 0) {
          aggregateInsets.top = value;
        }
        if ((flagBits & 4) != 0) {
          aggregateInsets.right = value;
        }
        if ((flagBits & 8) != 0) {
          aggregateInsets.bottom = value;
        }
      }
    }
    // 519 is the decimal form of 0x207, the mask tested in the other callbacks.
    InsetValues.combine(insets.impl.getInsets(519), insets.impl.getInsets(64));
    for (int i = nodes.size() - 1; i >= 0; --i) {
      InsetsNode node = (InsetsNode) nodes.get(i);
      ArrayList children = node.children;
      int last = children.size() - 1;
      if (last >= 0) {
        throw PaletteHelper.elementError(last, children);
      }
    }
    // The insets are passed on unchanged.
    return insets;
  }

  @Override
  public final ViewModelState onStart(
    InsetsAnimation animation,
    ViewModelState bounds) {
    if ((animation.impl.getTypeMask() & 0x207) != 0) {
      // Save flags about which edges change during this animation.
      InsetValues start = (InsetValues) bounds.start;
      InsetValues end = (InsetValues) bounds.end;
      int changeFlags = 0;
      // Example: a bottom inset going from 0 to 300 while the other edges stay equal stores 8.
      if (start.left != end.left) {
        changeFlags |= 1;
      }
      if (start.top != end.top) {
        changeFlags |= 2;
      }
      if (start.right != end.right) {
        changeFlags |= 4;
      }
      if (start.bottom != end.bottom) {
        changeFlags |= 8;
      }
      this.changeFlags.put(animation, changeFlags);
    }
    return bounds;
  }
}
