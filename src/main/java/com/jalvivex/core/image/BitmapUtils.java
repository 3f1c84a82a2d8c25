package com.jalvivex.core.image;

/** Bitmap memory helpers. */
public final class BitmapUtils {
	private BitmapUtils() {
	}

	/**
	 * Asks the runtime to reclaim unreachable objects, such as recycled bitmaps, before a large
	 * decode is retried after an OutOfMemoryError.
	 */
	public static void freeMemory() {
		System.gc();
		System.runFinalization();
	}
}
