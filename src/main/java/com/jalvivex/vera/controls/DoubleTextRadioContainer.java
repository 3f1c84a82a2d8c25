/*
 * A horizontal row holding a BaseCompoundRadioButton followed by a suffix TextView, used as one
 * checkable entry of a radio group. Its id, text and checked state are read from and written to
 * the inner radio button, while the suffix lives in the second view and the text colour applies to
 * both. setView builds both children and must run before any method that touches them, since the
 * constructor leaves them null.
 */
package com.jalvivex.vera.controls;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

public class DoubleTextRadioContainer extends LinearLayout implements
		CheckableContainer, View.OnFocusChangeListener, CheckableItem {

	BaseCompoundRadioButton radioButton;
	private TextView suffixView;
	private String suffix;
	InputMethodManager inputMethodManager;
	private RadioGroup radioGroup;

	/**
	 * The container answers with the radio button's id, which is how a group's id lookup reaches
	 * the button.
	 */
	@Override
	public int getId() {
		return radioButton.getId();
	}

	public CharSequence getText() {
		return radioButton.getText();
	}

	@Override
	public boolean isChecked() {
		return radioButton.isChecked();
	}

	/**
	 * Looks up the input method service on the first call and caches it for later calls.
	 */
	@Override
	public void onCheckedChanged(boolean value) {
		if (inputMethodManager == null)
			inputMethodManager = (InputMethodManager) this.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}

	public void setButtonDrawable(int resid) {
		radioButton.setButtonDrawable(resid);
	}

	/**
	 * The Boolean is unboxed on its way to the button, so passing null throws.
	 */
	public void setChecked(Boolean isChecked) {
		radioButton.setChecked(isChecked);
	}

	public void setOnCheckedChangeListener(
			CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
		radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
	}

	protected void setView(Context context) {
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// setMargins takes pixels, here 10 on the left and right.
		lp.setMargins(10, 0, 10, 0);
		this.setLayoutParams(lp);

		radioButton = new BaseCompoundRadioButton(context);
		radioButton.setTextColor(Color.BLACK);
		LinearLayout.LayoutParams radioParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		radioButton.setLayoutParams(radioParams);
		addView(radioButton);

		suffixView = new TextView(context);
		suffixView.setTextColor(Color.BLACK);
		LinearLayout.LayoutParams suffixParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		suffixParams.setMargins(10, 0, 10, 0);
		suffixView.setLayoutParams(suffixParams);
		// Without a unit argument this size is in scaled pixels.
		suffixView.setTextSize(16);
		addView(suffixView);
	}

	/**
	 * Only the inner button takes the id; the container keeps its own id unchanged.
	 */
	@Override
	public void setId(int id) {
		this.radioButton.setId(id);
	}

	public void setRadioGroup(RadioGroup _radioGroup) {
		this.radioGroup = _radioGroup;
	}

	public void setSuffix(int id) {
		setSuffix(getResources().getString(id));
	}

	public void setSuffix(String _suffix) {
		suffix = _suffix;
		suffixView.setText(suffix);
	}

	public void setText(CharSequence c) {
		radioButton.setText(c);
	}

	public void setText(int resid) {
		radioButton.setText(resid);
	}

	public void setTextColor(int color) {
		radioButton.setTextColor(color);
		suffixView.setTextColor(color);
	}

	public String getSuffix() {
		return suffix;
	}

	public TextView getSuffixView() {
		return suffixView;
	}

	public RadioGroup getRadioGroup() {
		return radioGroup;
	}

	protected DoubleTextRadioContainer(Context context) {
		super(context);
	}
}
