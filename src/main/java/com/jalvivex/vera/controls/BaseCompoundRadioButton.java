/*
 * A RadioButton that moves its label further from the button graphic by two adjustable amounts,
 * and reports every setChecked call to one optional CheckableItem. The component width and inner
 * view are only stored and returned; this class does not read them for layout.
 */
package com.jalvivex.vera.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;

public class BaseCompoundRadioButton extends RadioButton {
	private CheckableItem radioButtonChangeListener;
	private int componentWidth;
	private View innerComponent;
	private int innerPadding = 0;
	private int leftGap = 0;

	public BaseCompoundRadioButton(Context context) {
		super(context, null);
	}

	public BaseCompoundRadioButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public int getComponentWidth() {
		return componentWidth;
	}

	/**
	 * Adds both offsets to the framework's padding: with a base of 40, a leftGap of 8 and an
	 * innerPadding of 4, the text starts at 52.
	 */
	@Override
	public int getCompoundPaddingLeft() {
		int left = super.getCompoundPaddingLeft();
		return left + leftGap + innerPadding;
	}

	public View getInnerComponent() {
		return innerComponent;
	}

	public int getInnerPadding() {
		return innerPadding;
	}

	public int getLeftGap() {
		return leftGap;
	}

	public CheckableItem getRadioButtonChangeListener() {
		return radioButtonChangeListener;
	}

	/**
	 * The listener hears each call after the state is set, even when the value has not changed.
	 */
	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		if (radioButtonChangeListener != null)
			radioButtonChangeListener.onCheckedChanged(checked);
	}

	public void setComponentWidth(int componentWidth) {
		this.componentWidth = componentWidth;
	}

	public void setInnerComponent(View innerComponent) {
		this.innerComponent = innerComponent;
	}

	public void setInnerPadding(int innerPadding) {
		this.innerPadding = innerPadding;
	}

	public void setLeftGap(int leftGap) {
		this.leftGap = leftGap;
	}

	public void setRadioButtonChangeListener(CheckableItem l) {
		radioButtonChangeListener = l;
	}
}
