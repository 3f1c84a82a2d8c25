package com.valdavio.pagecurl;

/**
 * A mutable point (or vector) of the page-curl geometry, in the owning view's pixel coordinates.
 * The arithmetic methods return new points and leave this one unchanged.
 */
public class CurlPoint {
	private final PageCurlView view;
	public float x;
	public float y;

	public CurlPoint(PageCurlView view, float x, float y) {
		this.view = view;
		this.x = x;
		this.y = y;
	}

	public float distance(CurlPoint other) {
		return (float) Math.hypot(x - other.x, y - other.y);
	}

	public CurlPoint add(CurlPoint other) {
		return new CurlPoint(view, x + other.x, y + other.y);
	}

	public CurlPoint subtract(CurlPoint other) {
		return new CurlPoint(view, x - other.x, y - other.y);
	}

	public CurlPoint multiply(float factor) {
		return new CurlPoint(view, x * factor, y * factor);
	}

	/** Same direction, length 1; the zero vector stays zero. */
	public CurlPoint normalize() {
		float length = (float) Math.hypot(x, y);
		return length == 0f ? new CurlPoint(view, 0f, 0f) : new CurlPoint(view, x / length, y / length);
	}
}
