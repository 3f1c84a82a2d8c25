package com.valdavio.pagecurl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Curl view: the finger moves movePoint inside a circle of radius curlRadius around origin, and
 * points A to F are recomputed from it for each frame.
 */
public class PageCurlView extends View {
	private ArrayList<Bitmap> bitmaps;
	private int pageIndex;
	private Bitmap frontBitmap;
	private Bitmap backBitmap;
	// The coordinate of the finger
	private CurlPoint fingerPoint;
	private Paint curlEdgePaint;
	// Corners of the region that shows the back page
	private CurlPoint pointA;
	private CurlPoint pointB;
	private CurlPoint pointC;
	// Corners of the curled part, together with A
	private CurlPoint pointD;
	private CurlPoint pointE;
	private CurlPoint pointF;
	// Cached F point used while A sits on the left edge
	private CurlPoint cachedPointF;
	// Where the touch event started
	private CurlPoint touchDownPoint;
	// The origin of the curl i.e the top-right corner of the view
	private CurlPoint origin;
	boolean forward;
	Rect pageRect;

	// The bitmap paint
	Paint bitmapPaint;

	// Flag to set when animating
	private boolean animating;
	private boolean initialized;
	// Position of the curled corner
	private CurlPoint movePoint;

	private float curlRadius;
	private CurlAnimator animator;

	private boolean dragging;
	private int curlEdgeColor;
	// Paint for the text labels
	private Paint labelPaint;
	// Paint for the label outline
	private TextPaint labelOutlinePaint;

	private int curlState;
	private int viewLeft;
	private int viewTop;
	private boolean inputLocked;
	private boolean animationFinished;
	private int animationSteps;
	private int curlStep;
	private int cornerSize;
	private boolean debugMode;
	Handler handler;
	PageTransitionListener transitionListener;

	protected PageCurlView(Context context) {
		super(context);
		fingerPoint = new CurlPoint(this, 0f, 0f);
		touchDownPoint = new CurlPoint(this, 0f, 0f);
		movePoint = new CurlPoint(this, 0f, 0f);
		resetPoints();
		pageRect = new Rect();
		bitmapPaint = new Paint();
		curlEdgePaint = new Paint();
		labelPaint = new Paint();
		labelOutlinePaint = new TextPaint();
		animator = new CurlAnimator(this);
		handler = new Handler();
	}

	/**
	 * The same bitmap goes in twice, so front and back show one image and page turns cycle between
	 * indices 0 and 1.
	 */
	public void setBitmap(Bitmap bitmap) {
		bitmaps = new ArrayList<Bitmap>();
		bitmaps.add(bitmap);
		bitmaps.add(bitmap);

		frontBitmap = bitmaps.get(0);
		backBitmap = bitmaps.get(1);
	}

	/**
	 * Resting geometry: B and C at the bottom-right and top-right corners, origin at the
	 * top-right. Reads the current size, so the view must be laid out.
	 */
	public void resetPoints() {
		movePoint.x = cornerSize;
		movePoint.y = cornerSize;
		touchDownPoint.x = 0f;
		touchDownPoint.y = 0f;

		pointA = new CurlPoint(this, cornerSize, 0f);
		pointB = new CurlPoint(this, getWidth(), getHeight());
		pointC = new CurlPoint(this, getWidth(), 0f);
		pointD = new CurlPoint(this, 0f, 0f);
		pointE = new CurlPoint(this, 0f, 0f);
		pointF = new CurlPoint(this, 0f, 0f);
		cachedPointF = new CurlPoint(this, 0f, 0f);
		origin = new CurlPoint(this, getWidth(), 0f);
	}

