package com.jalvivex.vera.controls;

import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Holds an edit field and a list of photo paths; the getters return the fields as stored.
 */
@SuppressWarnings("serial")
public class TextImageEditView extends LinearLayout {
	
	private List<String> photoPaths;
	protected BaseEditText editText;
	
	protected TextImageEditView(){
		super(null);		
	}
	
	public List<String> getPhotoPaths(){
		return photoPaths;
	}
	
	public EditText getEditText(){
		return editText;
	}
}
