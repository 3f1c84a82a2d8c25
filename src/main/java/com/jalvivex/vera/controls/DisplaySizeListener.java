package com.jalvivex.vera.controls;

/** Told the new display size, in pixels, when it changes (for example on rotation). */
public interface DisplaySizeListener {
	void onDisplaySizeChanged(int width, int height);
}
