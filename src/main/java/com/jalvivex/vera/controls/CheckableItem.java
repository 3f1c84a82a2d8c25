package com.jalvivex.vera.controls;

/** Told each time a radio control's checked state is set (BaseCompoundRadioButton). */
public interface CheckableItem {
	void onCheckedChanged(boolean checked);
}
