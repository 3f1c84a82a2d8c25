package com.jalvivex.vera.controls;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Draw loop of DrawingPanel: while running, locks the surface canvas and lets the panel draw its
 * paths. Drawing happens under getLock(), the same lock the panel's touch handler takes when it
 * changes the paths.
 */
public class RenderThread extends Thread {
	private final SurfaceHolder surfaceHolder;
	private final DrawingPanel panel;
	private final Object lock = new Object();
	private volatile boolean running;

	public RenderThread(SurfaceHolder surfaceHolder, DrawingPanel panel) {
		this.surfaceHolder = surfaceHolder;
		this.panel = panel;
	}

	public Object getLock() {
		return lock;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	@Override
	public void run() {
		while (running) {
			Canvas canvas = null;
			try {
				canvas = surfaceHolder.lockCanvas(null);
				if (canvas != null) {
					synchronized (lock) {
						panel.onDraw(canvas);
					}
				}
			} finally {
				if (canvas != null) {
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}
}
