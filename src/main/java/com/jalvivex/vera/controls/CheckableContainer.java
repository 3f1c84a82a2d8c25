package com.jalvivex.vera.controls;

/**
 * A view that takes part in a BaseCompoundRadioGroup selection. Its id is the id of the checkable
 * button inside it.
 */
public interface CheckableContainer {
	boolean isChecked();

	int getId();

	void setId(int id);
}
