/*
 * Builds and fills one Path for an event bar between left/right and top/bottom, with one of two
 * end styles. With delegateLines the bar is a rectangle whose ends are triangles pointing out to
 * the outer edge; otherwise the ends are semicircles whose radius is half the height. Callers set
 * the mutable isStartSide and isEndSide before draw, and together with isRtl these decide which
 * edges get a tip or cap. startX, endX, bottomY, tipX and tipY are scratch values overwritten on
 * every draw, and bounds and tailBounds are rectangles reused between calls.
 */
package month;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class EventShapeDrawer {
  public final boolean delegateLines;
  public final int intRadius;
  public final boolean isRtl;
  public boolean isStartSide;
  public final int left;
  public final float radius;
  public final float cornerRadius;
  public final boolean roundCorners;
  public float startX;
  public float endX;
  public float bottomY;
  public float tipX;
  public float tipY;

  public final int right;
  public final int bottom;
  public final int top;
  public final int strokeWidth;
  public boolean isEndSide;
  public final RectF bounds;
  public final RectF tailBounds;
  public EventShapeDrawer(int left, int top, int right, int bottom, int strokeWidth, float cornerRadius, boolean roundCorners, boolean delegateLines, boolean isRtl) {
    this.bounds =  new RectF();
    this.tailBounds = new RectF();
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
    // The division is done on ints before the cast, so an odd height rounds down: top 0 and bottom
    // 25 give radius 12.0 and intRadius 12.
    this.radius = (float)((bottom - top) / 2);
    this.intRadius = (int)this.radius;
    this.strokeWidth = strokeWidth;
    this.cornerRadius = cornerRadius;
    this.roundCorners = roundCorners;
    this.delegateLines = delegateLines;
    this.isRtl = isRtl;
  }

  public final void draw(Canvas c, Paint paint) {
    Path path = new Path();

    RectF arcRect;
    boolean isStartAndEnd = this.isStartSide && this.isEndSide;
    if (this.delegateLines) {
      if (isStartAndEnd) {
        // The rectangle is inset by strokeWidth on each side, which leaves room for each triangle
        // to reach the outer edge at left or right.
        bounds.left = (float)(left + strokeWidth); bounds.right = (float)(right - strokeWidth);
        bounds.top = (float)top; bounds.bottom = (float)bottom;
        path.addRect(bounds, Path.Direction.CW);

        startX =  bounds.left;
        endX = bounds.left;
        bottomY = bounds.bottom;
        tipX = (float)left;
        // The tip sits half a height below the top: with top 0 and bottom 20, intRadius is 10 and
        // the tip is at y 10.
        tipY = (intRadius + bounds.top);
        path.moveTo(startX, bounds.top);
        path.lineTo(tipX, tipY);
        path.lineTo(endX, bottomY);
        path.lineTo(bounds.left, bounds.left);

        startX = bounds.right;
        endX =  bounds.right;
        bottomY =  bounds.bottom;
        tipX = (float)right;
        tipY = intRadius + bounds.top;
        path.moveTo(bounds.right, bounds.top);
        path.lineTo(tipX, tipY);
        path.lineTo(endX, bottomY);
        path.lineTo(startX, startX);
        path.close();
      } else {

        // In right-to-left layout start and end swap edges. In left-to-right layout an end-only
        // event gets its tip on the right edge, a start-only event gets it on the left, and with
        // neither flag set no shape is added.
        boolean isLeft = isRtl ? isStartSide : isEndSide;
        boolean isRight = isRtl ? isEndSide : isStartSide;
        if (isLeft) {
          bounds.left = left;
          bounds.right = right - strokeWidth;
          bounds.top = top;
          bounds.bottom = bottom;
          if (roundCorners) {
            path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);

            // This strip is twice strokeWidth wide, truncated to whole pixels, and lies over the
            // rounded corners on the tipped edge, so the bar meets the triangle with square
            // corners.
            tailBounds.left = (int)(bounds.right - (float)strokeWidth * 2.0F);
            tailBounds.right = bounds.right;
            tailBounds.top = (int)bounds.top;
            tailBounds.bottom = (int)bounds.bottom;
            path.addRect(tailBounds, Path.Direction.CW);
          } else {
            path.addRect(bounds, Path.Direction.CW);
          }

        startX = bounds.right;
        endX = bounds.right;
        bottomY = bounds.bottom;
        tipX = (float)right;
        tipY =  bounds.top + intRadius;
        path.moveTo(bounds.right,  bounds.top);
        path.lineTo(tipX, tipY);
        path.lineTo(endX, bottomY);
        path.lineTo(startX, startX);
        path.close();
        } else if (isRight) {

          bounds.left = (float)(left + strokeWidth);
          bounds.right = right;
          bounds.top = top;
          bounds.bottom = bottom;
          if (roundCorners) {
            path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);

            tailBounds.left = bounds.left;
            tailBounds.right = (int)(bounds.left + ((float)strokeWidth * 2.0F));
            tailBounds.top = (int)bounds.top;
            tailBounds.bottom = (int)bounds.bottom;
            path.addRect(tailBounds, Path.Direction.CW);
          } else {
            path.addRect(bounds, Path.Direction.CW);
          }

          startX = bounds.left; endX = bounds.left;
          bottomY = bounds.bottom; tipX = (float)left;
          tipY = bounds.top + intRadius;
          path.moveTo(startX, bounds.top);
          path.lineTo(tipX, tipY);
          path.lineTo(endX, bottomY);
          path.lineTo(bounds.left, bounds.left);
          path.close();
        }
      }
    } else {
      arcRect = new RectF();

      if (isStartAndEnd) {
        // The straight part is shortened by radius at each end, so each semicircle ends exactly at
        // left or right. With left 0, right 100 and height 20, bounds run from 10 to 90 and the
        // caps reach 0 and 100.
        bounds.left = (float)left + radius;
        bounds.right =  (float)right - radius;
        bounds.top = (float)(top);
        bounds.bottom = (float)(bottom);
        path.addRect(bounds, Path.Direction.CW);

        startX =  bounds.left;
        arcRect.set(startX - radius, bounds.top, bounds.left + radius, bounds.top + radius * 2.0F);
        // The arc rectangle is a circle of diameter 2·radius centred on the bar's end. A
        // 180-degree sweep from 90 runs from the bottom through the leftmost point to the top,
        // which gives the left cap; starting at 270 gives the right cap.
        path.addArc(arcRect, 90.0F, 180.0F);

        startX = bounds.right;
        arcRect.set(startX - radius, bounds.top,  bounds.right + radius, bounds.top + radius * 2.0F);
        path.addArc(arcRect, 270.0F, 180.0F);
        path.close();
      } else {

        boolean isLeft = isRtl ? isStartSide : isEndSide;
        boolean isRight = isRtl ? isEndSide : isStartSide;
        if (isLeft) {
          bounds.left = (float)left;
          bounds.right = (float)right - radius;
          bounds.top =  (float)top;
          bounds.bottom =  (float)bottom;
          path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);

          // This strip straddles the join, from strokeWidth inside the rounded rectangle to half a
          // strokeWidth beyond it (integer division), and covers the rounded corners on that side
          // where the semicircle is added.
          tailBounds.left = (int)(bounds.right - (float)strokeWidth);
          tailBounds.right = (int)(bounds.right + strokeWidth / 2);
          tailBounds.top = (int)bounds.top;
          tailBounds.bottom = (int)bounds.bottom;
          path.addRect(tailBounds, Path.Direction.CW);

          startX =  bounds.right;
          arcRect.set(startX - radius, bounds.top, bounds.right + radius, bounds.top + radius * 2.0F);
          path.addArc(arcRect, 270.0F, 180.0F);
          path.close();
        } else if (isRight) {
          bounds.left = (float)left + radius;
          bounds.right =  (float)right;
          bounds.top =  (float)top;
          bounds.bottom =  (float)bottom;
          path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);

          tailBounds.left = (int)(bounds.left - strokeWidth / 2);
          tailBounds.right = (int)(bounds.left + ((float)strokeWidth * 2.0F));
          tailBounds.top = (int)bounds.top;
          tailBounds.bottom = (int)bounds.bottom;
          path.addRect(tailBounds, Path.Direction.CW);

          startX =  bounds.left;
          arcRect.set(startX - radius, bounds.top, bounds.left + radius, bounds.top + radius * 2.0F);
          path.addArc(arcRect, 90.0F, 180.0F);
          path.close();
        }
      }
    }
    // The branches only build the path; the single fill with the caller's paint happens here, even
    // when the path is empty.
    c.drawPath(path, paint);
  }
}
