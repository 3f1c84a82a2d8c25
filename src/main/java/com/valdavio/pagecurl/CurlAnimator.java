package com.valdavio.pagecurl;

import android.os.Handler;
import android.os.Looper;

/** Runs the next frame of a PageCurlView page turn (animateCurl) after a delay in milliseconds. */
public class CurlAnimator {
	private final PageCurlView view;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public CurlAnimator(PageCurlView view) {
		this.view = view;
	}

	public void scheduleStep(long delayMillis) {
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				view.animateCurl();
			}
		}, delayMillis);
	}
}
