package com.jalvivex.core.display;

/** Keeps the current display size in pixels, as last reported by the screens. */
public final class ScreenUtils {
	private static volatile int screenWidth;
	private static volatile int screenHeight;

	private ScreenUtils() {
	}

	public static void setScreenSize(int width, int height) {
		screenWidth = width;
		screenHeight = height;
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}
}