	/**
	 * curlState 1 selects the backward geometry.
	 */
	public boolean isBackward() {
		return curlState == 1;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec),
				measureHeight(heightMeasureSpec));
	}

	/**
	 * Determines the width of this view
	 * 
	 * @param measureSpec
	 *            A measureSpec packed into an int
	 * @return The size given by measureSpec
	 */
	private int measureWidth(int measureSpec) {
		// The mode is ignored; the view always takes exactly the size in the spec.
		MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);

		return size;
	}

	/**
	 * Determines the height of this view
	 * 
	 * @param measureSpec
	 *            A measureSpec packed into an int
	 * @return The size given by measureSpec
	 */
	private int measureHeight(int measureSpec) {
		MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);

		return size;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches arriving while an animation runs are ignored but still consumed, since true is
		// always returned.
		if (!inputLocked) {
			fingerPoint.x = event.getX();
			fingerPoint.y = event.getY();
			int w = getWidth();

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchDownPoint.x = fingerPoint.x;
				touchDownPoint.y = fingerPoint.y;
				// w >> 1 is half the width: a touch on the right half starts a forward curl, and
				// one on the left half steps back a page first.
				if (touchDownPoint.x > (w >> 1)) {
					// On right side
					movePoint.x = cornerSize;
					movePoint.y = cornerSize;
					forward = true;
				} else {
					forward = false;
					previousPage();
					// w << 1 is twice the width, e.g. 2160 for a 1080 px view, when the backward
					// geometry is active.
					movePoint.x = isBackward() ? w << 1 : w;
					movePoint.y = cornerSize;
				}
				break;
			case MotionEvent.ACTION_UP:
				dragging = false;
				animating = true;
				animateCurl();
				break;
			case MotionEvent.ACTION_MOVE:
				// movePoint moves opposite to the finger: dragging 30 px left adds 30 to
				// movePoint.x.
				dragging = true;
				// Set delta to be the difference from the touch Down point to
				// the finger
				movePoint.x -= fingerPoint.x - touchDownPoint.x;
				movePoint.y -= fingerPoint.y - touchDownPoint.y;
				// Constrain it to the circle and keep a slight vertical offset
				movePoint = clampMovePoint(movePoint, true);
				// With y at least 1, cy in computeBackwardCurl stays at least 0.9, so theta and
				// the division by sin(theta) stay finite.
				if (movePoint.y <= 1) {
					movePoint.y = 1;
				}
				// The direction follows the last move of the finger
				forward = fingerPoint.x < touchDownPoint.x ? true : false;

				// Update the touch down point so the move is relative to the
				// previous position
				touchDownPoint.x = fingerPoint.x;
				touchDownPoint.y = fingerPoint.y;
				updateCurlGeometry();
				invalidate();
				break;
			}
		}
		return true;
	}

	/**
	 * Points within curlRadius of origin are returned unchanged. With circle the point is
	 * projected onto the circle; otherwise x is clamped to origin.x ± curlRadius and y is placed
	 * on the lower arc, changing point itself.
	 */
	private CurlPoint clampMovePoint(CurlPoint point, boolean circle) {
		// Keep the point within curlRadius of the origin
		if (point.distance(origin) > curlRadius) {
			if (circle) {
				point = origin.add(point.subtract(origin).normalize().multiply(curlRadius));
			} else {
				if (point.x > origin.x + curlRadius) {
					point.x = origin.x + curlRadius;
				} else if (point.x < origin.x - curlRadius) {
					point.x = origin.x - curlRadius;
				}
				// Example: radius 1000 and x offset 600 give y = 800.
				point.y = (float) (Math.sin((Math.acos(Math.abs(point.x
						- origin.x)
						/ curlRadius)))
						* curlRadius);
			}
		}
		return point;
	}

	/**
	 * One animation frame: moves movePoint.x by curlStep, to the right when forward and to the
	 * left otherwise, then either finishes or schedules the next step. Input stays locked until
	 * onDraw sees animationFinished.
	 */
	public void animateCurl() {
		if (animating) {
			int w = getWidth();
			inputLocked = true;
			float dx = forward ? curlStep : curlStep * -1;

			// Move the curl one step to the right or left
			movePoint.x = movePoint.x + dx;
			movePoint = clampMovePoint(movePoint, false);
			updateCurlGeometry();

			// The turn ends once A is within 1 px of either side edge.
			if (pointA.x < 1 || pointA.x > w - 1) {
				animating = false;
				if (forward) {
					nextPage();
				}
				// Only forward turns change the page here; backward turns already did on
				// ACTION_DOWN.
				resetPoints();
				updateCurlGeometry();
				animationFinished = true;
				// forward is read when the runnable runs, not when it is posted.
				if (transitionListener != null) {
					// Notify the listener shortly after the last frame
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (forward) {
								transitionListener.onPageForward();
							} else {
								transitionListener.onPageBackward();
							}
						}
					}, 10);
				}
			} else {
				animator.scheduleStep(animationSteps);
			}
			invalidate();
		}
	}

	public void setOnTransitionEndedListener(PageTransitionListener pl) {
		transitionListener = pl;
	}

	/**
	 * The choice depends only on curlState, whether or not an animation is running.
	 */
	private void updateCurlGeometry() {
		if (animating) {
			if (isBackward()) {
				computeBackwardCurl();
			} else {
				computeForwardCurl();
			}
		} else {
			if (isBackward()) {
				computeBackwardCurl();
			} else {
				computeForwardCurl();
			}
		}
	}

	/**
	 * Forward geometry uses movePoint.x only. Example: width 1000, height 1500 and movePoint.x 200
	 * put A at x 800 and D on the right edge at y 1125.
	 */
	private void computeForwardCurl() {
		// Get the width and height of the view
		int viewWidth = getWidth();
		int viewHeight = getHeight();

		// A lies on the bottom edge, relative to the move point
		pointA.x = viewWidth - movePoint.x;
		pointA.y = viewHeight;

		pointD.x = 0;
		pointD.y = 0;
		// Once A passes the middle, D leaves the right edge for the top edge at twice A's x.
		if (pointA.x > viewWidth / 2) {
			pointD.x = viewWidth;
			pointD.y = viewHeight - (viewWidth - pointA.x) * viewHeight
					/ pointA.x;
		} else {
			pointD.x = 2 * pointA.x;
			pointD.y = 0;
		}

		double angle = Math.atan((viewHeight - pointD.y)
				/ (pointD.x + movePoint.x - viewWidth));

		// F lies movePoint.x away from A, in the direction of twice the fold angle.
		pointF.x = (float) (viewWidth - movePoint.x + movePoint.x
				* Math.cos(2 * angle));
		pointF.y = (float) (viewHeight - movePoint.x * Math.sin(2 * angle));

		// E equals D while A is on the right half, else it is rotated
		// around D
		if (pointA.x > viewWidth / 2) {
			pointE.x = pointD.x;
			pointE.y = pointD.y;
		} else {
			pointE.x = (float) (pointD.x + Math.cos(2 * angle)
					* (viewWidth - pointD.x));
			pointE.y = (float) -(Math.sin(2 * angle) * (viewWidth - pointD.x));
		}
	}

	// Calculate the backward curl
	private void computeBackwardCurl() {
		// Get the width and height of the view
		int viewWidth = getWidth();
		int viewHeight = getHeight();

		// Get F from the move point
		pointF.x = viewWidth - movePoint.x + .1f;
		// Because of the 0.1 offset, cx and cy are never zero for whole-pixel movePoint values.
		pointF.y = viewHeight - movePoint.y + .1f;

		// While A is on the left edge, F may not pass the cached F
		if (pointA.x == 0) {
			pointF.x = Math.min(pointF.x, cachedPointF.x);
			pointF.y = Math.max(pointF.y, cachedPointF.y);
		}

		// A and D are where the fold, the perpendicular bisector of F and the bottom-right corner,
		// meets the bottom and right edges. Example: width 1000, height 1500 and F (600, 1200)
		// give bx 250, A.x 687.5 and D.y about 1083.3.
		float cx = viewWidth - pointF.x;
		float cy = viewHeight - pointF.y;
		float bx = (float) (Math.sqrt(cx * cx + cy * cy) / 2.0);
		double theta = Math.atan(cy / cx);
		double tangent = cy / cx;

		// A lies on the bottom edge
		pointA.x = (float) (viewWidth - bx / Math.cos(theta));
		pointA.y = viewHeight;

		// D is on the right edge
		pointD.y = (float) (viewHeight - bx / Math.sin(theta));
		pointD.x = viewWidth;

		// Clamping A to exactly 0 is what triggers the cachedPointF limit above on later frames.
		pointA.x = Math.max(0, pointA.x);
		if (pointA.x == 0) {
			cachedPointF.x = pointF.x;
			cachedPointF.y = pointF.y;
		}

		// Set E to be the same point as D
		pointE.x = pointD.x;
		pointE.y = pointD.y;

		// When D falls above the top edge, D.x and E.x shift left by D.y times tan(theta) and
		// tan(2*theta), and E is held on the top edge.
		if (pointD.y < 0) {
			pointD.x = viewWidth + (float) (tangent * pointD.y);
			pointE.y = 0;
			pointE.x = (float) viewWidth + (float) (Math.tan(2 * theta) * pointD.y);
		}
	}

	/**
	 * Wraps around: with three bitmaps and pageIndex 2, the pair becomes (0, 1).
	 */
	private void nextPage() {
		int leftIndex = pageIndex + 1;
		if (leftIndex >= bitmaps.size())
			leftIndex = 0;
		int rightIndex = leftIndex + 1;
		if (rightIndex >= bitmaps.size())
			rightIndex = 0;
		pageIndex = leftIndex;
		setPagePair(leftIndex, rightIndex);
	}

	/**
	 * The current page becomes the right page and the one before it, wrapping to the last, becomes
	 * the left. pageIndex 0 of 3 gives (2, 0).
	 */
	private void previousPage() {
		int rightIndex = pageIndex;
		int leftIndex = rightIndex - 1;
		if (leftIndex < 0)
			leftIndex = bitmaps.size() - 1;
		pageIndex = leftIndex;
		setPagePair(leftIndex, rightIndex);
	}

	private void setPagePair(int leftIndex, int rightIndex) {
		frontBitmap = bitmaps.get(leftIndex);
		backBitmap = bitmaps.get(rightIndex);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		viewLeft = getLeft();
		viewTop = getTop();

		// The geometry needs the laid-out size, so it is first set up on the first draw.
		if (!initialized) {
			initialized = true;
			initialize(canvas);
		}

		// Fill the back
		canvas.drawColor(curlEdgeColor);

		pageRect.left = 0;
		pageRect.top = 0;
		pageRect.bottom = getHeight();
		pageRect.right = getWidth();

		drawFrontPage(canvas, pageRect, bitmapPaint);
		drawBackPage(canvas, pageRect, bitmapPaint);
		drawCurl(canvas);

		if (debugMode) {
			drawDebug(canvas);
		}
		
		// Input unlocks only after the frame that follows the end of the animation has been drawn.
		if (animationFinished) {
			inputLocked = false;
			animationFinished = false;
		}
	}

	protected void initialize(Canvas canvas) {
		// The drag circle's radius equals the view width.
		curlRadius = getWidth();
		resetPoints();
		updateCurlGeometry();
	}

	private void drawFrontPage(Canvas canvas, Rect bounds, Paint paint) {
		if (frontBitmap != null) {
			canvas.drawBitmap(frontBitmap, bounds, bounds, paint);
			drawPageNumber(canvas, pageIndex);
		}
	}

	/**
	 * Outline A-B-C-D: the bottom-right area up to the fold, where the back page shows.
	 */
	private Path buildCurlClipPath() {
		Path path = new Path();
		path.moveTo(pointA.x, pointA.y);
		path.lineTo(pointB.x, pointB.y);
		path.lineTo(pointC.x, pointC.y);
		path.lineTo(pointD.x, pointD.y);
		path.lineTo(pointA.x, pointA.y);
		return path;
	}

	// Draw the back page
	private void drawBackPage(Canvas canvas, Rect bounds, Paint paint) {
		if (backBitmap != null) {
			Path mask = buildCurlClipPath();
			canvas.save();
			canvas.clipPath(mask);
			canvas.drawBitmap(backBitmap, bounds, bounds, paint);
			drawPageNumber(canvas, pageIndex);
			canvas.restore();
		}
	}

	/**
	 * Outline A-D-E-F: the folded flap, filled with the curl edge color.
	 */
	private Path buildCurlPath() {
		Path path = new Path();
		path.moveTo(pointA.x, pointA.y);
		path.lineTo(pointD.x, pointD.y);
		path.lineTo(pointE.x, pointE.y);
		path.lineTo(pointF.x, pointF.y);
		path.lineTo(pointA.x, pointA.y);
		return path;
	}

	private void drawCurl(Canvas canvas) {
		Path mask = buildCurlPath();
		canvas.drawPath(mask, curlEdgePaint);
	}

	private void drawPageNumber(Canvas canvas, int backPageNumber) {
		labelPaint.setColor(Color.WHITE);
		// The baseline sits the text size plus 5 px above the canvas bottom.
		drawCenteredOutlinedText(canvas, "- " + backPageNumber + " -",
				canvas.getHeight() - labelPaint.getTextSize() - 5, labelPaint,
				labelOutlinePaint);
	}

	/**
	 * The outline is drawn four times, offset 1 px left, down, right and up, then the text is
	 * drawn on top.
	 */
	public static void drawOutlinedText(Canvas canvas, String text, float x,
			float y, Paint paint, Paint outlinePaint) {
		canvas.drawText(text, x - 1, y, outlinePaint);
		canvas.drawText(text, x, y + 1, outlinePaint);
		canvas.drawText(text, x + 1, y, outlinePaint);
		canvas.drawText(text, x, y - 1, outlinePaint);
		canvas.drawText(text, x, y, paint);
	}

	public static void drawCenteredOutlinedText(Canvas canvas, String text,
			float y, Paint paint, Paint outlinePaint) {
		// Example: canvas width 1080 and text width 200 give x = 440.
		float x = (canvas.getWidth() - paint.measureText(text)) / 2;
		drawOutlinedText(canvas, text, x, y, paint, outlinePaint);
	}

	private void drawDebug(Canvas canvas) {
		Paint paint = new Paint();
		paint.setStrokeWidth(5);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.BLACK);
		// Black at width 5 and then red at width 3 over the same shape leaves a red line with a
		// black border.
		canvas.drawCircle(origin.x, origin.y, getWidth(), paint);
		paint.setStrokeWidth(3);
		paint.setColor(Color.RED);
		canvas.drawCircle(origin.x, origin.y, getWidth(), paint);

		paint.setStrokeWidth(5);
		paint.setColor(Color.BLACK);
		canvas.drawLine(origin.x, origin.y, movePoint.x, movePoint.y, paint);
		paint.setStrokeWidth(3);
		paint.setColor(Color.RED);
		canvas.drawLine(origin.x, origin.y, movePoint.x, movePoint.y, paint);

		float y = 20;
		y = drawPointLabel(canvas, "A", pointA, Color.RED, 10, y);
		y = drawPointLabel(canvas, "B", pointB, Color.GREEN, 10, y);
		y = drawPointLabel(canvas, "C", pointC, Color.BLUE, 10, y);
		y = drawPointLabel(canvas, "D", pointD, Color.CYAN, 10, y);
		y = drawPointLabel(canvas, "E", pointE, Color.YELLOW, 10, y);
		y = drawPointLabel(canvas, "F", pointF, Color.LTGRAY, 10, y);
		y = drawPointLabel(canvas, "Mov", movePoint, Color.DKGRAY, 10, y);
		y = drawPointLabel(canvas, "Origin", origin, Color.MAGENTA, 10, y);
		y = drawPointLabel(canvas, "Finger", fingerPoint, Color.GREEN, 10, y);
	}

	private float drawPointLabel(Canvas canvas, String label, CurlPoint point,
			int color, float x, float y) {
		return drawLabelAt(canvas, label + " " + point.toString(), point.x,
				point.y, color, x, y);
	}

	private float drawLabelAt(Canvas canvas, String label, float x, float y,
			int color, float lx, float ly) {
		labelPaint.setColor(color);
		drawOutlinedText(canvas, label, lx, ly, labelPaint, labelOutlinePaint);
		Paint paint = new Paint();
		paint.setStrokeWidth(5);
		paint.setColor(color);
		canvas.drawPoint(x, y, paint);
		// Returns the y for the next label, 15 px lower.
		return ly + 15;
	}

	public int getCurlEdgeColor() {
		return curlEdgeColor;
	}

	/**
	 * Sets the colour of the background and of the curled edge.
	 * 
	 * @param curlEdgeColor
	 */
	public void setCurlEdgeColor(int curlEdgeColor) {
		this.curlEdgeColor = curlEdgeColor;
		curlEdgePaint.setColor(this.curlEdgeColor);
		invalidate();
	}
}
