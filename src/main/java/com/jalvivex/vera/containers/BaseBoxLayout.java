/*
 * Gives a LinearLayout a position type that stacks it with other boxes as one grouped list. Type 0
 * is the top box, 1 a middle box, 2 the bottom box and 3 a standalone box. Each type picks its own
 * background selector drawable. Boxes other than top or standalone get a negative top margin. The
 * view also keeps its own tag object.
 */
package com.jalvivex.vera.containers;

import android.content.Context;
import android.widget.LinearLayout;

import com.jalvivex.R;

@SuppressWarnings("serial")
public class BaseBoxLayout extends LinearLayout {

	public static int defaultSpacing=10;
	private Object tag;	
	private int type;
	
	protected BaseBoxLayout(Context context) {
		super(context);		
	}
	
	public void setType(int t){
		type=t;	
		
		// boxes below the first one overlap the previous box by one pixel
		if(type!=0 && type != 3){
			// The current layout params are reused when present, so only the margin changes;
			// otherwise full width and wrapped height are assumed.
			LayoutParams lp = (LayoutParams)getLayoutParams();
			if(lp==null){
				lp=new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			}
			
			lp.setMargins(0, -1, 0, 0);
			setLayoutParams(lp);
		}
		
		// A value outside 0 to 3 still gets the margin above but leaves the background unchanged.
		switch(type){
			case 0:
				setBackgroundResource(R.drawable.linear_box_top_selector);
				break;
			case 1:
				setBackgroundResource(R.drawable.linear_box_center_selector);
				break;
			case 2:
				setBackgroundResource(R.drawable.linear_box_bottom_selector);
				break;
			case 3:
				setBackgroundResource(R.drawable.linear_box_selector);
				break;
		}
	}
	
	/**
	 * The layout params are rebuilt here, so the overlap margin must be applied again; type -1 is
	 * excluded as well as 0 and 3.
	 */
	public void setExplicitHeight(int height){
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, height);
		
		if(type!=-1 && type != 0 && type != 3){
			lp.setMargins(0, -1, 0, 0);
		}
		
		setLayoutParams(lp);
	}
	
	@Override
	public void setTag(Object tag){
		this.tag=tag;
	}
	
	@Override
	public Object getTag(){
		return this.tag;
	}

}
