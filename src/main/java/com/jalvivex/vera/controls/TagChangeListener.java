package com.jalvivex.vera.controls;

/** Told by a Tag when its text is committed (enter / IME action) or backspace is hit on it. */
public interface TagChangeListener {
	void onTagCommitted(Tag tag);

	void onTagBackspace(Tag tag);
}
