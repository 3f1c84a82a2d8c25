/*
 * Invisible view that the holder adds to the decor group it wraps, keeping references to both.
 * When the configuration changes, it recomputes the group's solid background color. If that
 * differs from the holder's stored value, it saves the new color and walks the holder's nodes.
 */
package ui.insets;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import util.PaletteHelper;

import java.util.ArrayList;

/**
 * View which does nothing. Exists only to hook onto the view system.
 */
public final class InsetsView extends View {
  public final InsetsHolder holder;
  public final ViewGroup parentGroup;

  public InsetsView(InsetsHolder holder, Context context, ViewGroup parentGroup) {
    super(context);
    this.holder = holder;
    this.parentGroup = parentGroup;
  }

  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    InsetsHolder holder = this.holder;
    // Background may change.
    ArrayList nodes = holder.nodes;
    Drawable background = parentGroup.getBackground();
    // A background that is not a ColorDrawable, such as a gradient, counts as 0, so switching
    // between two such backgrounds is not a change.
    int backgroundColor = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
    if (holder.backgroundColor != backgroundColor) {
      holder.backgroundColor = backgroundColor;
      for (int i = nodes.size() - 1; i >= 0; --i) {
        InsetsNode node = (InsetsNode) nodes.get(i);
        ArrayList children = node.children;
        int last = children.size() - 1;
        if (last >= 0) {
          throw PaletteHelper.elementError(last, children);
        }
      }
    }
  }
}
