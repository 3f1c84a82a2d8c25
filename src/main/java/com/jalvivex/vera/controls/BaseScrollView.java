package com.jalvivex.vera.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jalvivex.vera.domain.Contents;

/**
 * A Base class for the views that will be continued inside scroll view. All sections
 * are encased inside a Linear layout here.
 * 
 *
 */
public class BaseScrollView extends ScrollView {
	
	/**
	 * All sections are added to this vertical layout, because a ScrollView takes only one direct
	 * child.
	 */
	protected LinearLayout contentLayout;
	LinearLayout.LayoutParams contentParams;
	
	public BaseScrollView (Context context, AttributeSet attrs, int flags) {
		super (context, attrs, flags);
		setVerticalFadingEdgeEnabled(false);
		// The content layout is created and added during construction, so getNumChildren counts
		// the sections, not the scroll view's own child.
		addView(createContentLayout());
	}
	
	protected LinearLayout createContentLayout()
	{
		contentLayout = new LinearLayout(this.getContext());
		contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		contentLayout.setLayoutParams (contentParams);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		return contentLayout;
	}
	
	public int getNumChildren ()
	{
		return contentLayout.getChildCount();
	}
	
	public void setContents(Contents contents)
	{
		
	}
	
}
