/*
 * Builds a compound control from a radio button, a prefix label, a numeric edit field of at most
 * three digits and a suffix label, added in that order by setView. The constructor creates no
 * children, so setView must run before any other method, and setEditTextWidth must be called
 * before setView because the field's width is read only there. Checking the radio button reaches
 * onCheckedChanged, which enables and focuses the field, restores its stored background and shows
 * the keyboard. Unchecking hides the keyboard and clears and whitens the field. Each text change
 * is forwarded whole to the value listener, while the id, label and checked state live on the
 * radio button.
 */
package com.jalvivex.vera.controls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

public class TextInputRadioContainer extends LinearLayout implements CheckableContainer, View.OnFocusChangeListener,
		CheckableItem, BaseEditText.ImeBackListener, TextWatcher {
	public interface OnValueChangedListener {
		void onValueChanged(String text);
	}

	BaseCompoundRadioButton radioButton;
	BaseEditText editText;
	private TextView prefixView;
	private TextView suffixView;
	private String prefix;
	private String suffix;
	/**
	 * Background the field had when it was created, kept so that setEditEnabled(true) can put it
	 * back after setView has replaced it with plain white.
	 */
	private Drawable editTextBackground;
	/**
	 * Fetched lazily on the first setEditEnabled call and reused on later calls.
	 */
	InputMethodManager inputMethodManager;
	private OnValueChangedListener valueChangedListener;
	private RadioGroup radioGroup;
	private int editTextWidth;
	private int leftGap;

	/**
	 * Do nothing constructor
	 */
	protected TextInputRadioContainer(Context context) {
		super(context);
	}

	/** Checking the radio button turns editing on, unchecking turns it off. */
	@Override
	public void onCheckedChanged(boolean checked) {
		setEditEnabled(checked);
	}

	public void setEditEnabled(boolean enabled) {
		if (inputMethodManager == null)
			inputMethodManager = (InputMethodManager) getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);

		if (!enabled) {
			inputMethodManager.hideSoftInputFromWindow(
					editText.getWindowToken(), 0);
			editText.setEnabled(false);
			// Clearing the text also fires afterTextChanged, so the value listener receives an
			// empty string whenever editing is turned off.
			editText.setText(null);
			editText.setBackgroundColor(Color.WHITE);
			editText.setFocusable(false);
			editText.clearFocus();
		} else {
			editText.setEnabled(true);
			editText.setBackgroundDrawable(editTextBackground);
			editText.setFocusable(true);
			editText.setFocusableInTouchMode(true);
			// Focus is requested before showSoftInput, because the keyboard request targets this
			// field as the focused view.
			editText.requestFocus();

			inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	protected void setView(Context context) {
		radioButton = new BaseCompoundRadioButton(context);
		radioButton.setTextColor(Color.BLACK);

		LinearLayout.LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		radioButton.setLayoutParams(params);
		addView(radioButton);

		prefixView = new TextView(context);
		params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Margins are left, top, right, bottom, so each child after the radio button keeps a 10 px
		// gap on its right.
		params.setMargins(0, 0, 10, 0);
		prefixView.setLayoutParams(params);
		prefixView.setTextColor(Color.BLACK);
		prefixView.setTextSize(16f);
		addView(prefixView);

		editText = new BaseEditText(context);
		editText.addTextChangedListener(this);

		editText.setTextColor(Color.BLACK);
		// Capture the default background before overwriting it with white; this is the only place
		// editTextBackground is assigned.
		editTextBackground = editText.getBackground();
		editText.setBackgroundColor(Color.WHITE);
		editText.setFocusable(false);
		// The width is whatever editTextWidth holds at this moment. With the default of 0 the
		// field gets zero width, and later setEditTextWidth calls do not resize it.
		params = new LayoutParams(this.getEditTextWidth(),
				LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 10, 0);
		editText.setLayoutParams(params);
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);

		// Digits only and at most three characters, so the field can hold text such as "999" but
		// not "1000".
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(3);
		editText.setFilters(FilterArray);
		// Hands the edit field to the radio button as its inner component.
		this.radioButton.setInnerComponent(editText);
		addView(editText);

		suffixView = new TextView(context);
		suffixView.setTextColor(Color.BLACK);
		params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 10, 0);
		suffixView.setLayoutParams(params);
		suffixView.setTextSize(16f);
		addView(suffixView);
	}

	public void setButtonDrawable(int resource) {
		radioButton.setButtonDrawable(resource);
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		// A null or empty prefix collapses the label with GONE so it takes no space; any other
		// value makes it visible again.
		if (prefix != null && !prefix.equals("")) {
			if (prefixView.getVisibility() == View.GONE)
				prefixView.setVisibility(View.VISIBLE);
		} else {
			prefixView.setVisibility(View.GONE);
		}
		this.prefix = prefix;
		prefixView.setText(prefix);
	}

	public void setPrefix(int resId) {
		String prefixStr = getResources().getString(resId);
		this.setPrefix(prefixStr);
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		// Unlike setPrefix, this leaves the suffix label's visibility unchanged, even when the
		// suffix is null or empty.
		this.suffix = suffix;
		suffixView.setText(suffix);
	}

	public void setSuffix(int resId) {
		String suffixStr = getResources().getString(resId);
		this.setSuffix(suffixStr);
	}

	public void setChecked(Boolean checked) {
		radioButton.setChecked(checked);
	}

	public void setText(CharSequence text) {
		radioButton.setText(text);
	}

	public void setEditText(String text) {
		editText.setText(text);
	}

	public String getEditText() {
		return editText.getText().toString();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The listener gets the full current text after every change, not the changed span.
		if (valueChangedListener != null) {
			valueChangedListener.onValueChanged(s.toString());
		}
	}

	@Override
	public boolean isChecked() {
		return radioButton.isChecked();
	}

	public RadioGroup getRadioGroup() {
		return radioGroup;
	}

	public void setRadioGroup(RadioGroup radioGroup) {
		this.radioGroup = radioGroup;
	}

	public int getEditTextWidth() {
		return editTextWidth;
	}

	public void setEditTextWidth(int editTextWidth) {
		this.editTextWidth = editTextWidth;
	}

	public int getLeftGap() {
		return leftGap;
	}

	public void setLeftGap(int leftGap) {
		this.leftGap = leftGap;
	}

	@Override
	public void onEditTextChanged(BaseEditText editText, String text) {
	}

	public void setOnValueChangedListener(OnValueChangedListener listener) {
		valueChangedListener = listener;
	}

	public OnValueChangedListener getOnValueChangedListener() {
		return valueChangedListener;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
	}

	public CharSequence getText() {
		return radioButton.getText();
	}

	@Override
	public int getId() {
		// The container reports the radio button's id instead of its own, and setId writes only to
		// the button, so both directions agree on one id.
		return radioButton.getId();
	}

	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		radioButton.setOnCheckedChangeListener(listener);
	}

	@Override
	public void setId(int id) {
		this.radioButton.setId(id);
	}

}
