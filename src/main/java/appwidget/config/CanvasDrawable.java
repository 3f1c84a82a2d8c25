/*
 * Something that reports a width and height and draws onto a Canvas.
 */
package appwidget.config;

import android.graphics.Canvas;

public abstract interface CanvasDrawable {
	public abstract int getHeight();

	public abstract int getWidth();

	public abstract void draw(Canvas canvas);
}
