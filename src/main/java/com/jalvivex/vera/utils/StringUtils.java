package com.jalvivex.vera.utils;

/** String helpers of the legacy "vera" screens. */
public final class StringUtils {
	private StringUtils() {
	}

	/** True for null and for the empty string. */
	public static boolean isEmpty(CharSequence s) {
		return s == null || s.length() == 0;
	}
}
