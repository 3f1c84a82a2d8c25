/*
 * A LinearLayout that exposes a list of photo paths and a BaseEditText, which getEditText returns
 * typed as a plain EditText.
 */
package com.jalvivex.vera.controls;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.List;

@SuppressWarnings("serial")
public class TextImageEditView extends LinearLayout {
	
	private List<String> photoPaths;
	protected BaseEditText editText;
	
	protected TextImageEditView(Context context){
		super(context);		
	}
	
	/**
	 * Returns the list itself, so changes made by the caller affect this view.
	 */
	public List<String> getPhotoPaths(){
		return photoPaths;
	}
	
	public EditText getEditText(){
		return editText;
	}
}
