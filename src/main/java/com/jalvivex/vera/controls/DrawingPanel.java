/*
 * A SurfaceView on which touch gestures draw freehand strokes. Each press starts a new Path in a
 * shared list and later moves extend it, and onDraw strokes every path with one unfilled Paint. A
 * RenderThread is started when the surface is created and is stopped and joined when it is
 * destroyed. Touch updates to the path list run under that thread's lock.
 */
package com.jalvivex.vera.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

public class DrawingPanel extends SurfaceView implements SurfaceHolder.Callback {
	private Paint paint;
	private ArrayList<Path> paths;
	private RenderThread renderThread;
	private Path currentPath;

	@Override
	public void onDraw(Canvas canvas) {
		for (Path p : paths) {
			canvas.drawPath(p, paint);
		}
	}

	/**
	 * Returning true for every action claims the whole gesture, so move and up events keep
	 * arriving.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		synchronized (renderThread.getLock()) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				currentPath = new Path();
				currentPath.moveTo(event.getX(), event.getY());
				currentPath.lineTo(event.getX(), event.getY());
				paths.add(currentPath);
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				currentPath.lineTo(event.getX(), event.getY());
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				currentPath.lineTo(event.getX(), event.getY());
			}
			return true;
		}

	}

	public void surfaceChanged(SurfaceHolder holder, int i, int j, int k) {
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// A thread runs only once, so each new surface gets a thread of its own.
		renderThread = new RenderThread(holder, this);
		renderThread.setRunning(true);
		renderThread.start();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Joining is retried after each interruption, so the thread has finished before this
		// method returns.
		boolean flag = true;
		renderThread.setRunning(false);
		while (flag) {
			try {
				renderThread.join();
				flag = false;
			} catch (InterruptedException e) {
			}
		}
	}

	protected DrawingPanel(Context context) {
		super(context);
		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paths = new ArrayList<Path>();
		// A thread exists from construction, so onTouchEvent has a lock even before the first
		// surface is created.
		renderThread = new RenderThread(getHolder(), this);
		getHolder().addCallback(this);
	}
}
