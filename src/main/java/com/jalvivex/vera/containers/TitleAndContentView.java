/*
 * A box row that shows a title and a value side by side. It creates each TextView lazily, the
 * first time that text, or the content color, is set. The title is inserted at index 0, so it
 * stays before the content even if the content was created first. The getters return null until
 * their view exists. Selected, pressed and enabled states set on the row are copied to the
 * children present at that moment.
 */
package com.jalvivex.vera.containers;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.calendar4.DpConverter;

public class TitleAndContentView extends BaseBoxLayout {
	private TextView titleView;
	private TextView contentView;
	private ColorStateList textColorStateList;
	
	private int titleColor;
	private int contentColor;
	
	public TitleAndContentView(Context context) {
		super(context);
	}

	public void setTitle(String s) {ensureTitleView(); titleView.setText(s);}

	public void setTitle(int resid) {ensureTitleView(); titleView.setText(resid);}

	public String getTitle() {
        if(titleView != null && titleView.getText() != null){
                return titleView.getText().toString();
        }
        return null;
	}
	
	public void setContent(String content){
		ensureContentView();
		contentView.setText(content);
	}
	
	public void setContent(int resId){
		ensureContentView();
		contentView.setText(resId);
	}
	
	public String getContent(){
        if(contentView != null && contentView.getText() != null){
                return contentView.getText().toString();
        }
        return null;		
	}
	
	/**
	 * Only stores the value; no view is changed.
	 */
	public void setTitleColor(int color){
		titleColor=color;
	}
	
	public int getTitleColor(){
		return titleColor;
	}
	
	public void setContentColor(int color){
		contentColor=color;
		ensureContentView();
		contentView.setTextColor(contentColor);
	}
	
	public int getContentColor(){
		return contentColor;
	}
	
	public TextView getContentView(){
		return contentView;
	}
	
	private void ensureTitleView(){
		if(titleView == null){
			titleView = new TextView(getContext());
			// A child added later misses earlier setEnabled calls, so it copies the row's current
			// state on creation.
			titleView.setEnabled(isEnabled());
			addView(titleView, 0);
		}
	}
	
	protected void ensureContentView(){
		if(contentView == null){
			contentView = new TextView(getContext());
			contentView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));            
			if(textColorStateList != null){
				contentView.setTextColor(textColorStateList);
			}
			contentView.setGravity(Gravity.RIGHT);
			// Ten dp is converted to pixels, so the side padding keeps the same physical size on
			// every screen density.
			int padding = DpConverter.dpToPx(getContext(), 10);
			contentView.setPadding(padding, 0, padding, 0);
			contentView.setEnabled(isEnabled());
			addView(contentView);
		}
	}
	
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		
		// Children added after this call keep their own state until the next call.
		int count = this.getChildCount();
		for(int i=0; i < count;i++){
			this.getChildAt(i).setSelected(selected);
		}
	}
	
	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		
		int count = this.getChildCount();
		for(int i=0; i < count;i++){
			this.getChildAt(i).setPressed(pressed);
		}
	}
	
	@Override
	public void setEnabled(boolean enabled) {		
		super.setEnabled(enabled);
		
		int count = this.getChildCount();
		for(int i=0; i < count;i++){
			this.getChildAt(i).setEnabled(enabled);
		}
	}
}
