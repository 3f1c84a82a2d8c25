/*
 * A Button with no behaviour of its own, built only with attributes and a default style.
 */
package com.jalvivex.vera.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class TagButton extends Button {

	public TagButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
