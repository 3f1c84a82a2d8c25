/*
 * Hooks a no-draw InsetsView into a decor view as its first child so it receives inset dispatches
 * and inset animation callbacks. It records the decor's solid background color, which is 0 when
 * the background is not a ColorDrawable, and holds the nodes that InsetsNode registers.
 */
package ui.insets;

import viewsupport.ViewApi;
import viewsupport.ViewHelper;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import graphics.InsetValues;

import listeners.ApplyInsetsListener;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class InsetsHolder
{
	public final ArrayList nodes;
	public final InsetsView view;
	public InsetValues insets;
	public InsetValues lastInsets;
	public int backgroundColor;

	public InsetsHolder(ViewGroup decorView)
	{
		this.nodes = new ArrayList();
		this.lastInsets = this.insets = InsetValues.EMPTY;
		Drawable background = decorView.getBackground();
		this.backgroundColor = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
		this.view = new InsetsView(this, decorView.getContext(), decorView);
		this.view.setWillNotDraw(true);
		ApplyInsetsListener decorWrapper = new ApplyInsetsListener(12, this);
		WeakHashMap weakHashmap = ViewHelper.viewMap;
		ViewApi.setOnApplyInsetsListener(this.view, decorWrapper);
		ViewHelper.setInsetsAnimationCallback(this.view, new InsetsListener(this));
		// Index 0 places the view before every existing child in drawing order.
		decorView.addView(this.view, 0);
	}
}
