/*
 * A LinearLayout that can clear its own background on every draw and that holds a keyboard-change
 * listener for other code to fetch.
 */
package com.jalvivex.vera.containers;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.LinearLayout;

@SuppressWarnings("serial")
public class BaseLinearLayout extends LinearLayout {

	
	protected BaseLinearLayout(Context context) {
		super(context);		
	}

	private KeyboardChangedListener keyboardChangedListener;

	private boolean backgroundRecycled;

	@Override
	public void onDraw(Canvas canvas){
		// Once set to true, each draw removes the background before painting.
		if (backgroundRecycled){
		    setBackgroundDrawable(null);
		}

		// Any exception from the parent's drawing is caught and ignored here.
		try{
		super.onDraw(canvas);				
		}
		catch(java.lang.Exception e){}		
	}
		
	public void setBackgroundRecycled(boolean backgroundRecycled){
		this.backgroundRecycled = backgroundRecycled;		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
		
	public KeyboardChangedListener getListener() {		
		return keyboardChangedListener;
	}
	
	public void setKeyboardChangedListener(KeyboardChangedListener keyboardChangedListener) {
				this.keyboardChangedListener = keyboardChangedListener;
	}
}
