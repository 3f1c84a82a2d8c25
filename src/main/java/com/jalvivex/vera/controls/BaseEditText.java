package com.jalvivex.vera.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import java.lang.ref.WeakReference;

/**
 * Edit text that can hold a listener for the back key pressed while the soft keyboard is up.
 */
public class BaseEditText extends AppCompatEditText {
	
	public interface ImeBackListener {
		/** Back was released while the keyboard was up; text is the field's current text. */
		void onEditTextChanged(BaseEditText editText, String text);
	}
	
	/**
	 * Held weakly so this view never keeps the listener's owner alive; a collected listener is
	 * skipped.
	 */
	private WeakReference imeBackListenerRef;
	
	public BaseEditText(Context context) {
		super (context);
	}
	
	public BaseEditText(Context context, AttributeSet attrs) {
		super (context, attrs);
	}
	
	public BaseEditText(Context context, AttributeSet attrs, int defStyle) {
		super (context, attrs, defStyle);
	}
	
	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// Only the key release is handled, so one back press reaches this branch once, not on both
		// down and up.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
			&& event.getAction() == KeyEvent.ACTION_UP) {
			if (imeBackListenerRef != null && imeBackListenerRef.get() != null) {
				((ImeBackListener) imeBackListenerRef.get()).onEditTextChanged(this, getText().toString());
			}
		}
		// Every key, back included after the listener was told, goes on to the input method and normal key dispatch.
		return super.onKeyPreIme(keyCode, event);
	}
	
	@Override
	public void setBackgroundColor(int color) {
		super.setBackgroundColor (color);
		// A zero color is fully transparent, so the padding from the background is dropped too.
		if (color == 0) {
			setPadding(0, 0, 0, 0);
		}
	}
	
	
	public void setOnEditTextImeBackListener(ImeBackListener listener)
	{
		imeBackListenerRef = new WeakReference(listener);
	}
}
