/*
 * A plain View with no behaviour of its own, built only with attributes and a default style.
 */
package com.jalvivex.vera.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

@SuppressWarnings("serial")
public class TagCloudView extends View {

	public TagCloudView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
		
}
