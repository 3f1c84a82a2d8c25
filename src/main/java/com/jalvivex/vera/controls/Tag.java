package com.jalvivex.vera.controls;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One tag of a TagView: a single-line text field. Enter or the IME action commits the text, and
 * the backspace key is reported as well; both go to the TagChangeListener. A tag is read-only
 * until setEditable(true).
 */
public class Tag extends FrameLayout implements TextView.OnEditorActionListener, View.OnKeyListener {
	private final BaseEditText editText;
	private TagChangeListener tagChangeListener;

	public Tag(Context context) {
		super(context);
		editText = new BaseEditText(context);
		editText.setSingleLine(true);
		editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		editText.setOnEditorActionListener(this);
		editText.setOnKeyListener(this);
		editText.setBackgroundColor(0);
		setEditable(false);
		addView(editText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setTagChangeListener(TagChangeListener listener) {
		tagChangeListener = listener;
	}

	/** The tag's text; never null. */
	public String getText() {
		return editText.getText() == null ? "" : editText.getText().toString();
	}

	public void setText(String text) {
		editText.setText(text);
	}

	/** Replaces the text and puts the cursor after it. */
	public void setEditText(String text) {
		editText.setText(text);
		editText.setSelection(editText.length());
	}

	public void setTextColor(int color) {
		editText.setTextColor(color);
	}

	public void setEditable(boolean editable) {
		editText.setFocusable(editable);
		editText.setFocusableInTouchMode(editable);
		editText.setCursorVisible(editable);
	}

	/** Makes the tag editable, focuses it with the cursor at the end and shows the keyboard. */
	public void requestEditFocus() {
		setEditable(true);
		editText.requestFocus();
		editText.setSelection(editText.length());
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (tagChangeListener != null) {
			tagChangeListener.onTagCommitted(this);
			return true;
		}
		return false;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() != KeyEvent.ACTION_DOWN || tagChangeListener == null) {
			return false;
		}
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			tagChangeListener.onTagCommitted(this);
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_DEL) {
			// Reported on every backspace; the listener decides what an empty tag means.
			tagChangeListener.onTagBackspace(this);
		}
		return false;
	}
}
