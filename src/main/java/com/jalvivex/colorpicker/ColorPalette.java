package com.jalvivex.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * View that draws a circle split into three colored parts: the top half and the two bottom
 * quarters. The colors are set with {@link #setColors(int[])} and drawn only when exactly three
 * are given.
 */
public class ColorPalette extends View {
  public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Path path = new Path();
  public final RectF bounds = new RectF();
  public int[] colors;

  public ColorPalette(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ColorPalette(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Anything other than exactly three colors, including null, draws nothing, so the view stays
    // blank until setColors gets a full set.
    if (colors != null && colors.length == 3) {

      // draw top half circle
      paint.setColor(colors[0]);
      path.reset();
      // The arcs use the full view bounds, so a non-square view draws an ellipse rather than a
      // circle.
      bounds.set(0, 0, getWidth(), getHeight());
      // Angles run clockwise from the positive x axis with y pointing down, so the sweep from 180
      // to 360 degrees is the top half.
      path.addArc(bounds, 180, 180);
      canvas.drawPath(path, paint);

      // draw bottom right quarter circle
      float centerX = getWidth() / 2;
      float centerY = getHeight() / 2;

      path.reset();
      // Starting at the center and closing back to it turns each arc into a filled pie slice
      // instead of a chord segment.
      path.moveTo(centerX, centerY);
      path.addArc(bounds, 0, 90);
      path.lineTo(centerX, centerY);
      path.close();
      paint.setColor(colors[1]);
      canvas.drawPath(path, paint);

      // draw bottom left quarter circle
      path.reset();
      path.moveTo(centerX, centerY);
      path.addArc(bounds, 90, 90);
      path.lineTo(centerX, centerY);
      path.close();
      paint.setColor(colors[2]);
      canvas.drawPath(path, paint);

      path.reset();
    }
  }

  public void setColors(int[] colors) {
    // Only stores the array and does not call invalidate, so a view that is already shown may keep
    // its old colors until it is drawn again.
    this.colors = colors;
  }


}
