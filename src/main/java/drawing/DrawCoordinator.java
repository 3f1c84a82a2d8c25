package drawing;

import android.graphics.Canvas;

/**
 * Draws a widget's content onto a canvas of the given size.
 */
public interface DrawCoordinator {
    int width();

    int height();

    void draw(Canvas canvas);
}
